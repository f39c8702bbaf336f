// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

/** The mesh of an object, its vertices in object space. */
public class ac implements java.io.Serializable {
    List<ax> v = new ArrayList<ax>();
    int polygons;
    private w controller;

    /** Sets the vertex controller. */
    public void a(w newController) {
        controller = newController;
    }

    /** Runs the vertex controller over the vertices. */
    public void a() {
        controller.dest = new ax[v.size()];
        for (int i = 0; i < v.size(); i++) {
            controller.dest[i] = new ax(v.get(i).b, v.get(i).c, v.get(i).d);
        }
        controller.c();
        for (int i = 0; i < v.size(); i++) {
            v.set(i, controller.dest[i]);
        }
    }

    /** The centre of the bounding box. */
    ax centre() {
        if (v.isEmpty()) {
            return new ax();
        }
        float[] lo = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] hi = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ax p : v) {
            float[] q = {p.b, p.c, p.d};
            for (int i = 0; i < 3; i++) {
                lo[i] = Math.min(lo[i], q[i]);
                hi[i] = Math.max(hi[i], q[i]);
            }
        }
        return new ax((lo[0] + hi[0]) / 2, (lo[1] + hi[1]) / 2, (lo[2] + hi[2]) / 2);
    }

    /** The largest distance of a vertex from the centre. */
    float radius() {
        ax c = centre();
        float r = 0;
        for (ax p : v) {
            r = Math.max(r, p.e(c));
        }
        return r;
    }
}

// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

/** The world of objects, with a camera and a light. */
public class bg implements java.io.Serializable {
    final List<am> objects = new ArrayList<am>();
    private f camera = new f();
    private int[] ambient = new int[3];
    private float near, far;

    /** The ambient light. */
    public void a(int r, int g, int b) {
        ambient = new int[] {r, g, b};
    }

    /** The clipping planes. */
    public void a(float nearPlane, float farPlane) {
        near = nearPlane;
        far = farPlane;
    }

    public void b(am object) {
        if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    public void a(am object) {
        objects.remove(object);
    }

    public void a(f newCamera) {
        camera = newCamera;
    }

    public f b() {
        return camera;
    }

    /** Renders the scene; there is nothing to transform ahead of drawing here. */
    public void a(m buffer) {
    }

    /** Draws the visible objects: the buffer counts them. */
    public void b(m buffer) {
        for (am object : objects) {
            if (object.i()) {
                buffer.drawn++;
            }
        }
    }

    /**
     * The nearest visible object with a collision listener whose bounding sphere the ray from
     * position along the unit direction hits within max: its listeners get the hit point. Returns
     * the distance, or Float.MAX_VALUE for none.
     */
    public float a(ax position, ax direction, float max) {
        am nearest = null;
        float best = max;
        for (am object : objects) {
            if (!object.i() || object.listeners.isEmpty()) {
                continue;
            }
            ax centre = object.A();
            float radius = object.x().radius() * object.worldScale();
            ax to = new ax(position.b - centre.b, position.c - centre.c, position.d - centre.d);
            float along = to.b * direction.b + to.c * direction.c + to.d * direction.d;
            float disc = along * along - (to.b * to.b + to.c * to.c + to.d * to.d - radius * radius);
            if (disc < 0) {
                continue;
            }
            float distance = -along - (float) Math.sqrt(disc);
            if (distance < 0) {
                distance = -along + (float) Math.sqrt(disc);
            }
            if (distance >= 0 && distance < best) {
                best = distance;
                nearest = object;
            }
        }
        if (nearest == null) {
            return Float.MAX_VALUE;
        }
        ax hit = new ax(direction.b, direction.c, direction.d);
        hit.a(best);
        hit.g(position);
        g event = new g(hit);
        for (h listener : nearest.listeners) {
            listener.a(event);
        }
        return best;
    }
}

package com.solrivex.scene;

import com.a.a.ae;
import com.a.a.ak;
import com.a.a.am;
import com.a.a.as;
import com.a.a.au;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.ba;
import com.a.a.bb;
import com.a.a.bg;
import com.a.a.f;
import com.a.a.m;

import java.io.Serializable;

public class b implements Serializable {

    private static int s = 0;

    private bg a;
    private am b;

    private c c;

    //Screen corners of the quad
    private int d, e, f, g;
    //Source rectangle in texture pixels
    private int h, i;
    private int j, k;
    //Optional extra point, -999999999 when unset
    private int l, m;
    private float n;

    private boolean o;

    private boolean p;
    private float q;
    private boolean r;

    private ax t;
    private ax u;
    private ax v;
    private ax w;
    private ax x;
    private ax y;
    private ak z;

    /**
     * A quad over the screen rectangle from (left, top) to (right, bottom), showing the whole of
     * a texture that the texture manager knows by name.
     */
    public b(bg world, int left, int top, int right, int bottom, String texture) {
        a = world;
        d = left;
        e = top;
        f = right;
        g = bottom;
        az texData = bb.a().a(bb.a().d(texture));
        j = texData.b();
        k = texData.c();
        l = -999999999;
        m = -999999999;
        n = 1.5f;
        b = au.a(1, 1f);
        b.c(texture);
        c = new c();
        b.x().a(c);
        a.b(b);
        t = new ax();
        u = new ax();
        v = new ax();
        w = new ax();
        x = new ax();
        y = new ax();
        z = new ak();
    }

    /**
     * Tears down only once: the o flag turns later calls, including the one from finalize, into
     * no-ops. Synchronized so two threads cannot both pass the check. Afterwards a, b and c are
     * null.
     */
    public synchronized void a() {
        if (!o) {
            o = true;
            a.a(b);
            b.a((Object) null);
            a=null;
            b=null;
            c=null;
        }
    }

    public synchronized void a(m camera) {
        if (!o && b.i()) {

            //Recompute the texture coordinates from the source rectangle
            if (p) {
                as effectData=b.y();
                int texIndex=effectData.a(0);
                az texData= bb.a().a(texIndex);

                // Float casts avoid integer division, which would give 0 here. Example: h=64 on a
                // 256-pixel-wide texture gives u0=0.25.
                float u0=(float)h/(float)texData.b();
                float v0=(float)i/(float)texData.c();
                float u=(float)j/(float)texData.b();
                float v=(float)k/(float)texData.c();

                // The two triangles share the (u0,v) and (u,v0) corners, so together they cover
                // the rectangle.
                effectData.a(0,new ba(texIndex,u0,v0,u0,v,u,v0));
                effectData.a(1,new ba(texIndex,u0,v,u,v,u,v0));
            }


            f view = a.b();
            boolean scrub=l != -999999999;
            ax q1 = ae.a(view,camera,d,e,n,t);
            ax q2 = ae.a(view,camera,d,g,n,u);
            ax q3 = ae.a(view,camera,f,g,n,v);
            ax q4 = ae.a(view,camera,f,e,n,w);
            // Computed only when l is set; stays null otherwise and is used only under scrub.
            ax overlay = scrub ? (ae.a(view, camera, l, m, n, y)) : null;


            ak contextProjMatrix = a.b().f();
            ax root = a.b().a(x);
            root.a(contextProjMatrix);
            q1.g(root);
            q2.g(root);
            q3.g(root);
            q4.g(root);
            ak finalMatrix = contextProjMatrix.b(z);
            q1.a(finalMatrix);
            q2.a(finalMatrix);
            q3.a(finalMatrix);
            q4.a(finalMatrix);
            if (scrub) {
                overlay.g(root);
                overlay.a(finalMatrix);
            }
            // The corners are passed as (d,e), (d,g), (f,e), (f,g), not in ring order.
            c.a(q1,q2,q4,q3);

            b.x().a();
            if (r) {
                b.t().b();
                // root now refers to t, so the earlier root value is no longer used.
                root = this.t;
                if (!scrub) {
                    //Average of the four corners
                    this.t.a(q1);
                    root.g(q2);
                    root.g(q4);
                    root.g(q3);
                    // Sum times 0.25. Example: x values 0, 0, 4, 4 give 2.
                    root.a(.25f);
                } else {
                    root.a(overlay);
                }
                b.d(root);
                b.a(finalMatrix.c(), q);
            }
            b.g();
        }
    }

    @Override
    protected void finalize() {
        a();
    }
}

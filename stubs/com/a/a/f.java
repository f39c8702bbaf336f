// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** The camera. Its matrix turns world directions into camera
 * space: x right, y down, z forward. The field of view is the screen width over the focal length. */
public class f implements java.io.Serializable {
    ax position = new ax();
    ak rotation = new ak();
    float fov = 1.25f;

    public void a(float x, float y, float z) {
        position = new ax(x, y, z);
    }

    public ax c() {
        return new ax(position.b, position.c, position.d);
    }

    public ax a(ax fill) {
        fill.a(position);
        return fill;
    }

    /** Looks at a point. */
    public void b(ax target) {
        ax direction = new ax(target.b - position.b, target.c - position.c, target.d - position.d);
        rotation = direction.c().b(new ak());
    }

    public void a(float fieldOfView) {
        fov = fieldOfView;
    }

    public float d() {
        return fov;
    }

    public ak f() {
        return rotation;
    }
}

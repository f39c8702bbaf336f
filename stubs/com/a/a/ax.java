// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A 3-vector; b, c, d are x, y, z. */
public class ax implements java.io.Serializable {
    public static final ax a = new ax(0, 0, 0);

    public float b, c, d;

    public ax() {
    }

    public ax(float x, float y, float z) {
        b = x;
        c = y;
        d = z;
    }

    /** The distance to another point. */
    public float e(ax o) {
        float x = b - o.b, y = c - o.c, z = d - o.d;
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** Adds another vector. */
    public void g(ax o) {
        b += o.b;
        c += o.c;
        d += o.d;
    }

    /** Scales. */
    public void a(float s) {
        b *= s;
        c *= s;
        d *= s;
    }

    /** Transforms by a matrix. */
    public void a(ak matrix) {
        matrix.transform(this);
    }

    /** Sets to another vector. */
    public void a(ax o) {
        b = o.b;
        c = o.c;
        d = o.d;
    }

    /** A normalized copy. */
    public ax b() {
        ax n = new ax(b, c, d);
        n.a(1f / e(a));
        return n;
    }

    /** A rotation matrix that turns the z axis onto this vector. */
    public ak c() {
        ax z = b();
        ax up = Math.abs(z.c) > 0.99f ? new ax(1, 0, 0) : new ax(0, 1, 0);
        ax x = cross(up, z).b();
        ax y = cross(z, x);
        return new ak(new float[] {x.b, y.b, z.b, x.c, y.c, z.c, x.d, y.d, z.d});
    }

    static ax cross(ax u, ax v) {
        return new ax(u.c * v.d - u.d * v.c, u.d * v.b - u.b * v.d, u.b * v.c - u.c * v.b);
    }
}

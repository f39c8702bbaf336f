// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A rotation-and-translation matrix, v' = r v + t, identity when new. */
public class ak implements java.io.Serializable {
    /** 3x3, row by row. */
    float[] r;
    float[] t = new float[3];

    public ak() {
        b();
    }

    ak(float[] rows) {
        r = rows;
    }

    /** Translates. */
    public void a(float x, float y, float z) {
        t[0] += x;
        t[1] += y;
        t[2] += z;
    }

    /** Scales. */
    public void a(float s) {
        apply(new float[] {s, 0, 0, 0, s, 0, 0, 0, s});
    }

    /** Rotates about the z axis. */
    public void d(float angle) {
        a(new ax(0, 0, 1), angle);
    }

    /** Rotates about an axis. */
    public void a(ax axis, float angle) {
        ax n = axis.b();
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle), k = 1 - c;
        apply(new float[] {
            c + n.b * n.b * k, n.b * n.c * k - n.d * s, n.b * n.d * k + n.c * s,
            n.c * n.b * k + n.d * s, c + n.c * n.c * k, n.c * n.d * k - n.b * s,
            n.d * n.b * k - n.c * s, n.d * n.c * k + n.b * s, c + n.d * n.d * k});
    }

    /** Sets to identity. */
    public void b() {
        r = new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
        t = new float[3];
    }

    /** Writes the inverse into target and returns it. */
    public ak b(ak target) {
        float[] m = r;
        float det = m[0] * (m[4] * m[8] - m[5] * m[7]) - m[1] * (m[3] * m[8] - m[5] * m[6])
                + m[2] * (m[3] * m[7] - m[4] * m[6]);
        float[] i = {
            (m[4] * m[8] - m[5] * m[7]) / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
            (m[5] * m[6] - m[3] * m[8]) / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
            (m[3] * m[7] - m[4] * m[6]) / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det};
        target.r = i;
        target.t = new float[3];
        ax back = new ax(-t[0], -t[1], -t[2]);
        target.transform(back);
        target.t = new float[] {back.b, back.c, back.d};
        return target;
    }

    /** The z axis of the matrix. */
    public ax c() {
        return new ax(r[2], r[5], r[8]);
    }

    /** Applies another transformation after this one. */
    private void apply(float[] m) {
        float[] n = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                n[row * 3 + col] = m[row * 3] * r[col] + m[row * 3 + 1] * r[3 + col] + m[row * 3 + 2] * r[6 + col];
            }
        }
        r = n;
        ax moved = new ax(t[0], t[1], t[2]);
        new ak(m).transform(moved);
        t = new float[] {moved.b, moved.c, moved.d};
    }

    void transform(ax v) {
        float x = v.b, y = v.c, z = v.d;
        v.b = r[0] * x + r[1] * y + r[2] * z + t[0];
        v.c = r[3] * x + r[4] * y + r[5] * z + t[1];
        v.d = r[6] * x + r[7] * y + r[8] * z + t[2];
    }
}

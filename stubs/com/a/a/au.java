// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** Primitives. */
public class au {
    /** A flat square in the x-y plane, from -scale to scale. */
    public static am a(int quads, float scale) {
        am square = new am(2 * quads);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] c : corners) {
            square.x().v.add(new ax(c[0] * scale, c[1] * scale, 0));
        }
        square.x().polygons = 2;
        return square;
    }
}

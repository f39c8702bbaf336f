// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A colour, each channel 0 to 255. */
public class av implements java.io.Serializable {
    private int r, g, b, alpha = 255;

    public av() {
    }

    public av(int red, int green, int blue) {
        a(red, green, blue, 255);
    }

    public void a(int red, int green, int blue, int a) {
        r = clamp(red);
        g = clamp(green);
        b = clamp(blue);
        alpha = clamp(a);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public int e() {
        return r;
    }

    public int g() {
        return g;
    }

    public int f() {
        return b;
    }

    /** As an ARGB int. */
    public int h() {
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }
}

// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import javax.microedition.khronos.opengles.GL10;

/** The frame buffer. It counts what would be shown. */
public class m {
    final int width, height;
    int frames, drawn, blits;
    boolean disposed;
    private av background;

    public m(GL10 gl, int w, int h) {
        width = w;
        height = h;
    }

    /** Clears to a colour. */
    public void a(av color) {
        background = color;
    }

    /** Blits a texture region, scaled, tinted and blended. */
    public void a(az texture, int srcX, int srcY, int destX, int destY, int srcW, int srcH, int destW, int destH,
            int transparency, boolean additive, av color) {
        blits++;
    }

    /** Shows the frame. */
    public void f() {
        frames++;
    }

    public void c() {
        disposed = true;
    }
}

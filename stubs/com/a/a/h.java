// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A collision listener. */
public interface h {
    void a(g event);

    boolean a();
}

package com.a.a;

/** Stand-in for the app's 3D engine (it draws nothing): a collision listener. */
public interface h {
    void a(g event);

    boolean a();
}

// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A collision event. */
public class g {
    private final ax point;

    g(ax hitPoint) {
        point = hitPoint;
    }

    /** The hit point. */
    public ax b() {
        return point;
    }
}

package com.a.a;

/** Stand-in for the app's 3D engine (it draws nothing): a collision event. */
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

// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** A light in a world. */
public class af {
    private final bg world;
    private float[] intensity = new float[3];
    private ax position = new ax();

    public af(bg inWorld) {
        world = inWorld;
    }

    public void a(float r, float g, float b) {
        intensity = new float[] {r, g, b};
    }

    public void a(ax newPosition) {
        position = newPosition;
    }
}

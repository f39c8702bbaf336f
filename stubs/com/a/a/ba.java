// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

/** Texture info: a texture id, more layers, and u,v pairs. */
public class ba implements java.io.Serializable {
    final int id;
    private final List<int[]> layers = new ArrayList<int[]>();
    private float[] uv;

    public ba(int textureId) {
        id = textureId;
    }

    public ba(int textureId, float u0, float v0, float u1, float v1, float u2, float v2) {
        id = textureId;
        uv = new float[] {u0, v0, u1, v1, u2, v2};
    }

    /** Adds a layer with a blending mode. */
    public void a(int textureId, int mode) {
        layers.add(new int[] {textureId, mode});
    }
}

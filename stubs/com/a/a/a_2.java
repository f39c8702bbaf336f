// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

/** An animation of key-frame meshes in named sequences. */
public class a_2 implements java.io.Serializable {
    final List<ac> frames;
    final List<String> sequences = new ArrayList<String>();

    public a_2(int keyFrames) {
        frames = new ArrayList<ac>(keyFrames);
    }

    /** Starts a sequence. */
    public void a(String name) {
        sequences.add(name);
    }

    /** Adds a key frame. */
    public void a(ac mesh) {
        frames.add(mesh);
    }
}

// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** The vertex controller base. */
public abstract class w implements java.io.Serializable {
    ax[] dest;

    /** The destination vertices, filled with the mesh's before c() runs. */
    public ax[] a() {
        return dest;
    }

    /** Writes the destination vertices. */
    public abstract void c();
}

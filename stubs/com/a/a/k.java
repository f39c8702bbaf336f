// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** Engine settings. */
public class k {
    public static float v;
    public static boolean z;
    public static float r;
    public static float m;
}

package com.a.a;

/** Stand-in for the app's 3D engine (it draws nothing): engine settings. */
public class k {
    public static float v;
    public static boolean z;
    public static float r;
    public static float m;
}

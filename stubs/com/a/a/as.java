// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** The polygon manager, one texture info a polygon. */
public class as {
    private final am owner;
    private final ba[] infos;

    as(am object) {
        owner = object;
        infos = new ba[object.x().polygons];
    }

    /** The texture id of a polygon. */
    public int a(int polygon) {
        return infos[polygon] != null ? infos[polygon].id : owner.textureId();
    }

    public void a(int polygon, ba info) {
        infos[polygon] = info;
    }
}

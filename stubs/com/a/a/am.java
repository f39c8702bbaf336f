// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

import java.util.ArrayList;
import java.util.List;

/** A scene object. Its world transform is its parent's, then its
 * own translation, rotation and scale, applied to the mesh in that order from the right. */
public class am implements java.io.Serializable {
    private static int nextId;

    final int id = nextId++;
    private ac mesh;
    private am parent;
    private ak rotation = new ak();
    private ak translation = new ak();
    private ak textureMatrix;
    private ax origin = new ax();
    private float scale = 1f;
    private boolean visible = true;
    private String texture;
    private ba textureInfo;
    private av color;
    private int collisionMode, transparencyMode, transparency, lighting;
    private boolean culling = true;
    final List<h> listeners = new ArrayList<h>();
    private a_2 animation;
    private float frame;
    private Object user;
    private as polygons;

    /** A copy that shares the mesh and the texture. */
    public am(am other) {
        mesh = other.mesh;
        texture = other.texture;
        textureInfo = other.textureInfo;
    }

    /** An empty object. */
    public am(int maxPolygons) {
        mesh = new ac();
    }

    /** A dummy object without polygons. */
    public static am b() {
        return new am(0);
    }

    /** One object holding the meshes of all parts. */
    public static am a(am[] parts) {
        am merged = new am(0);
        for (am part : parts) {
            merged.mesh.v.addAll(part.mesh.v);
            merged.mesh.polygons += part.mesh.polygons;
        }
        return merged;
    }

    /** Resets the object ids. */
    public static void d() {
        nextId = 0;
    }

    public ac x() {
        return mesh;
    }

    public am z() {
        return new am(this);
    }

    public as y() {
        if (polygons == null) {
            polygons = new as(this);
        }
        return polygons;
    }

    /** Adds a child. */
    public void a(am child) {
        child.parent = this;
    }

    /** Adds a parent. */
    public void b(am newParent) {
        parent = newParent;
    }

    public void b(boolean isVisible) {
        visible = isVisible;
    }

    public boolean i() {
        return visible;
    }

    public void c(String textureName) {
        texture = textureName;
    }

    public void a(ba info) {
        textureInfo = info;
    }

    int textureId() {
        return textureInfo != null ? textureInfo.id : bb.a().d(texture);
    }

    /** The additional colour. */
    public void b(av additional) {
        color = additional;
    }

    public void a(int mode) {
        collisionMode = mode;
    }

    public void b(int mode) {
        transparencyMode = mode;
    }

    public void c(int value) {
        transparency = value;
    }

    public void d(int mode) {
        lighting = mode;
    }

    public void d(boolean cull) {
        culling = cull;
    }

    public void a(h listener) {
        listeners.add(listener);
    }

    public void a(a_2 newAnimation) {
        animation = newAnimation;
    }

    /** Shows the animation at a point from 0 to 1. */
    public void a(float index) {
        frame = index;
    }

    public void a(Object userObject) {
        user = userObject;
    }

    public void a(float x, float y, float z) {
        translation.a(x, y, z);
    }

    public void b(ax v) {
        translation.a(v.b, v.c, v.d);
    }

    /** Clears the translation. */
    public void v() {
        translation.b();
    }

    public ak t() {
        return translation;
    }

    /** Sets the origin, added to the translation. */
    public void d(ax newOrigin) {
        origin = newOrigin;
    }

    /** Clears the rotation. */
    public void u() {
        rotation.b();
    }

    /** Sets the rotation matrix. */
    public void a(ak matrix) {
        rotation = matrix;
    }

    public void a(ax axis, float angle) {
        rotation.a(axis, angle);
    }

    /** Rotates about the x axis. */
    public void b(float angle) {
        rotation.a(new ax(1, 0, 0), angle);
    }

    /** Rotates about the y axis. */
    public void c(float angle) {
        rotation.a(new ax(0, 1, 0), angle);
    }

    public void b(ak matrix) {
        textureMatrix = matrix;
    }

    public void e(float newScale) {
        scale = newScale;
    }

    /** Moves the rotation into the mesh. */
    public void w() {
        for (ax p : mesh.v) {
            p.a(rotation);
        }
        rotation.b();
    }

    /** Moves the translation into the mesh. */
    public void q() {
        for (ax p : mesh.v) {
            p.a(translation);
        }
        translation.b();
    }

    /** The engine prepares its buffers here; the stand-in has none. */
    public void h() {
    }

    public void j() {
    }

    public void k() {
    }

    public void g() {
    }

    public void C() {
    }

    /** The transformed centre. */
    public ax A() {
        return toWorld(mesh.centre());
    }

    public ax B() {
        return A();
    }

    ax toWorld(ax p) {
        p.a(scale);
        p.a(rotation);
        p.a(translation);
        p.g(origin);
        return parent == null ? p : parent.toWorld(p);
    }

    float worldScale() {
        return parent == null ? scale : scale * parent.worldScale();
    }
}

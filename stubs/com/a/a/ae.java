// Stand-in for the app's 3D engine, which this project lacks: it keeps the scene's state and draws nothing.
package com.a.a;

/** Maps between screen and world, a pinhole camera. */
public class ae {
    private static float focal(f camera, m buffer) {
        return buffer.width / camera.fov;
    }

    /** The world direction through a pixel. */
    public static ax a(f camera, m buffer, int x, int y) {
        ax direction = a(camera, buffer, x, y, 1f, new ax());
        direction.a(camera.rotation.b(new ak()));
        return direction;
    }

    /** A world point on the screen: b and c are x and y, d the depth. */
    public static ax a(f camera, m buffer, ax point) {
        ax p = new ax(point.b - camera.position.b, point.c - camera.position.c, point.d - camera.position.d);
        p.a(camera.rotation);
        float focal = focal(camera, buffer);
        return new ax(buffer.width / 2f + p.b / p.d * focal, buffer.height / 2f + p.c / p.d * focal, p.d);
    }

    /** The camera-space point at depth z under a pixel. */
    public static ax a(f camera, m buffer, int x, int y, float z, ax fill) {
        float focal = focal(camera, buffer);
        fill.b = (x - buffer.width / 2f) / focal * z;
        fill.c = (y - buffer.height / 2f) / focal * z;
        fill.d = z;
        return fill;
    }
}

/*
 * Builds an Overlay for a screen rectangle under a moved and aimed view, then runs update and
 * projects each quad vertex back to the screen to check it lands on a rectangle corner. It then
 * checks that dispose takes the quad out of the world's object list, and that a second dispose and
 * an update afterwards complete without throwing.
 */
package com.solrivex.scene;

import static org.junit.Assert.*;

import android.content.Context;


import com.a.a.ae;
import com.a.a.am;
import com.a.a.ax;
import com.a.a.az;
import com.a.a.bb;
import com.a.a.bg;
import com.a.a.m;
import com.ralnonor.lwp.solar_power_free.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The screen overlay: a quad pinned to a screen rectangle as the camera moves. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    @Test
    public void theQuadCoversItsRectangleUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        bb.a().a("overlay", new az(context.getResources().openRawResource(R.raw.tex_glare_star)));
        bg world = new bg();
        world.b().a(10f, 5f, -20f);
        world.b().b(new ax(0f, 0f, 0f));
        m buffer = new m(null, 480, 800);

        Overlay overlay = new Overlay(world, 40, 60, 200, 300, "overlay");
        am quad = ReflectionHelpers.getField(overlay, "quad");
        overlay.update(buffer);
        List<ax> corners = ReflectionHelpers.getField(quad.x(), "v");
        // One row per vertex in mesh order: x is 40 or 200 and y is 60 or 300.
        int[][] expected = {{40, 60}, {40, 300}, {200, 60}, {200, 300}};
        for (int i = 0; i < 4; i++) {
            // Projects the corner as a world point, giving pixel coordinates in b and c.
            ax screen = ae.a(world.b(), buffer, corners.get(i));
            assertEquals(expected[i][0], screen.b, 0.01f);
            assertEquals(expected[i][1], screen.c, 0.01f);
        }

        List<?> objects = ReflectionHelpers.getField(world, "objects");
        assertTrue(objects.contains(quad));
        overlay.dispose();
        assertFalse(objects.contains(quad));
        // No assertion follows, so the test passes here only if neither call throws.
        overlay.dispose();
        overlay.update(buffer);
    }
}

/*
 * Tests three building blocks of the wallpaper in isolation: the smoothing filter, the camera
 * path's stepping between groups and points, and the cache of asset frame names. The path tests
 * place a controller at a chosen group and index by writing its private fields, then check the
 * wrap-around cases at both ends.
 */
package com.ralnonor.lwp.solar_power_free;

import static org.junit.Assert.*;


import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules that the wallpaper's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void smoothingFilterSettlesAndIgnoresANegativeRate() {
		// One channel starting at 800 and aimed at 0; the first step moves it by only 0.72.
		SmoothingFilter filter = new SmoothingFilter(new float[] {800f});
		float[] values = filter.step(new float[] {0f});
		assertEquals(799.28f, values[0], 1e-3f);
		assertFalse(filter.getSettled()[0]);
		for (int i = 0; i < 5000; i++) {
			filter.step(new float[] {0f});
		}
		// values is the array returned before the loop, so this check passes only if later steps
		// update that same array.
		assertEquals(0f, values[0], 0.01f);
		assertTrue(filter.getSettled()[0]);

		SmoothingFilter still = new SmoothingFilter(new float[] {5f});
		still.setRate(-1f);
		// A negative rate leaves the value unchanged even though the target is 100.
		assertEquals(5f, still.step(new float[] {100f})[0], 0f);
	}

	/**
	 * Places a controller at a given group and point by setting its private fields directly.
	 */
	private static SunPathController at(int group, int index) {
		SunPathController camera = new SunPathController();
		ReflectionHelpers.setField(camera, "group", group);
		ReflectionHelpers.setField(camera, "index", index);
		return camera;
	}

	@Test
	public void moveByWrapsAtBothEndsOfAGroup() {
		// Read from the assertions: 1 steps back and 2 steps forward, points run 0 to 4, and
		// stepping past either end moves to the neighbouring group, so (1,0) back gives (0,4).
		SunPathController camera = at(1, 0);
		camera.moveBy(1);
		assertArrayEquals(new int[] {0, 4}, camera.getIndex());
		camera.moveBy(2);
		assertArrayEquals(new int[] {1, 0}, camera.getIndex());
		camera.moveBy(2);
		assertArrayEquals(new int[] {1, 1}, camera.getIndex());

		camera = at(0, 0);
		camera.moveBy(1);
		// Group 0 stepping back wraps to group 3.
		assertArrayEquals(new int[] {3, 4}, camera.getIndex());
		camera.moveBy(2);
		assertArrayEquals(new int[] {0, 0}, camera.getIndex());
	}

	@Test
	public void jumpStepsToTheNextOrPreviousGroup() {
		// 1 moves to the next group and 0 to the previous one, wrapping at both ends: 3 goes
		// forward to 0 and back to 3, and 0 goes back to 3.
		SunPathController camera = at(3, 2);
		camera.jump(1);
		assertEquals(0, camera.getIndex()[0]);
		camera.jump(0);
		assertEquals(3, camera.getIndex()[0]);
		camera = at(0, 2);
		camera.jump(0);
		assertEquals(3, camera.getIndex()[0]);
	}

	@Test
	public void frameCacheClampsAndLoadsANameOnce() {
		Context context = RuntimeEnvironment.getApplication();
		AssetFrameCache cache = new AssetFrameCache(context.getAssets());
		cache.putFrames("flare_2", false, true, null);
		List<?> sets = ReflectionHelpers.getField(cache, "frameSets");
		Object frames = sets.get(0);
		// The second put with the same name adds nothing and keeps the first frame set.
		cache.putFrames("flare_2", false, true, null);
		assertEquals(1, sets.size());
		assertSame(frames, sets.get(0));

		// Fractions outside 0 to 1 are clamped to the first or last frame; 0.3 selects frame 1.
		assertEquals("flare_2_3", cache.getFrameName("flare_2", 1.5f));
		assertEquals("flare_2_0", cache.getFrameName("flare_2", -1f));
		assertEquals("flare_2_1", cache.getFrameName("flare_2", 0.3f));
	}
}

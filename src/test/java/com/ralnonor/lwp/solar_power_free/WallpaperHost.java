package com.ralnonor.lwp.solar_power_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;


import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric plays the Android host. It creates the wallpaper service, asks it for an
 * engine, hands the engine a 480x800 surface, makes it visible for 300 frame ticks, then starts
 * the launcher activity. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
	@Test
	public void start() {
		WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
		android.service.wallpaper.WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * 300));
		engine.onVisibilityChanged(false);

		Object buffer = ReflectionHelpers.getField(service.sunRenderer, "graphics");
		Object world = ReflectionHelpers.getField(service.sunRenderer, "scene");
		List<?> objects = ReflectionHelpers.getField(world, "objects");
		System.out.println("engine: " + engine.getClass().getName());
		System.out.println("frames shown: " + ReflectionHelpers.getField(buffer, "frames")
				+ ", objects drawn: " + ReflectionHelpers.getField(buffer, "drawn")
				+ ", objects in the world: " + objects.size());

		Robolectric.buildActivity(PreferenceLauncher.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("launcher fired: " + shadowOf(app).getNextStartedActivity());
	}
}

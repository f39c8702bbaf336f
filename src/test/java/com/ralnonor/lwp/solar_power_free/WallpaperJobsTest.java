/*
 * Drives the real wallpaper service, its engines and its renderer under Robolectric, and checks
 * the results through the renderer's private fields. setUp creates a new service for each test;
 * start replays the host's callbacks in order (create, surface created, a 480x800 surface,
 * visible); and frames advances the main looper 16 ms per frame so the renderer ticks. Settings
 * are written with commit before the frames that should pick them up.
 */
package com.ralnonor.lwp.solar_power_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;


import com.a.a.ae;
import com.a.a.am;
import com.a.a.ax;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The wallpaper's jobs, through the real service, engines and renderer. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
	private Application app;
	private SharedPreferences prefs;
	private WallpaperService service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		service = Robolectric.buildService(WallpaperService.class).create().get();
	}

	private static <T> T field(Object o, String name) {
		return ReflectionHelpers.getField(o, name);
	}

	/**
	 * Registers this service as the active wallpaper, then changes the package name the manager
	 * reports, so that either this app or another package appears to be active.
	 */
	private void setActive(String packageName) throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
		WallpaperManager manager = WallpaperManager.getInstance(app);
		manager.setWallpaperComponent(new ComponentName(app, WallpaperService.class));
		manager.getWallpaperInfo().getServiceInfo().packageName = packageName;
	}

	/**
	 * The order matches what a host does; later calls assume a visible engine with a 480x800
	 * surface.
	 */
	private Engine start(Engine engine) {
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Creating an engine replaces the service's renderer, so the renderer returned here belongs to
	 * the engine just started.
	 */
	private SunRenderer drawing(int frames) {
		start(service.onCreateEngine());
		frames(frames);
		return service.sunRenderer;
	}

	/**
	 * 16 ms per frame; 300 frames advance the clock by 4800 ms.
	 */
	private static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	/**
	 * The group is the first element of the camera index, the point the second.
	 */
	private static int group(SunRenderer renderer) {
		return ((SunPathController) field(renderer, "camera")).getIndex()[0];
	}

	@Test
	public void onCreateEnginePicksTheEngine() throws Exception {
		// While the wallpaper is not active, every call gives a SunEngine and a new renderer.
		Engine first = service.onCreateEngine();
		SunRenderer firstRenderer = service.sunRenderer;
		assertTrue(first instanceof SunEngine);
		assertSame(firstRenderer, ((SunEngine) first).renderer);
		assertTrue(service.onCreateEngine() instanceof SunEngine);
		assertNotSame(firstRenderer, service.sunRenderer);

		// With this package active, the first call still gives a SunEngine and the next one a
		// HomeLauncherEngine.
		setActive(app.getPackageName());
		assertTrue(service.onCreateEngine() instanceof SunEngine);
		assertTrue(service.onCreateEngine() instanceof HomeLauncherEngine);

		WallpaperService other = Robolectric.buildService(WallpaperService.class).create().get();
		// With another package active, both calls give SunEngines, each with its own renderer.
		setActive("com.example.other");
		Engine a = other.onCreateEngine();
		SunRenderer ra = other.sunRenderer;
		Engine b = other.onCreateEngine();
		assertTrue(a instanceof SunEngine && b instanceof SunEngine);
		assertNotSame(ra, other.sunRenderer);
	}

	@Test
	public void sunEngineBuildsTheSceneAndKeepsItMoving() {
		prefs.edit().putInt("agitation", 50).putBoolean("colorCycle", true).commit();
		SunRenderer renderer = drawing(1);
		SunScene backdrop = field(renderer, "backdrop");
		// The scene builds 15 flare sprites and 100 asteroids.
		assertEquals(15, ((FlareSprite[]) field(backdrop, "flares")).length);
		assertEquals(100, ((Asteroid[]) field(renderer, "asteroids")).length);
		assertNotNull(field(renderer, "starField"));
		assertNotNull(field(renderer, "glare"));
		ax before = ((SunPathController) field(renderer, "camera")).c();

		frames(220);
		// 221 frames: the one frame from drawing(1) plus the 220 just run.
		assertEquals(221, (int) field(field(renderer, "graphics"), "frames"));
		assertTrue(before.e(((SunPathController) field(renderer, "camera")).c()) > 1f);
		assertNotEquals(0, (int) field(renderer, "colorIndex"));
		boolean spawned = false;
		for (FlareSprite flare : (FlareSprite[]) field(backdrop, "flares")) {
			// A flare whose current frame is no longer its base frame _0 has been launched.
			spawned |= !field(flare, "currentName").equals(field(flare, "baseName") + "_0");
		}
		assertTrue(spawned);

		// The stored color has no alpha bits; 300 frames give the glare time to move toward the
		// new color.
		prefs.edit().putBoolean("colorCycle", false).putInt("sunColor", 0x0000FF).commit();
		frames(300);
		com.a.a.av shown = field(field(renderer, "glare"), "color");
		assertTrue(shown.f() > 200 && shown.e() < 60);
	}

	@Test
	public void settingsTakeEffectOnTheNextFrame() {
		SunRenderer renderer = drawing(1);
		// Values of the wrong type should be replaced on the next frame by integer defaults: 550,
		// 10, 60 and 25.
		for (String key : new String[] {"glareIntensity", "agitation", "asteroidOrbit", "viewSpeed"}) {
			prefs.edit().putString(key, "wrong").commit();
		}
		prefs.edit().putBoolean("asteroidsVisible", false).putBoolean("starsVisible", false)
				.putInt("fixedDir", 2).putBoolean("launchSettings", true).commit();
		frames(1);
		assertEquals(550, prefs.getInt("glareIntensity", 0));
		assertEquals(10, prefs.getInt("agitation", 0));
		assertEquals(60, prefs.getInt("asteroidOrbit", 0));
		assertEquals(25, prefs.getInt("viewSpeed", 0));
		// The default agitation of 10 gives a flare chance of 43; agitation 3, below, gives -1.
		assertEquals(43, ((SunScene) field(renderer, "backdrop")).flareChance);
		for (Asteroid asteroid : (Asteroid[]) field(renderer, "asteroids")) {
			assertFalse(asteroid.i());
		}
		assertFalse(((am) field(field(renderer, "starField"), "group")).i());
		int[] index = ((SunPathController) field(renderer, "camera")).getIndex();
		assertEquals(0, prefs.getInt("fixedDir", -1));
		assertEquals(index[0], prefs.getInt("quadrant", -1));
		assertEquals(index[1], prefs.getInt("point", -1));
		assertEquals(Preferences.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(prefs.getBoolean("launchSettings", true));

		prefs.edit().putInt("agitation", 3).putInt("asteroidOrbit", 80).putInt("viewSpeed", 50).commit();
		frames(1);
		// No second launch, because launchSettings was cleared on the previous frame.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(-1, ((SunScene) field(renderer, "backdrop")).flareChance);
		// The test expects asteroidOrbit 80 to give speedScale 0.8, and viewSpeed 50 to give a
		// filter rate of 0.005.
		assertEquals(0.8f, ((Asteroid[]) field(renderer, "asteroids"))[0].speedScale, 1e-6f);
		Object filter = field(field(renderer, "camera"), "positionFilter");
		assertEquals(0.005f, (float) field(filter, "rate"), 1e-6f);
	}

	@Test
	public void scrollingMovesTheCamera() {
		Engine engine = start(service.onCreateEngine());
		frames(1);
		SunRenderer renderer = service.sunRenderer;
		int start = group(renderer);
		// With a step of 0.25, moving from 0.5 to 0.75 advances the group by one (mod 4), and
		// moving back to 0.5 restores it.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
		engine.onOffsetsChanged(0.75f, 0f, 0.25f, 0f, 0, 0);
		assertEquals((start + 1) % 4, group(renderer));
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
		assertEquals(start, group(renderer));

		// In constant mode the group is still unchanged after two frames but has changed by the
		// third.
		prefs.edit().putString("cameraMove", "constant").commit();
		frames(2);
		assertEquals(start, group(renderer));
		frames(1);
		assertNotEquals(start, group(renderer));
	}

	/**
	 * A single ACTION_DOWN at the point's first two coordinates, used as screen x and y.
	 */
	private static void tap(Engine engine, ax screen) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.b, screen.c, 0));
	}

	@Test
	public void aTapReachesTheObjectUnderIt() {
		// With touch feedback off, a tap must touch nothing.
		prefs.edit().putInt("agitation", 1).putBoolean("touchFeedback", false).commit();
		Engine engine = start(service.onCreateEngine());
		frames(1);
		SunRenderer renderer = service.sunRenderer;
		// Step to the path's far point facing the sun, in the asteroids' plane, so that many
		// asteroids lie wholly in front of the sun.
		SunPathController camera = field(renderer, "camera");
		// Each stored fixedDir of 2 moves the camera one point forward on the next frame, until
		// point 4 is reached.
		while (camera.getIndex()[1] != 4) {
			prefs.edit().putInt("fixedDir", 2).commit();
			frames(1);
		}
		frames(300);
		SunScene backdrop = field(renderer, "backdrop");
		com.a.a.m buffer = field(renderer, "graphics");
		float sunDepth = ae.a(camera, buffer, new ax(0, 0, 0)).d;
		Asteroid nearest = null;
		for (Asteroid asteroid : (Asteroid[]) field(renderer, "asteroids")) {
			ax p = ae.a(camera, buffer, asteroid.B());
			boolean onScreen = p.d > 0 && p.b > 0 && p.b < 480 && p.c > 0 && p.c < 800;
			// Wholly in front of the sun's bounding sphere (radius 10): the ray meets the asteroid first.
			float radius = (float) ReflectionHelpers.callInstanceMethod(asteroid.x(), "radius")
					* (float) ReflectionHelpers.callInstanceMethod(asteroid, "worldScale");
			// Keeps the nearest asteroid that is on the 480x800 screen and, with its scaled radius
			// added, still lies more than the sun's radius of 10 in front of the sun.
			if (onScreen && p.d + radius < sunDepth - 10 && (nearest == null || p.d < ae.a(camera, buffer, nearest.B()).d)) {
				nearest = asteroid;
			}
		}
		tap(engine, ae.a(camera, buffer, nearest.B()));
		assertEquals(0, touched(renderer).size());

		prefs.edit().putBoolean("touchFeedback", true).commit();
		frames(1);
		tap(engine, ae.a(camera, buffer, nearest.B()));
		assertEquals(1, touched(renderer).size());
		Asteroid hit = touched(renderer).get(0);
		// Waits at most 400 frames for the touched asteroid to start fading, then expects it
		// brightened and exactly one flare launched.
		for (int i = 0; i < 400 && !(boolean) field(hit, "fading"); i++) {
			frames(1);
		}
		assertTrue(hit.brightness > 3.9f);
		assertEquals(1, activeFlares(backdrop));

		// Once asteroids are hidden and 200 frames have let every flare finish, tapping the sun's
		// position launches one flare.
		prefs.edit().putBoolean("asteroidsVisible", false).commit();
		frames(200);
		assertEquals(0, activeFlares(backdrop));
		tap(engine, ae.a(camera, buffer, new ax(0, 0, 0)));
		assertEquals(1, activeFlares(backdrop));
	}

	private static List<Asteroid> touched(SunRenderer renderer) {
		List<Asteroid> touched = new ArrayList<Asteroid>();
		for (Asteroid asteroid : (Asteroid[]) field(renderer, "asteroids")) {
			if ((boolean) field(asteroid, "touched")) {
				touched.add(asteroid);
			}
		}
		return touched;
	}

	private static int activeFlares(SunScene backdrop) {
		int active = 0;
		for (FlareSprite flare : (FlareSprite[]) field(backdrop, "flares")) {
			active += flare.active ? 1 : 0;
		}
		return active;
	}

	@Test
	public void aLaunchedFlareStepsThroughItsFrames() {
		prefs.edit().putInt("agitation", 1).commit();
		SunRenderer renderer = drawing(1);
		SunScene backdrop = field(renderer, "backdrop");
		FlareSprite flare = ((FlareSprite[]) field(backdrop, "flares"))[0];
		// Launches the first sprite directly and records each frame name it shows once, in order,
		// until it stops.
		flare.launch(new ax(0, 0, 1));
		StringBuilder names = new StringBuilder(field(flare, "currentName").toString());
		while (flare.active) {
			frames(1);
			if (!names.toString().endsWith(field(flare, "currentName").toString())) {
				names.append(' ').append(field(flare, "currentName").toString());
			}
		}
		assertEquals("flare_1_0 flare_1_1 flare_1_2 flare_1_3", names.toString());

		// The last type launches from its own first sprite, at 4 * 3.
		FlareSprite last = ((FlareSprite[]) field(backdrop, "flares"))[12];
		assertFalse(last.active);
		// A Random that always returns its highest choice, so launchFlare picks the last flare
		// type.
		backdrop.random = new java.util.Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		backdrop.launchFlare(new ax(0, 0, 1));
		assertTrue(last.active);
	}

	@Test
	public void turningTheDeviceSwapsDistanceAndRebuildsTheBuffer() {
		Engine engine = start(service.onCreateEngine());
		frames(1);
		SunRenderer renderer = service.sunRenderer;
		// 0.7 in portrait; after the qualifier changes, one frame later it is 1.4.
		assertEquals(0.7f, ((SunPathController) field(renderer, "camera")).d(), 1e-6f);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		Object portrait = field(renderer, "graphics");

		RuntimeEnvironment.setQualifiers("+land");
		frames(1);
		assertEquals(1.4f, ((SunPathController) field(renderer, "camera")).d(), 1e-6f);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
		Object landscape = field(renderer, "graphics");
		// The new surface size gives a new graphics buffer, and the old one is disposed.
		assertNotSame(portrait, landscape);
		assertTrue((boolean) field(portrait, "disposed"));
		assertEquals(800, (int) field(landscape, "width"));

		// Turned back, with the surface change arriving before the next frame.
		RuntimeEnvironment.setQualifiers("+port");
		// Even with no frame in between, the surface change alone rebuilds the buffer at width
		// 480.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		assertEquals(480, (int) field(field(renderer, "graphics"), "width"));
	}

	@Test
	public void homeLauncherEngineSendsTheUserHome() throws Exception {
		// With this package active, the second engine is a HomeLauncherEngine; its surface
		// creation sends the user home and sets launchSettings.
		setActive(app.getPackageName());
		service.onCreateEngine();
		Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		Intent home = shadowOf(app).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(prefs.getBoolean("launchSettings", false));
	}

	@Test
	public void preferenceLauncherSendsHomeOrToTheChooser() throws Exception {
		// When the wallpaper is not active, the launcher opens the live wallpaper chooser, shows a
		// toast naming the app, finishes and leaves launchSettings unset.
		PreferenceLauncher launcher = Robolectric.buildActivity(PreferenceLauncher.class).setup().get();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(app).getNextStartedActivity().getAction());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.app_name)));
		assertTrue(launcher.isFinishing());
		assertFalse(prefs.getBoolean("launchSettings", false));

		setActive(app.getPackageName());
		launcher = Robolectric.buildActivity(PreferenceLauncher.class).setup().get();
		// When it is active, the launcher sends the user home instead and sets launchSettings, so
		// the engine opens settings on its next frame.
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(prefs.getBoolean("launchSettings", false));
		assertTrue(launcher.isFinishing());
	}
}

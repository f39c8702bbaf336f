/*
 * Wallpaper engine that passes the host's callbacks to the renderer it takes from the service when
 * it is built. Visibility sets the renderer's paused flag before the base class handles it;
 * touches and horizontal scroll offsets go to the base class first and then to the renderer.
 */
package com.ralnonor.lwp.solar_power_free;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

class SunEngine extends a.a.a.a.m {
	final WallpaperService wallpaper;
	final SunRenderer renderer;
	
	public SunEngine(WallpaperService newWallpaper) {
		super(newWallpaper);
		wallpaper = newWallpaper;
		renderer = wallpaper.sunRenderer;
		this.a(renderer);
		a(1);
	}

	@Override
	public void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// Hidden means paused; this is set before super runs.
		renderer.paused = !visible;
		super.onVisibilityChanged(visible);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		renderer.onTouch(event);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		// Only the horizontal offset and its step are passed on; the vertical values and pixel
		// offsets are left to the base class.
		renderer.onScroll(xOffset, xOffsetStep);
	}
}

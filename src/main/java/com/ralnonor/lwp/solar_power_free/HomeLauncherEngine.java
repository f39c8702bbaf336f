/*
 * Engine that passes wallpaper.emptyRenderer to its base. When its surface is created, it starts
 * the home screen and stores a launchSettings flag through the wallpaper's editor.
 */
package com.ralnonor.lwp.solar_power_free;

import android.content.Intent;
import android.view.SurfaceHolder;

class HomeLauncherEngine extends a.a.a.a.m {
	final WallpaperService wallpaper;
	
	public HomeLauncherEngine(WallpaperService newWallpaper) {
		super(newWallpaper);
		wallpaper = newWallpaper;
		this.a(wallpaper.emptyRenderer);
		a(0);
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		
		// Bring the home screen to the front
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_HOME);
		// Android requires a new task when an activity is started from a service context.
		launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		wallpaper.startActivity(launcherIntent);
		
		wallpaper.editor.putBoolean("launchSettings", true);
		wallpaper.editor.commit();
	}
}

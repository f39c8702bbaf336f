/*
 * Builds an engine for each onCreateEngine call. If the wallpaper lookup throws, as when no live
 * wallpaper is active and getWallpaperInfo is null, a fresh SunRenderer and SunEngine are used.
 * When this package is the active wallpaper, the first call builds SunRenderer, EmptyRenderer and
 * SunEngine, and later calls get a HomeLauncherEngine with no new renderer; when another wallpaper
 * is active, each call builds a new SunRenderer and SunEngine.
 */
package com.ralnonor.lwp.solar_power_free;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

public class WallpaperService extends a.a.a.a.l
{
	EmptyRenderer emptyRenderer;
	        
	private Context context;
	private Resources resources;
	
	SunRenderer sunRenderer;
	
	SharedPreferences.Editor editor;

	public void onCreate()
	{
		super.onCreate();
		
		context = getApplicationContext();
		editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		resources = context.getResources();
	}

	public Engine onCreateEngine()
	{		
		Engine engine;
		
		String activeWallpaper = "Unknown";
				
		try
		{
			final WallpaperManager manager = WallpaperManager.getInstance(this);
			activeWallpaper = manager.getWallpaperInfo().getPackageName();
		}
		catch (Exception e)
		{
			sunRenderer = new SunRenderer(context);
			return new SunEngine(this);
		}
		
		final WallpaperManager manager = WallpaperManager.getInstance(this);
		activeWallpaper = manager.getWallpaperInfo().getPackageName();
		
		String packageName = resources.getString(R.string.package_name);
			
		if (activeWallpaper.equals(packageName))
		{
			if (emptyRenderer == null)
			{
				sunRenderer = new SunRenderer(context);
				emptyRenderer = new EmptyRenderer();
				engine = new SunEngine(this);
			}
			else
			{
				engine = new HomeLauncherEngine(this);
			}
		}
		else
		{
			sunRenderer = new SunRenderer(context);
			engine = new SunEngine(this);
		}		
		return engine;
	}
}

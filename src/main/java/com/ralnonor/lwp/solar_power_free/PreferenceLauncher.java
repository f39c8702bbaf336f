/*
 * Runs once on start and closes itself: when this app is already the active live wallpaper it goes
 * to the home screen and sets launchSettings, which SunRenderer.applyPreferences reads on its next
 * frame to open Preferences and then clears; otherwise it shows a hint and opens the system live
 * wallpaper chooser.
 */
package com.ralnonor.lwp.solar_power_free;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

public class PreferenceLauncher extends Activity
{
	private SharedPreferences.Editor editor;
	private Resources resources;
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		resources = getResources();
		editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
	}
	
	public void onStart()
	{
		super.onStart();
		
		WallpaperInfo info = null;
		String activeWallpaper = "";
		
		// getWallpaperInfo is null for a static wallpaper, so the exception leaves activeWallpaper
		// empty and the chooser branch runs.
		try
		{
			final WallpaperManager manager = WallpaperManager.getInstance(this);
			info = manager.getWallpaperInfo();
			activeWallpaper = info.getPackageName();
		}
		catch (Exception e)
		{
			
		}
		
		if (activeWallpaper.equals(resources.getString(R.string.package_name)))
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
  		    intent.addCategory(Intent.CATEGORY_HOME);
  		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		    startActivity(intent);
			
			editor.putBoolean("launchSettings", true);
			// commit writes synchronously, so the flag is stored before finish.
			editor.commit();
		}
		else
		{
			Toast toast = Toast.makeText(this, "Select " + resources.getString(R.string.app_name) + " from the list, then tap 'Set wallpaper'.", Toast.LENGTH_LONG);
		    toast.setGravity(Gravity.CENTER, 0, 0);
		    toast.show();
			
			Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		finish();
	}
}

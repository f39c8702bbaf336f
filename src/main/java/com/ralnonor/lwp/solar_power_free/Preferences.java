/*
 * Shows the preference screen from R.xml.preferences without a title bar, and unchecks colorCycle
 * whenever the sunColor entry is clicked, because SunRenderer.applyPreferences only adopts the
 * chosen sunColor while colorCycle is off.
 */
package com.ralnonor.lwp.solar_power_free;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Window;

public class Preferences extends PreferenceActivity implements Preference.OnPreferenceChangeListener
{
	private CheckBoxPreference colorCyclePref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.preferences);
		colorCyclePref = (CheckBoxPreference) findPreference("colorCycle");
	}
	
	public boolean onPreferenceChange(Preference preference, Object newValue) 
    {
		return false; 
    }

	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) 
    {		
		// A preference without a key makes getKey return null; the catch covers that.
		try
		{
			if (preference.getKey().equals("sunColor"))
			{
				colorCyclePref.setChecked(false);
			}
		}
		catch (Exception e)        
		{
            
		}
			
		return true; 
    }
}

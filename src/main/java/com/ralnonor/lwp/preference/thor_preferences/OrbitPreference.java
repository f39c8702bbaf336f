/*
 * Keeps an orbit setting from 20 to 100 in the default shared preferences, stored under this
 * preference's key. The seek bar runs from 0 to 80, so values are shifted by 20 on load and on
 * save. The constructor stores 60 when the key is absent, and each change is committed at once.
 */
package com.ralnonor.lwp.preference.thor_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.ralnonor.lwp.solar_power_free.R;

public class OrbitPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar orbitBar;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String key;

    public OrbitPreference(Context c, AttributeSet attributeSet){
        super(c, attributeSet);
        context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        key = this.getKey();

        if(!prefs.contains(key)) {      //Init the default value, if needed
            editor.putInt(key, 60);
            editor.commit();
        }

        setLayoutResource(R.layout.select_orbit);
    }

    @Override
    public void onBindView(View view){
        super.onBindView(view);

        orbitBar = view.findViewById(R.id.orbit_bar);
        orbitBar.setMax(80);

        // For example, a stored 60 becomes progress 40. A value below 20 gives a negative
        // progress, which the bar clamps to 0.
        int value = prefs.getInt(key, 60) - 20; //Shift start values
        orbitBar.setProgress(value);

        // Attached after setProgress, so the initial load does not write back.
        orbitBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 0 saves 20, and progress 80 saves 100.
        progress += 20; //Shift start values so range is 20-100
        editor.putInt(key, progress);
        editor.commit();
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}

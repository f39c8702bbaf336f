/*
 * Keeps an intensity setting from 100 to 1000 in the default shared preferences, stored under this
 * preference's key. The seek bar runs from 0 to 900, so values are shifted by 100 on load and on
 * save. The constructor stores 550 when the key is absent, and each change is committed at once.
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

public class IntensityPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar intensityBar;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String key;

    public IntensityPreference(Context c, AttributeSet attributeSet){
        super(c, attributeSet);
        context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        key = this.getKey();

        if(!prefs.contains(key)) {      //Init the default value, if needed
            editor.putInt(key, 550);
            editor.commit();
        }

        setLayoutResource(R.layout.select_intensity);
    }

    @Override
    public void onBindView(View view){
        super.onBindView(view);

        intensityBar = view.findViewById(R.id.intensity_bar);
        intensityBar.setMax(900);

        // For example, a stored 550 becomes progress 450. A stored value below 100 gives a
        // negative progress, which the bar clamps to 0.
        int value = prefs.getInt(key, 550) - 100; //Shift start values
        intensityBar.setProgress(value);

        // Attached after setProgress, so the initial load does not write a shifted value back.
        intensityBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 0 saves 100, and progress 900 saves 1000.
        progress += 100; //Shift start values so range is 100-1000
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

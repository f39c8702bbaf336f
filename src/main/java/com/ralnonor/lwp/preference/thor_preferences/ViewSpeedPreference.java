/*
 * Keeps a view-speed setting from 5 to 50 in the default shared preferences, stored under this
 * preference's key. The seek bar runs from 0 to 45, so values are shifted by 5 on load and on
 * save. The constructor stores 25 when the key is absent, and each change is committed at once.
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

public class ViewSpeedPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar speedBar;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String key;

    public ViewSpeedPreference(Context c, AttributeSet attributeSet){
        super(c, attributeSet);
        context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        key = this.getKey();

        if(!prefs.contains(key)) {      //Init the default value, if needed
            editor.putInt(key, 25);
            editor.commit();
        }

        setLayoutResource(R.layout.select_view_speed);
    }

    @Override
    public void onBindView(View view){
        super.onBindView(view);

        speedBar = view.findViewById(R.id.speed_bar);
        speedBar.setMax(45);

        // For example, a stored 25 becomes progress 20. A value below 5 gives a negative progress,
        // which the bar clamps to 0.
        int value = prefs.getInt(key, 25) - 5; //Shift start values
        speedBar.setProgress(value);

        // Attached after setProgress, so the initial load does not write back.
        speedBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 0 saves 5, and progress 45 saves 50.
        progress += 5; //Shift start values so range is 5-50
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

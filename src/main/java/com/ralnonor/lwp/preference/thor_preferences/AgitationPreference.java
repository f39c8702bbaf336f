/*
 * Keeps an integer setting from 0 to 50 in the default shared preferences, stored under this
 * preference's key. The constructor stores 10 when the key is absent, binding loads the stored
 * value onto the seek bar, and each progress change is committed at once.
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

public class AgitationPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar agitationBar;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String key;

    public AgitationPreference(Context c, AttributeSet attributeSet){
        super(c, attributeSet);
        context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        key = this.getKey();

        // The key is read once at construction and is used for every later read and write.
        if(!prefs.contains(key)) {      //Init the default value, if needed
            editor.putInt(key, 10);
            editor.commit();
        }

        setLayoutResource(R.layout.select_agitation);
    }

    @Override
    public void onBindView(View view){
        super.onBindView(view);

        agitationBar = view.findViewById(R.id.agitation_bar);
        agitationBar.setMax(50);

        // The fallback 10 matches the default stored by the constructor. A stored value above 50
        // is clamped to the bar's maximum.
        int value = prefs.getInt(key, 10);
        agitationBar.setProgress(value);

        // The listener is attached after setProgress, so loading the stored value does not trigger
        // a write back.
        agitationBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes from touch and from code are both saved, because fromUser is ignored.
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

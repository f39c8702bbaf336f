/*
 * Two buttons record a choice as an integer under this preference's key in the default shared
 * preferences. Next stores 2, previous stores 1, and any other clicked view stores 0. The value is
 * only written, never read back here.
 */
package com.ralnonor.lwp.preference.thor_preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ralnonor.lwp.solar_power_free.R;

public class ViewSelectPreference extends Preference implements View.OnClickListener {

    private Button prevButton;
    private Button nextButton;
    private Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String key;


    public ViewSelectPreference(Context c, AttributeSet attributeSet){
        super(c, attributeSet);
        context = c;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        key = this.getKey();

        // Unlike the seek-bar preferences, no default is stored, so the key stays absent until a
        // button is tapped.
        setLayoutResource(R.layout.select_view);
    }

    @Override
    public void onBindView(View view){
        super.onBindView(view);

        prevButton = view.findViewById(R.id.prev_but);
        prevButton.setOnClickListener(this);
        nextButton = view.findViewById(R.id.next_but);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap overwrites the same key and commits at once, so only the most recent tap is
        // kept. The value is not reset after it is stored.
        if(v.getId() == R.id.next_but){
            editor.putInt(key, 2);
            editor.commit();
        } else if (v.getId() == R.id.prev_but){
            editor.putInt(key, 1);
            editor.commit();
        } else {
            editor.putInt(key, 0);
            editor.commit();
        }
    }
}

package com.ralnonor.lwp.preference.color_picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Opens a ColorPickerDialog on the stored color and stores the color picked on its new panel.
 */
public class ColorPickerPreference extends Preference implements OnColorSelectedListener {

    // The renderer's own default, used when android:defaultValue is missing.
    private static final int DEFAULT_COLOR = 0xFF4A03;

    private int defaultColor = DEFAULT_COLOR;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, DEFAULT_COLOR);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // Gets android:defaultValue only while nothing is stored. It is kept, not written.
        if (!restorePersistedValue) {
            defaultColor = (Integer) defaultValue;
        }
    }

    @Override
    protected void onClick() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), getPersistedInt(defaultColor));
        dialog.setOnColorSelectedListener(this);
        dialog.show();
    }

    @Override
    public void onColorSelected(int color) {
        persistInt(color);
    }
}

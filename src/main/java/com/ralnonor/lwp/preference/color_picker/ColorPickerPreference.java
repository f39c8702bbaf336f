package com.ralnonor.lwp.preference.color_picker;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Opens a ColorPickerDialog on the stored color and stores the color picked on its new panel.
 */
public class ColorPickerPreference extends Preference implements OnColorSelectedListener {

    // The renderer's own default for sunColor, made opaque for the dialog's old panel.
    private static final int DEFAULT_COLOR = 0xFFFF4A03;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClick() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), getPersistedInt(DEFAULT_COLOR));
        dialog.setOnColorSelectedListener(this);
        dialog.show();
    }

    @Override
    public void onColorSelected(int color) {
        persistInt(color);
    }
}

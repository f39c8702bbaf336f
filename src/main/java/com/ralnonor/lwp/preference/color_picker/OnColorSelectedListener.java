package com.ralnonor.lwp.preference.color_picker;

/**
 * Told of the color the user confirms in the dialog, as an ARGB int.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int color);
}

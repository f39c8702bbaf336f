package com.ralnonor.lwp.preference.color_picker;

/**
 * Told of every color the picker shows, as an ARGB int.
 */
public interface OnColorChangedListener {

    void onColorChanged(int color);
}

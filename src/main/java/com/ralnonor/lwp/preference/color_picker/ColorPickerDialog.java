/*
 * Shows a color chooser in a dialog. It inflates a layout holding a picker view and two panels,
 * puts the starting color in the old panel and the picker, and copies each change reported by the
 * picker into the new panel. Tapping the new panel hands its color to the registered listener, if
 * one is set, and a tap on either panel closes the dialog.
 */
package com.ralnonor.lwp.preference.color_picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnonor.lwp.solar_power_free.R;

public class ColorPickerDialog extends Dialog implements View.OnClickListener, OnColorChangedListener {

    private ColorPickerView colorPickerView;
    private ColorPickerPanelView oldColorPanel;
    private ColorPickerPanelView newColorPanel;
    private OnColorSelectedListener selectedListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        setupWindow(initialColor);
    }

    private void setupWindow(int initialColor) {

        // Requests a window surface with 8 bits per channel, including alpha, before the content
        // view is set.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        initViews(initialColor);

    }

    private void initViews(int initialColor){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_color_picker, null);
        setContentView(view);
        setTitle("Select Color");

        colorPickerView = view.findViewById(R.id.color_picker_view);
        oldColorPanel = view.findViewById(R.id.old_color_panel);
        newColorPanel = view.findViewById(R.id.new_color_panel);

        ((LinearLayout) oldColorPanel.getParent()).setPadding(Math.round(colorPickerView.getDrawingOffset()), 0, Math.round(colorPickerView.getDrawingOffset()), 0);

        oldColorPanel.setOnClickListener(this);
        newColorPanel.setOnClickListener(this);
        // The listener is attached before the picker's color is set below, so a callback raised by
        // that call reaches onColorChanged.
        colorPickerView.setOnColorChangedListener(this);
        oldColorPanel.setColor(initialColor);
        colorPickerView.setColor(initialColor, true);

    }

    @Override
    public void onColorChanged(int c) {
        newColorPanel.setColor(c);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener){
        selectedListener=listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        colorPickerView.setAlphaSliderVisible(visible);
    }

    @Override
    public void onClick(View v) {
        // Only the new panel reports a selection. A tap on the old panel closes the dialog without
        // calling the listener, as does a tap when no listener is set.
        if (v.getId() == R.id.new_color_panel) {
            if(selectedListener!=null)
                selectedListener.onColorSelected(newColorPanel.getColor());

        }
        dismiss();
    }

}

/*
 * Draws a single color swatch: the whole view is filled grey, and the color is then drawn over it,
 * inset on every side, so only a thin grey frame stays visible. setColor stores the color and
 * schedules a redraw.
 */
package com.ralnonor.lwp.preference.color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one color as a filled rectangle inside a thin grey border.
 */
public class ColorPickerPanelView extends View {

    private final Paint borderPaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final float borderWidth;
    /**
     * Opaque black until setColor is called.
     */
    private int color = 0xFF000000;

    public ColorPickerPanelView(Context context) {
        this(context, null);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One density unit in pixels, so the frame keeps the same physical width on any screen; at
        // density 2 it is 2 pixels.
        borderWidth = getResources().getDisplayMetrics().density;
        borderPaint.setColor(0xFF6E6E6E);
    }

    public void setColor(int color) {
        this.color = color;
        // Schedules onDraw, which reads this field, so the new color shows on the next frame.
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        colorPaint.setColor(color);
        canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, colorPaint);
    }
}

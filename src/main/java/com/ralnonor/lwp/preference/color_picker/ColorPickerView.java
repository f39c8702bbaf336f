/*
 * Keeps the chosen color as hue, saturation, value and alpha, and lets the user change one of them
 * at a time by dragging. setColor splits an ARGB int into those parts; a touch updates only the
 * part that belongs to the area first pressed. Every change is reported to the listener as one
 * ARGB int from currentColor, and then the view redraws. The three areas are recomputed in
 * onSizeChanged and whenever the alpha strip is switched, and onMeasure asks for 30 extra dp of
 * height when the strip is shown.
 */
package com.ralnonor.lwp.preference.color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation/value square on the left, hue strip on the right and, only when enabled, an alpha
 * strip along the bottom. The rectangles come from the view size, so touches work before any
 * draw.
 */
public class ColorPickerView extends View {

    /**
     * Identifies the area a drag began in; touchedPanel holds one of these between ACTION_DOWN and
     * the following moves.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_SAT_VAL = 1;
    private static final int PANEL_HUE = 2;
    private static final int PANEL_ALPHA = 3;

    private final float density;
    private final float offset;
    private final float spacing;
    private final float hueWidth;
    private final float alphaHeight;

    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackerRect = new RectF();
    /**
     * Seven stops for the hue strip's gradient; the constructor fills them so that the last stop
     * equals the first.
     */
    private final int[] hueColors = new int[7];

    /**
     * Degrees from 0 to 360, the range Color.colorToHSV gives and the hue strip maps over its
     * height.
     */
    private float hue;
    /**
     * Saturation and value are fractions from 0 to 1, as Color.colorToHSV gives them and as
     * fraction() returns them.
     */
    private float sat;
    private float val;
    private int alpha = 0xFF;
    private boolean alphaVisible;
    /**
     * Set only on ACTION_DOWN and read on later ACTION_MOVE events, so a drag keeps changing the
     * same component.
     */
    private int touchedPanel = PANEL_NONE;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The margin leaves room for the trackers, which reach past the panel edges.
        offset = 8 * density;
        spacing = 10 * density;
        hueWidth = 30 * density;
        alphaHeight = 20 * density;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF6E6E6E);
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setStrokeWidth(1.5f * density);

        // Top to bottom: hue 0, 60, ... 300 and back to 0.
        for (int i = 0; i < hueColors.length; i++) {
            hueColors[i] = Color.HSVToColor(new float[] {(i * 60) % 360, 1f, 1f});
        }
    }

    /**
     * With callback false the listener is not told; either way the view redraws. Alpha is stored
     * even when the strip is hidden, although currentColor then reports it as opaque.
     */
    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alpha = Color.alpha(color);
        if (callback && listener != null) {
            listener.onColorChanged(currentColor());
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaVisible = visible;
        // Recomputed here because onSizeChanged runs only when the size changes; requestLayout
        // lets onMeasure pick the other height (250 or 220 dp).
        computeRects(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public float getDrawingOffset() {
        return offset;
    }

    // Without the alpha strip the color is reported opaque, whatever alpha setColor was given.
    private int currentColor() {
        // Example: alpha 0x80 with the strip hidden is reported as 0xFF, so the listener always
        // receives an opaque color in that mode.
        return Color.HSVToColor(alphaVisible ? alpha : 0xFF, new float[] {hue, sat, val});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 220 keeps the saturation/value area square at a width of 260.
        int width = Math.round(260 * density);
        // The 30 dp difference is the alpha strip's 20 dp plus the 10 dp spacing above it, so the
        // square keeps its size. resolveSize still lets a fixed size from the parent take
        // precedence.
        int height = Math.round((alphaVisible ? 250 : 220) * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects(w, h);
    }

    /**
     * Worked example at density 1, 260 by 220 without alpha: right is 252 and bottom is 212, so
     * the hue strip spans x 222 to 252 and the square spans 8 to 212 both ways (204 by 204). With
     * alpha at a height of 250, the strip takes y 222 to 242, and bottom drops to 212, giving the
     * same square.
     */
    private void computeRects(int w, int h) {
        float right = w - offset;
        float bottom = h - offset;
        if (alphaVisible) {
            alphaRect.set(offset, bottom - alphaHeight, right, bottom);
            bottom -= alphaHeight + spacing;
        } else {
            // An empty rect contains no point, so the hidden strip cannot catch a touch.
            alphaRect.setEmpty();
        }
        hueRect.set(right - hueWidth, offset, right, bottom);
        satValRect.set(offset, offset, hueRect.left - spacing, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // White to the pure hue across, then darkened towards black downwards.
        int pure = Color.HSVToColor(new float[] {hue, 1f, 1f});
        // A fresh gradient is built on each draw because the pure hue changes; the second,
        // transparent-to-black gradient is layered over it to give the value axis.
        fillPaint.setShader(new LinearGradient(satValRect.left, 0, satValRect.right, 0,
                Color.WHITE, pure, Shader.TileMode.CLAMP));
        canvas.drawRect(satValRect, fillPaint);
        fillPaint.setShader(new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
                Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(satValRect, fillPaint);
        canvas.drawRect(satValRect, borderPaint);

        // With null positions the seven stops are evenly spaced, so hue h sits at h/360 of the
        // height, the same mapping the tracker and touch code use.
        fillPaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom,
                hueColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, fillPaint);
        canvas.drawRect(hueRect, borderPaint);

        // This is the inverse of the touch mapping. Example: sat 0.5 and val 0.25 on the 204-pixel
        // square at 8 give x 110 and y 8 + 0.75 * 204 = 161.
        float x = satValRect.left + sat * satValRect.width();
        float y = satValRect.top + (1f - val) * satValRect.height();
        drawTracker(canvas, x - 6 * density, y - 6 * density, x + 6 * density, y + 6 * density, true);
        y = hueRect.top + hue / 360f * hueRect.height();
        drawTracker(canvas, hueRect.left - 2 * density, y - 4 * density, hueRect.right + 2 * density, y + 4 * density, false);

        if (alphaVisible) {
            // Alpha bits are cleared so that the strip runs from fully transparent to the opaque
            // current color, left to right, matching alpha / 255 for the tracker.
            int rgb = Color.HSVToColor(new float[] {hue, sat, val}) & 0x00FFFFFF;
            fillPaint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                    rgb, rgb | 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, fillPaint);
            canvas.drawRect(alphaRect, borderPaint);
            x = alphaRect.left + alpha / 255f * alphaRect.width();
            drawTracker(canvas, x - 4 * density, alphaRect.top - 2 * density, x + 4 * density, alphaRect.bottom + 2 * density, false);
        }
    }

    // Black under white, so the tracker shows on light and dark colors alike.
    private void drawTracker(Canvas canvas, float left, float top, float right, float bottom, boolean round) {
        // The first pass draws black at the full size; the second draws white inset by 1.5 dp, the
        // stroke width, so the two outlines sit side by side.
        float inset = 0;
        for (int c : new int[] {Color.BLACK, Color.WHITE}) {
            trackerPaint.setColor(c);
            trackerRect.set(left + inset, top + inset, right - inset, bottom - inset);
            if (round) {
                canvas.drawOval(trackerRect, trackerPaint);
            } else {
                canvas.drawRect(trackerRect, trackerPaint);
            }
            inset = 1.5f * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();

        // The panel hit by the press keeps the drag, even when the finger leaves it.
        if (action == MotionEvent.ACTION_DOWN) {
            if (satValRect.contains(x, y)) {
                touchedPanel = PANEL_SAT_VAL;
            } else if (hueRect.contains(x, y)) {
                touchedPanel = PANEL_HUE;
            } else if (alphaVisible && alphaRect.contains(x, y)) {
                touchedPanel = PANEL_ALPHA;
            } else {
                touchedPanel = PANEL_NONE;
            }
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Up, cancel and other actions go to the default handling; touchedPanel is left as it
            // is and is reset by the next ACTION_DOWN.
            return super.onTouchEvent(event);
        }

        // ACTION_DOWN falls through to here as well, so a single tap already changes the color.
        if (touchedPanel == PANEL_SAT_VAL) {
            sat = fraction(x, satValRect.left, satValRect.right);
            val = 1f - fraction(y, satValRect.top, satValRect.bottom);
        } else if (touchedPanel == PANEL_HUE) {
            hue = 360f * fraction(y, hueRect.top, hueRect.bottom);
        } else if (touchedPanel == PANEL_ALPHA && alphaVisible) {
            alpha = Math.round(255 * fraction(x, alphaRect.left, alphaRect.right));
        } else {
            // A press outside every area changes nothing and notifies no one.
            return super.onTouchEvent(event);
        }

        if (listener != null) {
            listener.onColorChanged(currentColor());
        }
        invalidate();
        // Returning true for ACTION_DOWN is what keeps the following ACTION_MOVE events arriving
        // at this view.
        return true;
    }

    /**
     * Clamped position along a span. Example: start 8 and end 212 with p 263 gives 1.25, clamped
     * to 1; p -5 gives 0.
     */
    private static float fraction(float p, float start, float end) {
        return Math.max(0f, Math.min(1f, (p - start) / (end - start)));
    }
}

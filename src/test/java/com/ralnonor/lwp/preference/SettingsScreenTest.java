/*
 * Tests the settings screen under Robolectric: each test builds a fresh Preferences activity,
 * turns single preferences into row views, works their widgets and checks what lands in the
 * default SharedPreferences. Values written by one part of a test are visible to the next step,
 * because the activity and the assertions share that same store. The color tests open the picker
 * dialog, lay out its picker by hand and tap it so the new panel changes.
 */
package com.ralnonor.lwp.preference;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ralnonor.lwp.preference.color_picker.ColorPickerPanelView;
import com.ralnonor.lwp.preference.color_picker.ColorPickerView;
import com.ralnonor.lwp.solar_power_free.Preferences;
import com.ralnonor.lwp.solar_power_free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Every key the screen is expected to offer.
     */
    private static final String[] KEYS = {"sunColor", "colorCycle", "touchFeedback", "asteroidsVisible",
            "starsVisible", "glareIntensity", "agitation", "asteroidOrbit", "viewSpeed", "cameraMove", "fixedDir"};

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Preferences open() {
        return Robolectric.buildActivity(Preferences.class).setup().get();
    }

    /**
     * Builds the row view for one key without a parent, so its widgets can be found and clicked
     * without scrolling the list.
     */
    private static View bind(Preferences a, String key) {
        return a.findPreference(key).getView(null, a.getListView());
    }

    @Test
    public void showsEveryEntry() {
        Preferences a = open();
        for (String key : KEYS) {
            assertNotNull(key, a.findPreference(key));
        }
    }

    @Test
    public void seekBarsShowStoredValueLessOffsetAndStoreBarPlusOffset() {
        // Stored values survive construction; absent keys get the defaults.
        prefs().edit().putInt("agitation", 33).putInt("asteroidOrbit", 30).commit();
        Preferences a = open();
        checkBar(a, "agitation", R.id.agitation_bar, 33, 0);
        // glareIntensity was not stored, so 550 here is the default written when the screen was
        // built. Its offset of 100 means the bar shows 450, and progress 7 stores 107.
        checkBar(a, "glareIntensity", R.id.intensity_bar, 550, 100);
        checkBar(a, "asteroidOrbit", R.id.orbit_bar, 30, 20);
        checkBar(a, "viewSpeed", R.id.speed_bar, 25, 5);
    }

    private static void checkBar(Preferences a, String key, int barId, int stored, int offset) {
        assertEquals(key, stored, prefs().getInt(key, -1));
        SeekBar bar = bind(a, key).findViewById(barId);
        // The bar shows the stored value minus the offset; setting the progress stores progress
        // plus offset.
        assertEquals(key, stored - offset, bar.getProgress());
        bar.setProgress(7);
        assertEquals(key, 7 + offset, prefs().getInt(key, -1));
    }

    @Test
    public void viewButtonsStoreDirection() {
        View row = bind(open(), "fixedDir");
        row.findViewById(R.id.next_but).performClick();
        // The next button stores 2 and the previous button stores 1, whatever value was there
        // before.
        assertEquals(2, prefs().getInt("fixedDir", 0));
        row.findViewById(R.id.prev_but).performClick();
        assertEquals(1, prefs().getInt("fixedDir", 0));
    }

    @Test
    public void colourDialogStoresOnlyTheNewPanelColour() {
        Preferences a = open();
        // May be null when no color has been stored; comparing through getAll keeps the check
        // valid in both cases.
        Object before = prefs().getAll().get("sunColor");
        Dialog d = openAndTouch(a);
        ColorPickerPanelView old = d.findViewById(R.id.old_color_panel);
        // With no stored color, the old panel shows the preference's default.
        assertEquals(0xFFFF4A03, old.getColor());
        // The old panel closes the dialog but stores nothing, so the stored entry is unchanged.
        old.performClick();
        assertFalse(d.isShowing());
        assertEquals(before, prefs().getAll().get("sunColor"));

        d = openAndTouch(a);
        ColorPickerPanelView panel = d.findViewById(R.id.new_color_panel);
        panel.performClick();
        assertFalse(d.isShowing());
        // The new panel stores exactly the color it shows.
        assertEquals(panel.getColor(), prefs().getInt("sunColor", 0));
    }

    private static Dialog openAndTouch(Preferences a) {
        Dialog old = ShadowDialog.getLatestDialog();
        a.findPreference("sunColor").performClick(a.getPreferenceScreen());
        Dialog d = ShadowDialog.getLatestDialog();
        // Keeps the previous dialog to prove this click opened a new one.
        assertNotSame(old, d);
        assertTrue(d.isShowing());
        ColorPickerView picker = d.findViewById(R.id.color_picker_view);
        ColorPickerPanelView panel = d.findViewById(R.id.new_color_panel);
        // UNSPECIFIED lets onMeasure choose its own size, and layout triggers onSizeChanged, which
        // computes the areas the touch below needs.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        picker.measure(spec, spec);
        picker.layout(0, 0, picker.getMeasuredWidth(), picker.getMeasuredHeight());
        int shown = panel.getColor();
        // Low in the saturation/value square: a dark greyish colour, unlike the stored one.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                picker.getWidth() / 4f, picker.getHeight() * 3 / 4f, 0);
        // The point lies at 65 and 165 of the 260 by 220 dp view, inside the square at any
        // density, so the view consumes the press.
        assertTrue(picker.dispatchTouchEvent(down));
        // A changed new panel shows that the picker reports its changes to that panel.
        assertNotEquals(shown, panel.getColor());
        return d;
    }

    @Test
    public void clickingSunColourTurnsColourCycleOff() {
        Preferences a = open();
        CheckBoxPreference cycle = (CheckBoxPreference) a.findPreference("colorCycle");
        cycle.setChecked(true);
        a.findPreference("sunColor").performClick(a.getPreferenceScreen());
        // Opening the color dialog turns the cycle off both in the widget and in storage.
        assertFalse(cycle.isChecked());
        assertFalse(prefs().getBoolean("colorCycle", true));
    }
}

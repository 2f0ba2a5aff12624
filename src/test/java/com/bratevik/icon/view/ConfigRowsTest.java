/*
 * Drives the config row views SeekBarConfig, SpinnerConfig, SwitchConfig and ColorConfig as a user
 * would and checks what they write. The rows under test are bound to the IconModel field named by
 * their field attribute; the last is bound to a SharedPreferences key instead. Each test builds a
 * row from an AttributeSet, shows it, binds it and acts on it. It then idles the main looper so
 * that posted work has run before the model's LiveData or the preferences are read.
 */
package com.bratevik.icon.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigRowsTest {
    private AppCompatActivity activity;
    private IconModel model;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = ViewModelProviders.of(activity).get(IconModel.class);
    }

    /**
     * The field value is the model member's name as written, for example baseSize for
     * model.baseSize.
     */
    private AttributeSet attrs(String field) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.label, "Row")
                .addAttribute(R.attr.field, field).build();
    }

    /**
     * Idling the main looper lets layout run, so the seek bar has the nonzero width that drag
     * needs.
     */
    private <T extends View> T show(T row) {
        activity.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** Presses the seek bar at 3/4 of its width, as a finger does. */
    private static void drag(SeekBar bar) {
        // Down and up at the same x: the seek bar takes its progress from the down position, and
        // the up ends the tracking.
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() * 0.75f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void draggingTheSeekBarWritesTheFieldAndShowsTheValue() {
        SeekBarConfig row = show(new SeekBarConfig(activity, attrs("baseSize")));
        // Max and progress are set before binding, and the model is expected to hold 100 right
        // after setIconModel.
        row.setMaxProgress(320);
        row.setProgress(100);
        row.setIconModel(model);
        assertEquals(100, (int) model.baseSize.getValue());

        // The tests depend on the row's child order: child 1 is the value text and child 2 the
        // seek bar.
        drag((SeekBar) row.getChildAt(2));

        // Three quarters of 320 is 240. The bar's padding shifts the exact value, hence only a
        // lower bound.
        assertTrue(row.getProgress() > 200);
        assertEquals(row.getProgress(), (int) model.baseSize.getValue());
        assertEquals(String.valueOf(row.getProgress()), ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void callersSeekBarListenerTakesOver() {
        SeekBarConfig row = show(new SeekBarConfig(activity, attrs("posX")));
        row.setIconModel(model);
        int[] heard = {-1};
        // With its own listener set, the row is expected to pass progress to that listener only.
        // The checks below expect posX and the value text, still 0, to stay unchanged.
        row.setListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { heard[0] = progress; }
            @Override public void onStartTrackingTouch(SeekBar s) {}
            @Override public void onStopTrackingTouch(SeekBar s) {}
        });
        int before = model.posX.getValue();

        drag((SeekBar) row.getChildAt(2));

        assertEquals(row.getProgress(), heard[0]);
        assertEquals(before, (int) model.posX.getValue());
        assertEquals("0", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void choosingASpinnerEntryGivenInTheLayoutWritesTheField() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.label, "Direction")
                .addAttribute(R.attr.field, "shadowDir")
                .addAttribute(android.R.attr.entries, "@android:array/emailAddressTypes").build();
        SpinnerConfig row = show(new SpinnerConfig(activity, attrs));
        row.setIconModel(model);
        Spinner spinner = (Spinner) row.getChildAt(1);
        assertEquals(4, spinner.getAdapter().getCount());

        spinner.setSelection(2); // what the spinner's drop-down does with the user's choice
        // The spinner's item-selected callback is posted to the main looper, so it runs only on
        // idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, row.getSelected());
        assertEquals(2, (int) model.shadowDir.getValue());
    }

    @Test
    public void tappingTheSwitchRowWritesTheFieldUnlessDisabled() {
        SwitchConfig row = show(new SwitchConfig(activity, attrs("noBG")));
        // The switch starts from the model's value, so a click is expected to flip it, not set a
        // fixed state.
        row.setChecked(model.noBG.getValue());
        row.setIconModel(model);
        boolean before = model.noBG.getValue();

        row.performClick();
        assertEquals(!before, model.noBG.getValue());

        // Once disabled, a click is expected to leave the field as the first click left it.
        row.setEnabled(false);
        row.performClick();
        assertEquals(!before, model.noBG.getValue());
    }

    @Test
    public void pickingAColourInTheDialogWritesTheField() {
        ColorConfig row = show(new ColorConfig(activity, attrs("baseColor")));
        row.setColor(0xFF112233);
        row.setIconModel(model);

        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = findEditText(dialog.getWindow().getDecorView());
        // The dialog shows the row's colour as eight uppercase hex digits, alpha first.
        assertEquals("#FF112233", hex.getText().toString());
        hex.setText("#FF336699");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal and the model write finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(0xFF336699, (int) model.baseColor.getValue());
    }

    /**
     * Searches depth first in child order and returns the first EditText, or null when the tree
     * has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void bindPreferencesMirrorsTheSwitchIntoItsPreference() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.label, "Crop")
                .addAttribute(R.attr.prefKey, "crop").addAttribute(R.attr.defaultValue, "true").build();
        SwitchConfig row = show(new SwitchConfig(activity, attrs));
        SharedPreferences prefs = activity.getPreferences(0);

        // The stored false differs from the layout default, so the first click gives true only if
        // bindPreferences loaded it. Each getBoolean below uses the opposite default, so a missing
        // key fails the check.
        prefs.edit().putBoolean("crop", false).commit();

        row.bindPreferences(prefs);
        row.performClick();
        assertTrue(prefs.getBoolean("crop", false));
        row.performClick();
        assertFalse(prefs.getBoolean("crop", true));
    }
}

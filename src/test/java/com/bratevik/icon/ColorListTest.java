/*
 * Robolectric tests of the ColorList activity, a grid of colour cells. A tap marks a cell by
 * setting its alpha to 0.5, a second tap on the same cell clears the mark, and tapping another
 * cell moves it; the choose button returns the marked colour under "color" with RESULT_OK, or
 * RESULT_CANCELED when nothing is marked. The grid's last cell opens ColorPicker only when Billing
 * reports a purchase, and its result is passed straight on. Each test builds its own activity, and
 * reset clears the purchase flag afterwards.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.bratevik.icon.billing.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorListTest {
    @After
    public void reset() {
        // The purchased flag outlives a test, so it is cleared after each one to keep the tests
        // independent of their order.
        Billing.setPurchasedForTest(false);
    }

    private ColorList start() {
        // setup takes the activity through create, start, resume and visible, so the grid has laid
        // out its cells before a tap.
        return Robolectric.buildActivity(ColorList.class).setup().get();
    }

    private View tap(ColorList activity, int position) {
        GridView grid = activity.findViewById(R.id.colorGrid);
        // getChildAt takes an index among the on-screen children, not an adapter position;
        // position 20 with first visible position 18 is child 2, so only visible positions can be
        // tapped.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // The position doubles as the item id passed to the click.
        grid.performItemClick(cell, position, position);
        return cell;
    }

    @Test
    public void chooseReturnsTheTappedCellsColor() {
        ColorList activity = start();
        View cell = tap(activity, 3);
        activity.findViewById(R.id.chooseButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected colour is read from the tapped cell's own background, so the test does not
        // depend on the palette.
        assertEquals(((ColorDrawable) cell.getBackground()).getColor(),
                shadowOf(activity).getResultIntent().getIntExtra("color", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondTapDeselectsAndChooseWithNothingCancels() {
        ColorList activity = start();
        View first = tap(activity, 1);
        View second = tap(activity, 4);
        // Tapping cell 4 has cleared the mark on cell 1, which is back at full alpha.
        assertEquals(1f, first.getAlpha(), 0f);
        assertEquals(0.5f, second.getAlpha(), 0f);

        // Tapping the marked cell again clears the mark, so choose then finds nothing to return.
        tap(activity, 4);
        assertEquals(1f, second.getAlpha(), 0f);
        activity.findViewById(R.id.chooseButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A fresh activity is used so the cancel button is checked apart from the choose path.
        activity = start();
        tap(activity, 2);
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h200dp")
    public void tappingAfterScrollingAwayFromTheSelectedCellMovesTheSelection() {
        ColorList activity = start();
        GridView grid = activity.findViewById(R.id.colorGrid);
        // With a 200dp-high screen the grid shows three rows, so jumping to 20 scrolls cell 2 off
        // screen before the tap there.
        grid.setSelection(20);                                  // the grid shows three rows
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, 20);
        grid.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = tap(activity, 2);
        // The new cell is marked even though the view of the earlier selection was off screen when
        // it was tapped.
        assertEquals(0.5f, cell.getAlpha(), 0f);
        activity.findViewById(R.id.chooseButton).performClick();
        // The result is compared with the adapter's colour for position 2 rather than with a
        // cell's background.
        assertEquals(ColorAdapter.getColor(2), shadowOf(activity).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void customCellNeedsProThenPassesThePickersResultOn() {
        ColorList activity = start();
        GridView grid = activity.findViewById(R.id.colorGrid);
        // The custom cell is the grid's last position.
        int custom = grid.getCount() - 1;
        tap(activity, custom);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a purchase a dialog is shown and ColorPicker is not started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Billing.setPurchasedForTest(true);
        // The preColor given to ColorList is expected to reach ColorPicker unchanged.
        activity = Robolectric.buildActivity(ColorList.class,
                new Intent().putExtra("preColor", 0xff00ff00)).setup().get();
        tap(activity, custom);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColorPicker.class.getName(), picker.getComponent().getClassName());
        assertEquals(0xff00ff00, picker.getIntExtra("preColor", 0));

        // Stands in for ColorPicker returning a colour, which ColorList must return as its own
        // result and then finish.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("color", 0xff123456));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0xff123456, shadowOf(activity).getResultIntent().getIntExtra("color", 0));
        assertTrue(activity.isFinishing());
    }
}

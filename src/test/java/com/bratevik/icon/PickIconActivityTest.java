/*
 * Checks the icon picker activity. Its category spinner lists "All" and then each category, and
 * choosing a category shrinks the grid. Tapping a cell returns the same extras that a MaterialIcon
 * for that file writes, and the search view keeps only names containing the query. Search results
 * arrive off the main thread, so those checks poll with awaitCount rather than idling once.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevik.icon.image.MaterialIcon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickIconActivityTest {
    private PickIconActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // setup() brings the activity to resumed; idling the main looper afterwards lets the first
        // grid contents be applied before any count is read.
        activity = Robolectric.buildActivity(PickIconActivity.class).setup().get();
        grid = activity.findViewById(R.id.iconRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The filter works on a background thread and publishes on the main one. */
    private void awaitCount(int count) throws InterruptedException {
        // Tries up to 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // each round so a posted result is applied; the final assert reports the count if it never
        // arrived.
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoryNarrowsTheGridAndATapReturnsTheIcon() {
        Spinner spinner = activity.findViewById(R.id.categorySpinner);
        List<Object> categories = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++)
            categories.add(spinner.getItemAtPosition(i));
        assertEquals(Arrays.asList("All", "action", "content"), categories);
        assertEquals(4, grid.getAdapter().getItemCount());

        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 under "content" is remove.xml, which the expected Intent below is built from.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent expected = new Intent();
        // The expected extras come from MaterialIcon.putData itself, so the comparison goes key by
        // key without naming any key.
        new MaterialIcon("content/remove.xml").putData(expected);
        Bundle extras = shadowOf(activity).getResultIntent().getExtras();
        for (String key : expected.getExtras().keySet())
            assertEquals(expected.getExtras().get(key), extras.get(key));
    }

    @Test
    public void searchKeepsTheNamesThatContainTheQuery() throws InterruptedException {
        SearchView search = activity.findViewById(R.id.searchView);
        // The uppercase query still matches the lowercase names, so the match ignores case.
        search.setQuery("M", false);
        awaitCount(2); // home, remove; not android under "action"
        search.setQuery("act", false);
        awaitCount(0); // the category is no part of the name
        // An empty query brings back all four icons.
        search.setQuery("", false);
        awaitCount(4);
    }
}

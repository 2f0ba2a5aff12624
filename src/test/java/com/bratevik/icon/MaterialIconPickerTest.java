/*
 * Drives the material icon picker under Robolectric with native graphics. It checks the toolbar
 * title and the category entries, then narrows the icon list by a category and then by a search
 * query. It lays the list out, taps the remaining cell's image and renders the returned category
 * and file extras back into a bitmap. After each change, idle drains the loopers so that filtered
 * results reach the adapter before counts are read.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevik.icon.model.IconRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialIconPickerTest {
    /**
     * Runs pending work on every looper Robolectric tracks, then on the main looper, so background
     * filtering and the main-thread publishing it posts both complete.
     */
    private static void idle() {
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void narrowsByCategoryAndSearchAndReturnsTappedIcon() throws Exception {
        MaterialIconPicker activity = Robolectric.buildActivity(MaterialIconPicker.class).setup().get();
        assertEquals("Material Icons", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        Spinner spinner = activity.findViewById(R.id.category_spinner);
        RecyclerView list = activity.findViewById(R.id.icon_list);
        assertEquals("All", spinner.getItemAtPosition(0));
        assertEquals("pointed", spinner.getItemAtPosition(2));
        idle();
        assertEquals(4, list.getAdapter().getItemCount());

        // Entry 2 is the "pointed" category asserted above; it keeps 2 of the 4 icons.
        spinner.setSelection(2);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) activity.findViewById(R.id.search)).setQuery("dia", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // Without measure and layout no view holders are bound, so there would be no cell to read
        // or tap.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(0);
        assertEquals("diamond", ((TextView) cell.itemView.findViewById(R.id.itemTextView)).getText().toString());
        cell.itemView.findViewById(R.id.itemImgView).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The returned extras are rebuilt into an IconRef and drawn at 64 px, so the check covers
        // the whole path from tap to bitmap; (32, 32) is the centre and (2, 2) a corner that must
        // be fully transparent.
        Bitmap icon = new IconRef(result.getStringExtra("category"), result.getStringExtra("file")).loadBitmap(activity, 64);
        assertEquals(64, icon.getWidth());
        assertEquals(0xFFFB8C00, icon.getPixel(32, 32));
        assertEquals(0, icon.getPixel(2, 2));
    }
}

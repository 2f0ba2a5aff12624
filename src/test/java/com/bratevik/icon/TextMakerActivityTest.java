/*
 * Exercises the text maker activity. The preview follows the typed text, the size seek bar and the
 * font spinner, and pressing back returns an intent that TextImage turns into a drawn bitmap. A
 * font marked "(Pro)" falls back to entry 0 with a dialog unless Billing reports a purchase. A
 * landscape configuration inflates the land binding. The purchase flag is set through a static
 * call, so reset clears it after every test to keep one test's purchase from reaching the next.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bratevik.icon.billing.Billing;
import com.bratevik.icon.databinding.ActivityTextMakerBindingLandImpl;
import com.bratevik.icon.image.TextImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMakerActivityTest {
    private TextMakerActivity activity;

    @After
    public void reset() {
        Billing.setPurchasedForTest(false);
    }

    /**
     * Builds and resumes a fresh activity and idles so posted work has run; the Pro test calls it
     * a second time after changing the purchase state.
     */
    private void start() {
        activity = Robolectric.buildActivity(TextMakerActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The control inside a settings row. */
    private <T> T control(int rowId, Class<T> type) {
        ViewGroup row = activity.findViewById(rowId);
        for (int i = 0; i < row.getChildCount(); i++)
            if (type.isInstance(row.getChildAt(i)))
                return type.cast(row.getChildAt(i));
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void previewFollowsTextSizeAndFontAndBackReturnsTheTextImage() throws Exception {
        start();
        TextView preview = activity.findViewById(R.id.textPreviewTxt);
        float density = activity.getResources().getDisplayMetrics().density;
        // Sizes are in dp, so the pixel size is the value times density: at density 1.5 the
        // default 40 gives 60 px, and the 70 set below gives 105 px.
        assertEquals(40 * density, preview.getTextSize(), 0.01);

        ((EditText) activity.findViewById(R.id.textMakerEdit)).setText("Ab");
        control(R.id.textSizeConfig, SeekBar.class).setProgress(70);
        // Entry 4 must yield the dejavu_serif font resource; the check is by identity, not
        // equality.
        control(R.id.textTypefaceConfig, Spinner.class).setSelection(4);
        idle();
        assertEquals("Ab", preview.getText().toString());
        assertEquals(70 * density, preview.getTextSize(), 0.01);
        assertSame(ResourcesCompat.getFont(activity, R.font.dejavu_serif), preview.getTypeface());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent is decoded back into a TextImage and drawn at 64 x 64; more than 200
        // of the 4096 pixels must have alpha above 128 for "Ab" to count as drawn.
        Bitmap bmp = TextImage.createFromIntent(shadowOf(activity).getResultIntent()).load(activity, 64);
        int drawn = 0;
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++)
                if ((bmp.getPixel(x, y) >>> 24) > 128)
                    drawn++;
        assertTrue(drawn > 200);
    }

    @Test
    public void proFontGoesBackToTheFirstWhileUnpaid() {
        start();
        Spinner fonts = control(R.id.textTypefaceConfig, Spinner.class);
        assertTrue(fonts.getItemAtPosition(5).toString().endsWith("(Pro)"));
        // Unpaid, selecting the Pro entry must send the spinner back to 0 and show a dialog.
        fonts.setSelection(5);
        idle();
        assertEquals(0, fonts.getSelectedItemPosition());
        assertNotNull(ShadowDialog.getLatestDialog());

        // With the purchase set and the old dialog cleared, a new activity must keep entry 5 and
        // show no dialog.
        Billing.setPurchasedForTest(true);
        ShadowDialog.reset();
        start();
        fonts = control(R.id.textTypefaceConfig, Spinner.class);
        fonts.setSelection(5);
        idle();
        assertEquals(5, fonts.getSelectedItemPosition());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeInflatesTheLandBinding() {
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The land qualifier makes data binding choose the generated land implementation for the
        // content view's first child.
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof ActivityTextMakerBindingLandImpl);
    }
}

/*
 * Checks that Utils.isPro follows Billing's purchase flag and that it opens a dialog only when
 * asked and nothing was bought. ShadowDialog records the latest dialog shown.
 */
package com.bratevik.icon.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.bratevik.icon.billing.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @After
    public void reset() {
        // The purchase flag is static and outlives a test, so it is cleared after each one.
        Billing.setPurchasedForTest(false);
    }

    @Test
    public void isProFollowsPurchaseAndShowsDialogOnlyWhenAsked() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        assertFalse(Utils.isPro(activity, false));
        assertNull(ShadowDialog.getLatestDialog());

        assertFalse(Utils.isPro(activity, true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Billing.setPurchasedForTest(true);
        // This drops the dialog from the second call, so the null check sees only what the third
        // call did.
        ShadowDialog.reset();
        assertTrue(Utils.isPro(activity, true));
        assertNull(ShadowDialog.getLatestDialog());
    }
}

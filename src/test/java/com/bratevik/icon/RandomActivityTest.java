/*
 * Seeds the random activity with a fixed Random and taps its button three times. After each tap it
 * reads the 720 x 1280 pixels of the shown bitmap and compares them with those from the previous
 * round. Each tap must change some pixels, but no more than one scaled tile covers.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RandomActivityTest {
    @Test
    public void eachGenerateTapStampsANewTile() {
        RandomActivity activity = Robolectric.buildActivity(RandomActivity.class).setup().get();
        // A fixed seed of 7 makes the values the activity draws repeat on every run.
        activity.random = new Random(7);
        ImageView picture = activity.findViewById(R.id.random_img);
        ViewGroup screen = (ViewGroup) picture.getParent();
        int[] before = new int[720 * 1280], after = new int[720 * 1280];
        for (int tap = 0; tap < 3; tap++) {
            // The button is taken as the second child of the image's parent view.
            screen.getChildAt(1).performClick();
            ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixels(after, 0, 720, 0, 0, 720, 1280);
            int changed = 0;
            for (int i = 0; i < after.length; i++)
                if (after[i] != before[i]) changed++;
            // a 256 px tile scaled under one half covers at most 128 x 128 px
            assertTrue(changed > 0 && changed <= 128 * 128 + 1024);
            // The new frame becomes the baseline, so each tap is measured against the frame just
            // before it rather than the all-zero first array.
            System.arraycopy(after, 0, before, 0, after.length);
        }
    }
}

/*
 * Starts the settings activity and checks that the platform fragment in pref_fragment is visible
 * and, as a PrefFragment, has a preference screen loaded.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void opensThePreferenceScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.pref_fragment);
        assertTrue(fragment.isVisible());
        assertNotNull(((PrefFragment) fragment).getPreferenceScreen());
    }
}

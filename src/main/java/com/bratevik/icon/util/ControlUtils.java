/*
 * Maps an editor tab position to its title string and to a newly made fragment. The two switches
 * must keep the same order.
 */
package com.bratevik.icon.util;

import androidx.fragment.app.Fragment;

import com.bratevik.icon.R;
import com.bratevik.icon.fragments.BGFragment;
import com.bratevik.icon.fragments.ExportFragment;
import com.bratevik.icon.fragments.IconFragment;
import com.bratevik.icon.fragments.ShadowFragment;

/**
 * The editor's tabs, by position: 0 Icon, 1 Background, 2 Shadow, 3 Export.
 */
public class ControlUtils {
    public static int getTitleRes(int position) {
        switch (position) {
            case 0: return R.string.icon;
            case 1: return R.string.background;
            case 2: return R.string.shadow;
            // Any position other than 0 to 2 falls to Export, in both methods.
            default: return R.string.export_tab;
        }
    }

    public static Fragment getFragmentAtPosition(int position) {
        switch (position) {
            // Each call builds a new fragment instance.
            case 0: return new IconFragment();
            case 1: return new BGFragment();
            case 2: return new ShadowFragment();
            default: return new ExportFragment();
        }
    }
}

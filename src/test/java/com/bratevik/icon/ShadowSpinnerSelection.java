package com.bratevik.icon;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix, applied to every run by robolectric.properties: Robolectric 4.18.1 calls a spinner's
 * item-selected listener at once on every setSelection, even for the entry already selected, where a
 * device tells the listener only of a change, at the next layout. The app's action spinners set
 * themselves back to entry 0 from that listener, which Robolectric turns into endless recursion.
 */
@Implements(AbsSpinner.class)
public class ShadowSpinnerSelection extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        reflector(Real.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface Real {
        @Direct
        void setSelection(int position);
    }
}

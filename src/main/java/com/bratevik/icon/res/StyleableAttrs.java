package com.bratevik.icon.res;

import com.bratevik.icon.R;

/**
 * The attributes each settings row in com.bratevik.icon.view reads with obtainStyledAttributes.
 * Each array holds its ids in ascending order, as obtainStyledAttributes wants them (aapt numbers
 * the app's attributes in the order of res/values/attrs.xml); the rows read them by index.
 */
public final class StyleableAttrs {
    /** 0 = default value, 1 = preference key, 2 = label text, 3 = model field. */
    public static final int[] SwitchConfig = {R.attr.defaultValue, R.attr.prefKey, R.attr.label, R.attr.field};
    /** 0 = label text, 1 = model field. */
    public static final int[] SeekBarConfig = {R.attr.label, R.attr.field};
    /** 0 = entries, 1 = label text, 2 = model field. */
    public static final int[] SpinnerConfig = {android.R.attr.entries, R.attr.label, R.attr.field};
    /** 0 = label text, 1 = model field. */
    public static final int[] ColorConfig = {R.attr.label, R.attr.field};

    private StyleableAttrs() {}
}

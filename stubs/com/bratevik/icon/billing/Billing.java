package com.bratevik.icon.billing;

import android.content.Context;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers "not
 * purchased", and a purchase attempt never goes through. Only a test's own call to
 * {@link #setPurchasedForTest} marks the pro upgrade as bought.
 */
public final class Billing {
    private static boolean purchased;

    private Billing() {}

    public static boolean isPurchased(Context context) {
        return purchased;
    }

    /** Asks the store to buy pro; the stand-in always answers unpaid. */
    public static boolean purchase(Context context) {
        return false;
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}

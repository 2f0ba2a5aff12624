package com.bratevik.icon;

/**
 * Ids of the binding variables, as the binding classes use them.
 */
public class BR {
    /**
     * These ids must match the cases in convertBrIdToString; _all stays 0.
     */
    public static final int _all = 0;
    public static final int icon = 1;
    public static final int pro = 2;
}

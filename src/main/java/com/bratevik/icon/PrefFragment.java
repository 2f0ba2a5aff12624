/*
 * Shows the preferences declared in R.xml.prefs, adding them before the superclass builds the view
 * that displays them.
 */
package com.bratevik.icon;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PrefFragment extends PreferenceFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        addPreferencesFromResource(R.xml.prefs);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

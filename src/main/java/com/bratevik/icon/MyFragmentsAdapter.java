/*
 * Supplies the four configuration pages; ControlUtils builds the fragment for each position.
 */
package com.bratevik.icon;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bratevik.icon.util.ControlUtils;

public class MyFragmentsAdapter extends FragmentStateAdapter {
    MyFragmentsAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager,lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ControlUtils.getFragmentAtPosition(position);
    }

    @Override
    public int getItemCount() {
        // Positions 0 to 3 also feed ControlUtils.getTitleRes for the tab titles in MainActivity.
        return 4;
    }
}

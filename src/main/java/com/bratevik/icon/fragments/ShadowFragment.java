/*
 * Shows the shadow settings tab. onCreateView binds the layout to the activity-scoped IconModel
 * shared with the other tabs, and onStart passes that model to each of the five config views.
 */
package com.bratevik.icon.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bratevik.icon.databinding.FragmentShadowBinding;
import com.bratevik.icon.icon.IconModel;

public class ShadowFragment extends Fragment {
    private static final String TAG = ShadowFragment.class.getSimpleName();

    private FragmentShadowBinding binding;

    private IconModel iconModel;

    public ShadowFragment() {
        Log.d(TAG, "ShadowFragment()");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShadowBinding.inflate(inflater, container, false);
        // Same activity-scoped instance as the other tabs; the logged hash code lets that be
        // checked.
        iconModel = ViewModelProviders.of(getActivity()).get(IconModel.class);
        Log.d(TAG, "onCreateView: IconModel = " + iconModel.hashCode());
        // Bound values follow this view's lifecycle, so a destroyed tab view stops observing.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setIcon(iconModel);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView has set binding and iconModel.
        setupListeners();
    }

    private void setupListeners() {
        binding.shadowColorConfig.setIconModel(iconModel);
        binding.shadowDirConfig.setIconModel(iconModel);
        binding.tintConfig.setIconModel(iconModel);
        binding.tintDirConfig.setIconModel(iconModel);
        binding.shadowAlphaConfig.setIconModel(iconModel);
    }
}

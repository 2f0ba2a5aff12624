/*
 * Shows the base-icon settings tab, sharing the activity-scoped IconModel with the other tabs
 * through data binding. onStart passes the model to each config view and wires the base-icon
 * spinner, whose entries 1 to 3 start an icon-pack picker, a text maker or the system image
 * picker. These are started through the activity, so their results arrive with codes 100, 200 and
 * 300 in the activity's onActivityResult, not here.
 */
package com.bratevik.icon.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bratevik.icon.PickIconActivity;
import com.bratevik.icon.TextMakerActivity;
import com.bratevik.icon.databinding.FragmentIconBinding;
import com.bratevik.icon.icon.IconModel;

public class IconFragment extends Fragment {
    private static final String TAG = IconFragment.class.getSimpleName();

    private FragmentIconBinding binding;

    private IconModel iconModel;

    public IconFragment() {
        Log.d(TAG, "IconFragment()");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIconBinding.inflate(inflater, container, false);
        // Scoped to the activity, so this is the same instance the background and shadow tabs get.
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
        binding.baseSizeConfig.setIconModel(iconModel);
        binding.posXConfig.setIconModel(iconModel);
        binding.posYConfig.setIconModel(iconModel);
        binding.baseCropConfig.setIconModel(iconModel);
        binding.noFillConfig.setIconModel(iconModel);
        binding.baseColorConfig.setIconModel(iconModel);
        binding.baseIconConfig.setListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int    position, long id) {
                Log.d(TAG, "onItemSelected: "+position);
                // Position 0 is the placeholder and matches no case. The spinner is reset to it
                // after each call, because a spinner reports only changes, so without the reset
                // the same entry could not start its screen twice in a row.
                switch (position) {
                    case 1:         // Pick icon pack
                        Intent intent = new Intent(getContext(), PickIconActivity.class);
                        getActivity().startActivityForResult(intent, 100);
                        break;
                    case 2:         // Write text
                        intent = new Intent(getContext(), TextMakerActivity.class);
                        getActivity().startActivityForResult(intent, 200);
                        break;
                    case 3:         // Select image
                        intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        getActivity().startActivityForResult(intent, 300);
                        break;
                }

                // set selection to default
                parent.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}

/*
 * Shows the background settings tab. It is bound to the IconModel instance that ViewModelProviders
 * scopes to the host activity, so every tab that asks with getActivity() edits the same model.
 * onCreateView inflates the layout and binds the model. onStart passes the model to each config
 * view and attaches the shape and background-type spinner listeners. A chosen background colour is
 * written to the model here, while an image pick is only started here, with request code 400.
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

import com.bratevik.colorpickerlib.ColorPickerDialog;
import com.bratevik.icon.databinding.FragmentBgBinding;
import com.bratevik.icon.icon.IconModel;
import com.bratevik.icon.util.Utils;

public class BGFragment extends Fragment {
    private static final String TAG = BGFragment.class.getSimpleName();

    private FragmentBgBinding binding;

    private IconModel iconModel;

    public BGFragment() {
        Log.d(TAG, "BGFragment() ");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBgBinding.inflate(inflater, container, false);
        // Scoped to the activity rather than this fragment, so this is the instance the other tabs
        // share; the logged hash code lets that be checked.
        iconModel = ViewModelProviders.of(getActivity()).get(IconModel.class);
        Log.d(TAG, "onCreateView: IconModel = " + iconModel.hashCode());
        // Bound values follow this view's lifecycle, so a destroyed tab view stops observing.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setIcon(iconModel);
        // Computed once per view creation, with false as the second argument, unlike the listeners
        // below, which pass true.
        binding.setPro(Utils.isPro(getContext(), false));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView has set binding and iconModel, which
        // setUpListeners reads.
        setUpListeners();
    }

    private void setUpListeners() {
        binding.noBgConfig.setIconModel(iconModel);
        binding.dropShadowDistanceConfig.setIconModel(iconModel);
        binding.blurRadiusConfig.setIconModel(iconModel);
        binding.paddingConfig.setIconModel(iconModel);
        binding.roundRadiusConfig.setIconModel(iconModel);
        binding.dropShadowAngleConfig.setIconModel(iconModel);
        binding.dropShadowEnabledConfig.setIconModel(iconModel);
        binding.bgShapeConfig.setListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int    position, long id) {
                // Positions 0 to 2 are stored for anyone. Position 3 or higher is stored only when
                // Utils.isPro(getContext(), true) returns true; otherwise 0 is passed back to the
                // control and bgShape keeps its old value.
                if (position < 3 || Utils.isPro(getContext(), true)) {
                    iconModel.bgShape.setValue(position);
                } else {
                    binding.bgShapeConfig.setSelected(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        binding.bgTypeConfig.setSelected(0);
        binding.bgTypeConfig.setListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int    position, long id) {
                // Each call ends by resetting the spinner to 0, because a spinner reports only
                // changes, so the same entry could not be chosen twice in a row. The reset itself
                // comes back here as position 0, which matches no branch.
                Log.d(TAG, "onItemSelected: "+position);
                // Position 1 opens a colour picker seeded with the current bgColor. Choosing a
                // colour sets bgType to 1 and then bgColor, and cancelling leaves the model
                // unchanged.
                if (position == 1) {
                    new ColorPickerDialog.Builder(getContext())
                            .setCurrentColor(iconModel.bgColor.getValue())
                            .setListener(new ColorPickerDialog.OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int newColor) {
                                    iconModel.bgType.setValue(1);
                                    iconModel.bgColor.setValue(newColor);
                                }

                                @Override
                                public void onCancelled() {

                                }
                            })
                            .show();
                } else if (position == 2) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // Started through the activity, so the picked image is delivered to the
                    // activity's onActivityResult with code 400, not to this fragment.
                    getActivity().startActivityForResult(intent, 400);
                }

                // set selection to default
                parent.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
}

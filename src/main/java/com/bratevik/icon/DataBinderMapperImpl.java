/*
 * Turns an inflated data-binding layout into its generated binding object. getDataBinder picks the
 * layout by id and then checks the root view's tag. getLayoutId goes the other way, from tag to
 * id, and convertBrIdToString names the BR variable ids. The tags and ids here must match the ones
 * the layouts and binding classes use. An unknown id or tag gives null or 0, read by the merging
 * mapper as no match.
 */
package com.bratevik.icon;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.databinding.FragmentBgBindingImpl;
import com.bratevik.icon.databinding.FragmentIconBindingImpl;
import com.bratevik.icon.databinding.FragmentShadowBindingImpl;
import com.bratevik.icon.databinding.FragmentExportBindingImpl;
import com.bratevik.icon.databinding.ActivityTextMakerBindingImpl;
import com.bratevik.icon.databinding.ActivityTextMakerBindingLandImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps each data-binding layout, by the tag on its root view, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A binding layout is inflated with a tag on its root, so an untagged view is rejected
        // with an exception rather than a null.
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (layoutId == R.layout.fragment_icon) {
            if ("layout/fragment_icon_0".equals(tag)) return new FragmentIconBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_icon is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_bg) {
            if ("layout/fragment_bg_0".equals(tag)) return new FragmentBgBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_bg is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_shadow) {
            if ("layout/fragment_shadow_0".equals(tag)) return new FragmentShadowBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_shadow is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_export) {
            if ("layout/fragment_export_0".equals(tag)) return new FragmentExportBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        // This layout has a portrait and a landscape variant, told apart only by the tag prefix
        // "layout/" or "layout-land/", and each has its own binding class.
        if (layoutId == R.layout.activity_text_maker) {
            if ("layout/activity_text_maker_0".equals(tag)) return new ActivityTextMakerBindingImpl(component, view);
            if ("layout-land/activity_text_maker_0".equals(tag)) return new ActivityTextMakerBindingLandImpl(component, view);
            throw new IllegalArgumentException("The tag for activity_text_maker is invalid. Received: " + tag);
        }
        // Layout ids not listed above are no match for this mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null for every id: none of the layouts above is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_icon_0".equals(tag)) return R.layout.fragment_icon;
        if ("layout/fragment_bg_0".equals(tag)) return R.layout.fragment_bg;
        if ("layout/fragment_shadow_0".equals(tag)) return R.layout.fragment_shadow;
        if ("layout/fragment_export_0".equals(tag)) return R.layout.fragment_export;
        // Both variants map back to the one layout id.
        if ("layout/activity_text_maker_0".equals(tag) || "layout-land/activity_text_maker_0".equals(tag)) return R.layout.activity_text_maker;
        // 0 is never a valid resource id, so it stands for an unknown tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all: return "_all";
            case BR.icon: return "icon";
            case BR.pro: return "pro";
            default: return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

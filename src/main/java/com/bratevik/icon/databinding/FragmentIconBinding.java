/*
 * Declares the binding for the fragment_icon layout. It exposes seven config views as final
 * fields: one ColorConfig, two SwitchConfig, one SpinnerConfig and three SeekBarConfig. It also
 * holds a bindable IconModel that a subclass applies through setIcon, and getIcon returns that
 * model, or null until one is set. The inflate and bind factories all resolve to
 * R.layout.fragment_icon; those without a component argument supply DataBindingUtil's default
 * component.
 */
package com.bratevik.icon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;
import com.bratevik.icon.view.ColorConfig;
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;
import com.bratevik.icon.view.SwitchConfig;

public abstract class FragmentIconBinding extends ViewDataBinding {
  @NonNull
  public final ColorConfig baseColorConfig;

  @NonNull
  public final SwitchConfig baseCropConfig;

  @NonNull
  public final SpinnerConfig baseIconConfig;

  @NonNull
  public final SeekBarConfig baseSizeConfig;

  @NonNull
  public final SwitchConfig noFillConfig;

  @NonNull
  public final SeekBarConfig posXConfig;

  @NonNull
  public final SeekBarConfig posYConfig;

  @Bindable
  protected IconModel mIcon;

  protected FragmentIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorConfig baseColorConfig, SwitchConfig baseCropConfig, SpinnerConfig baseIconConfig,
      SeekBarConfig baseSizeConfig, SwitchConfig noFillConfig, SeekBarConfig posXConfig,
      SeekBarConfig posYConfig) {
    // Only stores the views it is given; _localFieldCount goes to ViewDataBinding, which sizes its
    // observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseColorConfig = baseColorConfig;
    this.baseCropConfig = baseCropConfig;
    this.baseIconConfig = baseIconConfig;
    this.baseSizeConfig = baseSizeConfig;
    this.noFillConfig = noFillConfig;
    this.posXConfig = posXConfig;
    this.posYConfig = posYConfig;
  }

  public abstract void setIcon(@Nullable IconModel icon);

  @Nullable
  public IconModel getIcon() {
    return mIcon;
  }

  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentIconBinding>inflateInternal(inflater, R.layout.fragment_icon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root stays detached.
    return ViewDataBinding.<FragmentIconBinding>inflateInternal(inflater, R.layout.fragment_icon, null, false, component);
  }

  @NonNull
  public static FragmentIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for the fragment_icon layout id to this type.
    return (FragmentIconBinding)bind(component, view, R.layout.fragment_icon);
  }
}

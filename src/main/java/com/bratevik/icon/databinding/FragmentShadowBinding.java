/*
 * Declares the binding for the fragment_shadow layout, which holds the five config views and the
 * bindable IconModel. It offers static inflate and bind factories that go through ViewDataBinding
 * and DataBindingUtil, and subclasses must implement setIcon.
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

public abstract class FragmentShadowBinding extends ViewDataBinding {
  @NonNull
  public final SeekBarConfig shadowAlphaConfig;

  @NonNull
  public final ColorConfig shadowColorConfig;

  @NonNull
  public final SpinnerConfig shadowDirConfig;

  @NonNull
  public final SeekBarConfig tintConfig;

  @NonNull
  public final SpinnerConfig tintDirConfig;

  /**
   * Subclasses write this in setIcon; getIcon returns whatever was last stored, which may be null.
   */
  @Bindable
  protected IconModel mIcon;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
   * subclass tracks. The view arguments are stored as given, already cast to their types.
   */
  protected FragmentShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBarConfig shadowAlphaConfig, ColorConfig shadowColorConfig,
      SpinnerConfig shadowDirConfig, SeekBarConfig tintConfig, SpinnerConfig tintDirConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowAlphaConfig = shadowAlphaConfig;
    this.shadowColorConfig = shadowColorConfig;
    this.shadowDirConfig = shadowDirConfig;
    this.tintConfig = tintConfig;
    this.tintDirConfig = tintDirConfig;
  }

  public abstract void setIcon(@Nullable IconModel Icon);

  @Nullable
  public IconModel getIcon() {
    return mIcon;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShadowBinding>inflateInternal(inflater, R.layout.fragment_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the returned root view is not
    // attached anywhere.
    return ViewDataBinding.<FragmentShadowBinding>inflateInternal(inflater, R.layout.fragment_shadow, null, false, component);
  }

  @NonNull
  public static FragmentShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_shadow layout, and the result is cast to this type.
    return (FragmentShadowBinding)bind(component, view, R.layout.fragment_shadow);
  }
}

/*
 * Gives code using the fragment_bg layout typed access to nine settings views and two bindable
 * variables, an IconModel named icon and a Boolean named pro; the setters for both are left to
 * subclasses. The inflate methods build the tree from R.layout.fragment_bg, and the bind methods
 * wrap a tree that already exists. The overloads without a component pass DataBindingUtil's
 * default one on to the deprecated forms. The view fields are final and assigned once in the
 * constructor, in the order a subclass passes them.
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
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;
import com.bratevik.icon.view.SwitchConfig;

public abstract class FragmentBgBinding extends ViewDataBinding {
  @NonNull
  public final SpinnerConfig bgShapeConfig;

  @NonNull
  public final SpinnerConfig bgTypeConfig;

  @NonNull
  public final SeekBarConfig blurRadiusConfig;

  @NonNull
  public final SeekBarConfig dropShadowAngleConfig;

  @NonNull
  public final SeekBarConfig dropShadowDistanceConfig;

  @NonNull
  public final SwitchConfig dropShadowEnabledConfig;

  @NonNull
  public final SwitchConfig noBgConfig;

  @NonNull
  public final SeekBarConfig paddingConfig;

  @NonNull
  public final SeekBarConfig roundRadiusConfig;

  /**
   * Holds whatever setIcon last stored; it is null until then, and getIcon returns the same
   * reference.
   */
  @Bindable
  protected IconModel mIcon;

  @Bindable
  protected Boolean mPro;

  /**
   * Arguments must arrive in this order; swapping two of the same type would still compile and
   * point a field at the wrong view.
   */
  protected FragmentBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinnerConfig bgShapeConfig, SpinnerConfig bgTypeConfig, SeekBarConfig blurRadiusConfig,
      SeekBarConfig dropShadowAngleConfig, SeekBarConfig dropShadowDistanceConfig,
      SwitchConfig dropShadowEnabledConfig, SwitchConfig noBgConfig, SeekBarConfig paddingConfig,
      SeekBarConfig roundRadiusConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgShapeConfig = bgShapeConfig;
    this.bgTypeConfig = bgTypeConfig;
    this.blurRadiusConfig = blurRadiusConfig;
    this.dropShadowAngleConfig = dropShadowAngleConfig;
    this.dropShadowDistanceConfig = dropShadowDistanceConfig;
    this.dropShadowEnabledConfig = dropShadowEnabledConfig;
    this.noBgConfig = noBgConfig;
    this.paddingConfig = paddingConfig;
    this.roundRadiusConfig = roundRadiusConfig;
  }

  /**
   * Subclasses decide how a new icon reaches the views; this class only declares the setter.
   */
  public abstract void setIcon(@Nullable IconModel icon);

  @Nullable
  public IconModel getIcon() {
    return mIcon;
  }

  /**
   * Like setIcon, declared here and implemented by a subclass; getPro returns the stored value,
   * which may be null.
   */
  public abstract void setPro(@Nullable Boolean pro);

  @Nullable
  public Boolean getPro() {
    return mPro;
  }

  @NonNull
  public static FragmentBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bg, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBgBinding>inflateInternal(inflater, R.layout.fragment_bg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bg, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBgBinding>inflateInternal(inflater, R.layout.fragment_bg, null, false, component);
  }

  public static FragmentBgBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_bg by other means, this wraps it with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_bg; the layout id is passed so the matching
    // binding is chosen.
    return (FragmentBgBinding)bind(component, view, R.layout.fragment_bg);
  }
}

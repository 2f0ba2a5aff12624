/*
 * Gives code using the text maker layout typed access to four of its views and one nullable
 * Boolean variable, pro, and leaves how pro is applied to subclasses. The inflate methods build
 * the view tree from R.layout.activity_text_maker, and the bind methods wrap a tree that already
 * exists; both return the concrete binding. The view fields are final and set once in the
 * constructor, so callers can read them straight after inflating.
 */
package com.bratevik.icon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.R;
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;

public abstract class ActivityTextMakerBinding extends ViewDataBinding {
  @NonNull
  public final EditText textMakerEdit;

  @NonNull
  public final TextView textPreviewTxt;

  @NonNull
  public final SeekBarConfig textSizeConfig;

  @NonNull
  public final SpinnerConfig textTypefaceConfig;

  /**
   * Holds whatever setPro last stored; it is null until then, and getPro returns it as is.
   */
  @Bindable
  protected Boolean mPro;

  protected ActivityTextMakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText textMakerEdit, TextView textPreviewTxt, SeekBarConfig textSizeConfig,
      SpinnerConfig textTypefaceConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMakerEdit = textMakerEdit;
    this.textPreviewTxt = textPreviewTxt;
    this.textSizeConfig = textSizeConfig;
    this.textTypefaceConfig = textTypefaceConfig;
  }

  /**
   * Each implementation in this document stores the value, marks it dirty and asks for a rebind
   * that refreshes the typeface spinner.
   */
  public abstract void setPro(@Nullable Boolean pro);

  @Nullable
  public Boolean getPro() {
    return mPro;
  }

  @NonNull
  public static ActivityTextMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_text_maker, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTextMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTextMakerBinding>inflateInternal(inflater, R.layout.activity_text_maker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_text_maker, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTextMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTextMakerBinding>inflateInternal(inflater, R.layout.activity_text_maker, null, false, component);
  }

  public static ActivityTextMakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTextMakerBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from activity_text_maker; the cast assumes
    // that layout.
    return (ActivityTextMakerBinding)bind(component, view, R.layout.activity_text_maker);
  }
}

/*
 * Declares the binding for the fragment_export layout. It exposes the layout's seven views as
 * final fields and holds a bindable Boolean pro that a subclass applies through setPro. The static
 * inflate and bind methods create or attach an instance; the overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which ask ViewDataBinding to inflate
 * or bind R.layout.fragment_export.
 */
package com.bratevik.icon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratevik.icon.R;
import com.bratevik.icon.view.SpinnerConfig;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentExportBinding extends ViewDataBinding {
  @NonNull
  public final Button exportAndroidBtn;

  @NonNull
  public final Button exportFolderBtn;

  @NonNull
  public final TextView exportFolderTxt;

  @NonNull
  public final Button exportPngBtn;

  @NonNull
  public final Button grantPermissionBtn;

  @NonNull
  public final TextInputEditText iconNameText;

  @NonNull
  public final SpinnerConfig quickExportConfig;

  @Bindable
  protected Boolean mPro;

  protected FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button exportAndroidBtn, Button exportFolderBtn, TextView exportFolderTxt,
      Button exportPngBtn, Button grantPermissionBtn, TextInputEditText iconNameText,
      SpinnerConfig quickExportConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exportAndroidBtn = exportAndroidBtn;
    this.exportFolderBtn = exportFolderBtn;
    this.exportFolderTxt = exportFolderTxt;
    this.exportPngBtn = exportPngBtn;
    this.grantPermissionBtn = grantPermissionBtn;
    this.iconNameText = iconNameText;
    this.quickExportConfig = quickExportConfig;
  }

  /**
   * FragmentExportBindingImpl stores the flag, marks it dirty and requests a rebind; getPro
   * returns the stored value, which is null until one is set.
   */
  public abstract void setPro(@Nullable Boolean pro);

  @Nullable
  public Boolean getPro() {
    return mPro;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, null, false, component);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind for the fragment_export layout id to this type.
    return (FragmentExportBinding)bind(component, view, R.layout.fragment_export);
  }
}

/*
 * Builds a settings row from XML attributes (preference key, default value, label text, field
 * name) and lays out a label, a Switch and a bottom divider in code. Every checked change, from a
 * tap on the row or on the Switch or from setChecked, goes through onCheckedChanged to up to three
 * sinks: a SharedPreferences editor, a LiveData field and an OnToggleListener. Each sink is used
 * only after its setter has run, so call order decides which ones see the value loaded by
 * bindPreferences.
 */
package com.bratevik.icon.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

/**
 * Row that shows a label and a Switch and mirrors the switch state into a boolean preference once
 * bindPreferences has been called, and into its IconModel field once setIconModel has been called.
 */
public class SwitchConfig extends RelativeLayout implements Switch.OnCheckedChangeListener {
  private String prefKey;
  private SharedPreferences.Editor editor;
  private boolean defaultChecked;
  private Switch toggle;
  private OnToggleListener listener;
  private TextView label;
  private String fieldName;
  private MutableLiveData<Boolean> field;
  /**
   * Tapping anywhere on the row flips the Switch, but only while it is enabled, and the flip
   * reaches the sinks through onCheckedChanged like a direct tap.
   */
  private final OnClickListener clickListener = new OnClickListener(){
    @Override
    public void onClick(final View v) {
      if(toggle.isEnabled()) {
        toggle.setChecked(!toggle.isChecked());
      }
    }
  };
  
  public SwitchConfig(Context context) {
    super(context);
    // With null attrs every attribute falls back, so prefKey and fieldName are null,
    // defaultChecked is false and the label reads "null:".
    init(context, null);
  }
  
  public SwitchConfig(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }
  
  public SwitchConfig(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }
  
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SwitchConfig(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }
  
  private void init(Context context, AttributeSet attrs) {
    setClickable(true);
    TypedValue outValue = new TypedValue();
    // Passing true resolves references, so resourceId points at the theme's touch-feedback
    // drawable.
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    setBackgroundResource(outValue.resourceId);
    setOnClickListener(clickListener);
    // These are raw pixels, not dp.
    setPadding(3, 3, 3, 3);
    
    final String name;
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchConfig, 0, 0);
    try {
      prefKey = a.getString(R.styleable.SwitchConfig_prefKey);
      defaultChecked = a.getBoolean(R.styleable.SwitchConfig_defaultValue, false);
      name = a.getString(R.styleable.SwitchConfig_label);
      fieldName = a.getString(R.styleable.SwitchConfig_field);
    } finally {
      // Recycling in finally returns the TypedArray even if a read throws.
      a.recycle();
    }
    label = new TextView(context);
    label.setText(name + ":");
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      label.setTextAppearance(android.R.style.TextAppearance_DeviceDefault);
    }
    label.setGravity(Gravity.LEFT);
    // thin divider line along the bottom edge
    final View divider = new View(context);
    divider.setBackgroundColor(0xFFA0A0A0);
    toggle = new Switch(context);
    // The LEFT_OF rule on the label refers to the Switch by id, so it needs a generated id.
    toggle.setId(View.generateViewId());
    addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(toggle, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    addView(divider, LayoutParams.MATCH_PARENT, 1);
    final LayoutParams dividerParams = (LayoutParams) divider.getLayoutParams();
    dividerParams.addRule(ALIGN_PARENT_BOTTOM);
    final LayoutParams toggleParams = (LayoutParams) toggle.getLayoutParams();
    toggleParams.addRule(ALIGN_PARENT_RIGHT);
    toggleParams.addRule(CENTER_VERTICAL);
    toggleParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.right_margin);
    final LayoutParams labelParams = (LayoutParams) label.getLayoutParams();
    labelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.left_margin);
    labelParams.addRule(CENTER_VERTICAL);
    labelParams.addRule(ALIGN_PARENT_LEFT);
    // The label stops at the Switch's left edge, so long text wraps instead of running under it.
    labelParams.addRule(LEFT_OF, toggle.getId());
    toggle.setOnCheckedChangeListener(this);
  }
  
  public void bindPreferences(SharedPreferences preferences) {
    // The editor is still null here, so loading the stored value does not write it back. If the
    // value differs from the current state, an already set field or listener is notified.
    toggle.setChecked(preferences.getBoolean(prefKey, defaultChecked));
    // From here on every change, including ones made through setChecked(), is saved under prefKey with
    // apply(), which does not block the caller.
    editor = preferences.edit();
  }
  
  public void setOnToggleListener(OnToggleListener onToggleListener) {
    listener = onToggleListener;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton v, boolean isChecked) {
    // Changes made before bindPreferences are not persisted.
    if(editor != null) {
      editor.putBoolean(prefKey, isChecked).apply();
    }
    if(field != null) {
      field.setValue(isChecked);
    }
    if(listener != null) {
      listener.onToggled(isChecked);
    }
  }
  
  public void setChecked(boolean checked) {
    toggle.setChecked(checked);
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Disabling the Switch as well makes the enabled check in clickListener block row taps.
    toggle.setEnabled(enabled);
  }
  
  public void setIconModel(IconModel iconModel) {
    // fieldName comes from the field XML attribute. Until this runs, field is null and
    // onCheckedChanged skips it.
    field = Rows.field(iconModel, fieldName);
  }
  
  /**
   * Called after the preference and the field have been updated.
   */
  public interface OnToggleListener {
    void onToggled(boolean isChecked);
  }
}

/*
 * Builds a label at top left, a value TextView at top right and a full-width SeekBar placed below
 * the label, and registers the row as the bar's own listener. onProgressChanged copies every
 * progress into the value text and copies only user moves into the bound field, so progress set
 * from code updates the text without writing back. Once setListener replaces the row as listener,
 * the row updates neither the text nor the field.
 */
package com.bratevik.icon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

/**
 * Row that shows a label, a SeekBar and the value. Once setIconModel has been called, the user's
 * changes are written to the IconModel field named by the field attribute; a listener given to
 * setListener takes the row's place and has to show the value itself.
 */
public class SeekBarConfig extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
  private final SeekBar seekBar;
  private final TextView value;
  private final String fieldName;
  /**
   * Null until setIconModel runs; until then user moves only change the value text.
   */
  private MutableLiveData<Integer> field;
  
  public SeekBarConfig(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPadding(3, 3, 3, 3);
    final String name;
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarConfig, 0, 0);
    try {
      name = a.getString(R.styleable.SeekBarConfig_label);
      fieldName = a.getString(R.styleable.SeekBarConfig_field);
    } finally {
      a.recycle();
    }
    final TextView label = Rows.label(context, name);
    // The label needs an id so the SeekBar can be placed BELOW it.
    label.setId(View.generateViewId());
    value = Rows.label(context, "");
    seekBar = new SeekBar(context);
    addView(label, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    addView(value, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    addView(seekBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    final LayoutParams labelParams = (LayoutParams) label.getLayoutParams();
    labelParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.left_margin);
    labelParams.addRule(ALIGN_PARENT_LEFT);
    final LayoutParams valueParams = (LayoutParams) value.getLayoutParams();
    valueParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.right_margin);
    valueParams.addRule(ALIGN_PARENT_RIGHT);
    ((LayoutParams) seekBar.getLayoutParams()).addRule(BELOW, label.getId());
    seekBar.setOnSeekBarChangeListener(this);
    // Shows 0 in the value text before any progress has been set.
    setProgressEdit(0);
  }
  
  public void setMaxProgress(int max) {
    // Progress is kept within 0..max by the SeekBar, so a later setProgress above max lands on
    // max.
    seekBar.setMax(max);
  }
  
  public void setProgress(int progress) {
    // Reaches onProgressChanged with fromUser false while the row is the listener, so the text
    // follows but the field is not written.
    seekBar.setProgress(progress);
  }
  
  public int getProgress() {
    return seekBar.getProgress();
  }
  
  public void setProgressEdit(int progress) {
    // Changes only the text; a listener installed by setListener can call it to show whatever
    // value it derives from the progress.
    value.setText(String.valueOf(progress));
  }
  
  public void setListener(SeekBar.OnSeekBarChangeListener listener) {
    // Replaces the row itself, so onProgressChanged below no longer runs.
    seekBar.setOnSeekBarChangeListener(listener);
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    // super.setEnabled covers only the layout; the SeekBar child keeps its own enabled flag and
    // would still take touches without this line.
    super.setEnabled(enabled);
    seekBar.setEnabled(enabled);
  }
  
  public void setIconModel(IconModel iconModel) {
    field = Rows.field(iconModel, fieldName);
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    setProgressEdit(progress);
    // Values the bindings push in come from the model already.
    if(fromUser && field != null) {
      field.setValue(progress);
    }
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}

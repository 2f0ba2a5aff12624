/*
 * A custom row that builds its children in code: a label on the left and a 32dp square swatch on
 * the right, placed by Rows.layOut, with the whole row clickable and given the theme's
 * selectable-item background. The color field holds the colour the picker opens on, and setColor
 * keeps it and the swatch in step. A chosen colour goes through setColor first and then into the
 * bound MutableLiveData, if any.
 */
package com.bratevik.icon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bratevik.colorpickerlib.ColorPickerDialog;
import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

/**
 * Row that shows a label and a swatch of its colour. A tap opens ColorPickerDialog on that colour;
 * once setIconModel has been called, the pick is written to the IconModel field named by the field
 * attribute.
 */
public class ColorConfig extends RelativeLayout {
  private final View swatch;
  private final String fieldName;
  /**
   * Stays null until setIconModel runs; until then a pick changes only the swatch and color.
   */
  private MutableLiveData<Integer> field;
  private int color;
  
  public ColorConfig(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClickable(true);
    TypedValue outValue = new TypedValue();
    // With resolveRefs true the TypedValue ends up holding the resource id of the theme's
    // pressed-state drawable, which becomes the row's background.
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    setBackgroundResource(outValue.resourceId);
    setPadding(3, 3, 3, 3);
    final String name;
    // The TypedArray is recycled in finally so it is released even when a read throws.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorConfig, 0, 0);
    try {
      name = a.getString(R.styleable.ColorConfig_label);
      fieldName = a.getString(R.styleable.ColorConfig_field);
    } finally {
      a.recycle();
    }
    final TextView label = Rows.label(context, name);
    swatch = new View(context);
    // 32dp scaled by screen density; at a density of 2.0 the swatch is 64 by 64 pixels.
    final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
    addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(swatch, size, size);
    // layOut edits the layout params that addView created, so it has to come after both addView
    // calls.
    Rows.layOut(label, swatch);
    setOnClickListener(v -> pick());
  }
  
  private void pick() {
    // The click listener can still run on a disabled row, for example through performClick, so
    // this check keeps the dialog from opening.
    if(!isEnabled()) {
      return;
    }
    new ColorPickerDialog.Builder(getContext())
        .setCurrentColor(color)
        .setListener(new ColorPickerDialog.OnColorSelectedListener() {
          @Override
          public void onColorSelected(int newColor) {
            // The swatch is updated before the model, so the row shows the pick even when no field
            // is bound.
            setColor(newColor);
            if(field != null) {
              field.setValue(newColor);
            }
          }
          
          @Override
          public void onCancelled() {}
        })
        .show();
  }
  
  /**
   * Writes nothing to field, so a value pushed in from the model does not feed back into it.
   */
  public void setColor(int color) {
    this.color = color;
    swatch.setBackgroundColor(color);
  }
  
  /**
   * An attribute that names no public IconModel field makes Rows.field throw
   * IllegalArgumentException here.
   */
  public void setIconModel(IconModel iconModel) {
    field = Rows.field(iconModel, fieldName);
  }
}

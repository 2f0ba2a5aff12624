/*
 * Puts a label on the left and a Spinner on the right through Rows.layOut, loads the
 * android:entries array in the constructor and registers the row as the spinner's item-selected
 * listener. setEntries rebuilds the adapter while trying to keep the current position. Every
 * selection the spinner reports is written to the bound field, with no check of whether the user
 * or the code made it.
 */
package com.bratevik.icon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

/**
 * Row that shows a label and a Spinner, whose entries come from android:entries or setEntries.
 * Once setIconModel has been called, the selected position is written to the IconModel field
 * named by the field attribute; a listener given to setListener takes the row's place.
 */
public class SpinnerConfig extends RelativeLayout implements AdapterView.OnItemSelectedListener {
  private final Spinner spinner;
  private final String fieldName;
  /**
   * Null until setIconModel runs; until then selections reach no model.
   */
  private MutableLiveData<Integer> field;
  
  public SpinnerConfig(Context context, AttributeSet attrs) {
    super(context, attrs);
    setPadding(3, 3, 3, 3);
    final String name;
    final int entries;
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerConfig, 0, 0);
    try {
      // 0 when the attribute is absent, and then the spinner has no adapter until setEntries is
      // called.
      entries = a.getResourceId(R.styleable.SpinnerConfig_android_entries, 0);
      name = a.getString(R.styleable.SpinnerConfig_label);
      fieldName = a.getString(R.styleable.SpinnerConfig_field);
    } finally {
      a.recycle();
    }
    final TextView label = Rows.label(context, name);
    spinner = new Spinner(context);
    addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(spinner, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    Rows.layOut(label, spinner);
    if(entries != 0) {
      setEntries(getResources().getStringArray(entries));
    }
    spinner.setOnItemSelectedListener(this);
  }
  
  public void setEntries(String[] entries) {
    // The bindings swap in entries (locked or not) without setting the selection again.
    final int selected = spinner.getSelectedItemPosition();
    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, entries);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    // Position 0 and negative positions are not re-applied, and neither is a position past the new
    // array; for example selected 5 with 4 new entries keeps whatever the new adapter starts on.
    if(selected > 0 && selected < entries.length) {
      spinner.setSelection(selected);
    }
  }
  
  public void setSelected(int position) {
    // The onItemSelected this may cause writes the position to the field as well, since that
    // callback does not tell user from code.
    spinner.setSelection(position);
  }
  
  public int getSelected() {
    return spinner.getSelectedItemPosition();
  }
  
  /**
   * Replaces the row itself, so onItemSelected below no longer writes the field.
   */
  public void setListener(AdapterView.OnItemSelectedListener listener) {
    spinner.setOnItemSelectedListener(listener);
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    // super.setEnabled covers only the layout; the Spinner child needs its own flag to stop
    // opening.
    super.setEnabled(enabled);
    spinner.setEnabled(enabled);
  }
  
  public void setIconModel(IconModel iconModel) {
    field = Rows.field(iconModel, fieldName);
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The position is stored as an index into the current entries, so entries swapped by
    // setEntries must keep their order for the value to mean the same thing.
    if(field != null) {
      field.setValue(position);
    }
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}

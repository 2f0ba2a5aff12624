package com.bratevik.icon.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.IconModel;

/** What the settings rows share: their label and the IconModel field they edit. */
final class Rows {
  private Rows() {}

  /** A label reading "name:", as SwitchConfig writes its own. */
  static TextView label(Context context, String name) {
    final TextView label = new TextView(context);
    // A null name gives the text "null:".
    label.setText(name + ":");
    // setTextAppearance(int) exists from API 23; below that the TextView keeps its default
    // appearance.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      label.setTextAppearance(android.R.style.TextAppearance_DeviceDefault);
    }
    label.setGravity(Gravity.LEFT);
    return label;
  }

  /** Puts the label at the left and the control at the right, as SwitchConfig lays out its own. */
  static void layOut(TextView label, View control) {
    // The label's LEFT_OF rule needs the control to have an id, and generateViewId gives one that
    // does not clash with resource ids.
    control.setId(View.generateViewId());
    // Call only after both views were added to a RelativeLayout; the casts rely on the layout
    // params addView gave them.
    final RelativeLayout.LayoutParams controlParams = (RelativeLayout.LayoutParams) control.getLayoutParams();
    controlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    controlParams.addRule(RelativeLayout.CENTER_VERTICAL);
    controlParams.rightMargin = control.getResources().getDimensionPixelSize(R.dimen.right_margin);
    final RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) label.getLayoutParams();
    labelParams.leftMargin = label.getResources().getDimensionPixelSize(R.dimen.left_margin);
    labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
    labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    labelParams.addRule(RelativeLayout.LEFT_OF, control.getId());
  }

  /** The model's public field of that name, found the way IconModel finds its fields. */
  @SuppressWarnings("unchecked")
  static <T> MutableLiveData<T> field(IconModel iconModel, String name) {
    try {
      // getField finds public fields only. The cast checks only for MutableLiveData, so a field
      // holding another value type is not caught here.
      return (MutableLiveData<T>) IconModel.class.getField(name).get(iconModel);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      throw new IllegalArgumentException("IconModel has no field " + name, e);
    }
  }
}

package com.bratevik.colorpickerlib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the maker's colour picker library (com.bratevik.colorpickerlib), which is served
 * nowhere. Written from its callers (BGFragment, ColorConfig): a dialog with a hex field that shows
 * the current colour. OK hands the typed colour (#AARRGGBB or #RRGGBB, "#" optional) to the
 * listener and closes; text that is no colour keeps the dialog open. Cancel calls onCancelled.
 */
public final class ColorPickerDialog {
    private ColorPickerDialog() {}

    public interface OnColorSelectedListener {
        void onColorSelected(int newColor);

        void onCancelled();
    }

    public static class Builder {
        private final Context context;
        private int currentColor;
        private OnColorSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCurrentColor(int color) {
            currentColor = color;
            return this;
        }

        public Builder setListener(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            final EditText hex = new EditText(context);
            hex.setSingleLine();
            hex.setText(String.format("#%08X", currentColor));
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(hex)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                    .setOnCancelListener(d -> listener.onCancelled())
                    .show();
            // Set after show, so that text that is no colour leaves the dialog open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                final String text = hex.getText().toString().trim();
                final int color;
                try {
                    color = Color.parseColor(text.startsWith("#") ? text : "#" + text);
                } catch (IllegalArgumentException e) {
                    hex.setError("Not a colour");
                    return;
                }
                listener.onColorSelected(color);
                dialog.dismiss();
            });
        }
    }
}

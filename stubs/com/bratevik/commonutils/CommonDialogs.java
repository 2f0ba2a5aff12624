package com.bratevik.commonutils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the maker's common-utils library, which is served nowhere: the three dialogs that
 * MainActivity calls, built on androidx AlertDialog.
 */
public class CommonDialogs {
    public interface ItemSelectedListener {
        void onItemSelected(int pos, String item);

        void onCancelled();
    }

    public interface TextEnteredListener {
        void onTextEntered(String item);

        /** Returning false keeps the dialog open. */
        boolean validate(String item);

        void onCanceled();
    }

    public static void infoDialog(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk).show();
    }

    /** A list of items with one checked; OK reports the checked item. */
    public static void singleChoiceListDialog(Context context, String title, Drawable icon, String[] items, int checked, ItemSelectedListener listener) {
        int[] selected = {checked};
        new AlertDialog.Builder(context).setTitle(title).setIcon(icon)
                .setSingleChoiceItems(items, checked, (dialog, which) -> selected[0] = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onItemSelected(selected[0], items[selected[0]]))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelled())
                .setOnCancelListener(dialog -> listener.onCancelled())
                .show();
    }

    /** A text field; OK closes the dialog only when the listener validates the text. */
    public static void inputTextDialog(Context context, String title, String text, boolean multiLine, TextEnteredListener listener) {
        EditText editText = new EditText(context);
        editText.setText(text);
        editText.setSingleLine(!multiLine);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCanceled())
                .setOnCancelListener(d -> listener.onCanceled())
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String item = editText.getText().toString();
            if (listener.validate(item)) {
                dialog.dismiss();
                listener.onTextEntered(item);
            }
        });
    }
}

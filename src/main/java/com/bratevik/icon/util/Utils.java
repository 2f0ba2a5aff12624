package com.bratevik.icon.util;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bratevik.icon.R;
import com.bratevik.icon.billing.Billing;

/**
 * The app's pro check.
 */
public class Utils {
    /**
     * True when pro is purchased. When it is not and showDialog is true, the pro dialog is shown.
     */
    public static boolean isPro(Context context, boolean showDialog) {
        boolean pro = Billing.isPurchased(context);
        if (!pro && showDialog) {
            showProDialog(context);
        }
        return pro;
    }

    public static void showProDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.get_pro)
                .setMessage(R.string.pro_text)
                .setPositiveButton(R.string.buy, (dialog, which) -> {
                    if (!Billing.purchase(context)) {
                        Toast.makeText(context, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

package com.bratevik.icon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bratevik.icon.R;
import com.bratevik.icon.billing.Billing;

/**
 * The app's pro check, and the export folder kept in preferences.
 */
public class Utils {
    /**
     * True when pro is purchased. When it is not and showDialog is true, the pro dialog is shown.
     */
    public static boolean isPro(Context context, boolean showDialog) {
        // Billing is asked on every call; nothing is cached here.
        boolean pro = Billing.isPurchased(context);
        // With showDialog false a caller can check quietly, as exportPngDialog does to choose its
        // labels.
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

    /**
     * The folder tree chosen with OPEN_DOCUMENT_TREE, or null while none is set.
     */
    public static Uri getExportFolder(Context context) {
        // The folder is stored as the Uri's string form and parsed back here.
        String folder = PreferenceManager.getDefaultSharedPreferences(context).getString("exportFolder", null);
        return folder == null ? null : Uri.parse(folder);
    }

    /**
     * Keeps the folder's grant across restarts and saves the folder.
     */
    public static void setExportFolder(Context context, Uri folder) {
        // folder must come from OPEN_DOCUMENT_TREE with read and write granted, or
        // takePersistableUriPermission throws SecurityException. Without the persisted grant the
        // Uri stops working after the app restarts.
        context.getContentResolver().takePersistableUriPermission(folder, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("exportFolder", folder.toString()).apply();
    }
}

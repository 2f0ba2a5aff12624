package com.bratevik.icon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.bratevik.icon.R;
import com.bratevik.icon.icon.Draw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Writes the current icon, as Draw.getInstance() paints it, into PNG files.
 */
public class ExportUtils {
    private static final String AUTHORITY = "com.bratevik.icon.fileprovider";
    // Launcher icons are 48 dp and adaptive icon layers 108 dp, at these densities.
    private static final String[] DENSITIES = {"mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
    /**
     * SCALES pairs with DENSITIES by index: xxhdpi is 3, so 48 dp gives 144 px and 108 dp gives
     * 324 px.
     */
    private static final float[] SCALES = {1, 1.5f, 2, 3, 4};
    // What exportLayer paints: the whole icon, the icon alone, or the background alone.
    private static final int ICON = 0, FOREGROUND = 1, BACKGROUND = 2;

    /**
     * Paints the icon at size x size into file and returns the file's Uri, or null when it could
     * not be painted or written. With foreground the icon is painted alone, without background,
     * drop shadow or crop.
     */
    public static Uri exportPng(Context context, DocumentFile file, int size, boolean foreground) {
        return exportLayer(context, file, size, foreground ? FOREGROUND : ICON);
    }

    /**
     * layer is ICON, FOREGROUND or BACKGROUND, and any other value paints the whole icon. The
     * bitmap is recycled on every path, including failure.
     */
    private static Uri exportLayer(Context context, DocumentFile file, int size, int layer) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        try {
            if (layer == FOREGROUND) {
                Draw.getInstance().drawForeground(canvas, context);
            } else if (layer == BACKGROUND) {
                Draw.getInstance().drawBGColor(context, canvas);
            } else {
                Draw.getInstance().draw(canvas, context);
            }
            // Mode "wt" truncates the file, so a longer older file leaves no trailing bytes.
            // writePng closes the stream.
            writePng(bmp, context.getContentResolver().openOutputStream(file.getUri(), "wt"));
            return file.getUri();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bmp.recycle();
        }
    }

    /**
     * Asks the size, then writes name_size.png into the folder. Sizes above 256 need pro.
     */
    public static void exportPngDialog(Context context, Uri folder, String name, boolean foreground) {
        String[] entries = context.getResources().getStringArray(Utils.isPro(context, false) ? R.array.exportRes : R.array.exportRes_locked);
        int[] sizes = context.getResources().getIntArray(R.array.exportResValue);
        // Entry 0 is the quick export list's neutral item, so the dialog lists the sizes after it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.export_size)
                .setItems(Arrays.copyOfRange(entries, 1, entries.length), (dialog, which) -> {
                    int size = sizes[which];
                    // For a size above 256 without pro, isPro shows the pro dialog and nothing is
                    // written.
                    if (size <= 256 || Utils.isPro(context, true)) {
                        // The file is named name_size.png, for example icon_512.png when the size
                        // is 512.
                        DocumentFile file = DocumentFile.fromTreeUri(context, folder).createFile("image/png", name + "_" + size + ".png");
                        exportPng(context, file, size, foreground);
                        Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Asks to confirm, then writes the icon set of an Android app into the folder: in each
     * mipmap-density folder the launcher icon name.png and the adaptive icon's layers
     * name_foreground.png and name_background.png, and mipmap-anydpi-v26/name.xml joining the
     * layers. Files already there are overwritten.
     */
    public static void exportAndroidDialog(Context context, Uri folder, String name) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.export_android)
                .setMessage(context.getString(R.string.export_android_msg, name))
                .setPositiveButton(R.string.export, (dialog, which) -> {
                    DocumentFile root = DocumentFile.fromTreeUri(context, folder);
                    try {
                        for (int i = 0; i < DENSITIES.length; i++) {
                            // directory and file reuse entries already there, so a second export
                            // overwrites the files instead of adding copies beside them.
                            DocumentFile dir = directory(root, "mipmap-" + DENSITIES[i]);
                            // The launcher icon is 48, 72, 96, 144 and 192 px across the
                            // densities, and each layer is 108, 162, 216, 324 and 432 px.
                            exportLayer(context, file(dir, "image/png", name + ".png"), Math.round(48 * SCALES[i]), ICON);
                            exportLayer(context, file(dir, "image/png", name + "_foreground.png"), Math.round(108 * SCALES[i]), FOREGROUND);
                            exportLayer(context, file(dir, "image/png", name + "_background.png"), Math.round(108 * SCALES[i]), BACKGROUND);
                        }
                        // The XML refers to the layers as @mipmap/ resources, so name must be
                        // usable as an Android resource name.
                        DocumentFile xml = file(directory(root, "mipmap-anydpi-v26"), "text/xml", name + ".xml");
                        // Mode "wt" truncates, so an older and longer XML leaves no trailing
                        // bytes.
                        try (OutputStream out = context.getContentResolver().openOutputStream(xml.getUri(), "wt")) {
                            out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                                    + "<adaptive-icon xmlns:android=\"http://schemas.android.com/apk/res/android\">\n"
                                    + "    <background android:drawable=\"@mipmap/" + name + "_background\" />\n"
                                    + "    <foreground android:drawable=\"@mipmap/" + name + "_foreground\" />\n"
                                    + "</adaptive-icon>\n").getBytes("UTF-8"));
                        }
                        Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Paints the icon at size x size into path under the app's files and returns its content://
     * Uri, which FileProvider serves.
     */
    public static Uri exportInternal(Context context, String path, int size) {
        // path may contain folders; they are created under the app's files directory before
        // writing.
        File file = new File(context.getFilesDir(), path);
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try {
            Draw.getInstance().draw(new Canvas(bmp), context);
            writePng(bmp, new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bmp.recycle();
        }
        // AUTHORITY must match the FileProvider declared for the app, and that provider's paths
        // must cover the files directory; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    /**
     * This takes ownership of out and closes it, even when compress throws. Quality 100 has no
     * effect, because PNG is lossless.
     */
    private static void writePng(Bitmap bmp, OutputStream out) throws IOException {
        try (OutputStream stream = out) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * This returns the existing entry with that name, and only creates one when there is none.
     */
    private static DocumentFile directory(DocumentFile parent, String name) {
        DocumentFile dir = parent.findFile(name);
        return dir != null ? dir : parent.createDirectory(name);
    }

    private static DocumentFile file(DocumentFile dir, String mimeType, String name) {
        DocumentFile file = dir.findFile(name);
        return file != null ? file : dir.createFile(mimeType, name);
    }
}

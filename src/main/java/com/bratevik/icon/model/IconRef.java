package com.bratevik.icon.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An icon of the assets: "icons/category/file" at full size, with a thumbnail of the same name
 * under "preview".
 */
public class IconRef {
    private String category;
    private String file;

    public IconRef(String category, String file) {
        this.category = category;
        this.file = file;
    }

    /**
     * Puts the category and file name into the intent as the extras "category" and "file".
     */
    public void writeTo(Intent intent) {
        intent.putExtra("category", category);
        intent.putExtra("file", file);
    }

    /**
     * Decodes the full-size icon, scaled to size x size pixels.
     */
    public Bitmap loadBitmap(Context context, int size) throws IOException {
        // The full-size file is read from icons/category/file.
        InputStream stream = context.getAssets().open("icons/" + category + "/" + file);
        try {
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(stream), size, size, true);
        } finally {
            // The stream is closed even when decoding or scaling throws.
            stream.close();
        }
    }
}

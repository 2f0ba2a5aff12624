/*
 * Reads a picture through a content Uri and draws it into a square bitmap, either fitted with its
 * aspect kept or stretched. Both ways decode the full picture, draw it into a new bitmap and free
 * the decoded one.
 */
package com.bratevik.icon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture the user chose, read through its content Uri.
 */
public class UserImage implements Image {
    private final Uri uri;

    public UserImage(Uri uri) {
        this.uri = uri;
    }

    /**
     * Fits the picture into the square, keeping its aspect, centred.
     */
    @Override
    public Bitmap load(Context context, int size) throws IOException {
        Bitmap src = decode(context);
        // The smaller ratio fits the whole picture: 200 x 100 into 96 gives 0.48, a 96 x 48
        // rectangle from y 24 to 72.
        float scale = Math.min((float) size / src.getWidth(), (float) size / src.getHeight());
        float w = src.getWidth() * scale, h = src.getHeight() * scale;
        return draw(src, size, new RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2));
    }

    /**
     * Stretches the picture over the square.
     */
    public Bitmap loadStretched(Context context, int size) throws IOException {
        return draw(decode(context), size, new RectF(0, 0, size, size));
    }

    private Bitmap decode(Context context) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            // decodeStream gives null for data it can't decode; that becomes an IOException.
            if (bmp == null)
                throw new IOException("Can't decode " + uri);
            return bmp;
        }
    }

    private static Bitmap draw(Bitmap src, int size, RectF dst) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), dst, null);
        // src is decoded afresh for each call, so it is freed once drawn.
        src.recycle();
        return bmp;
    }
}

/*
 * Draws a text in a font resource into a square bitmap. It carries the text, size and font through
 * three Intent extras, written by putData and read by createFromIntent. A missing size or font
 * extra reads as 0.
 */
package com.bratevik.icon.image;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;

/**
 * A text drawn in one of the app's font resources, made by TextMakerActivity.
 */
public class TextImage implements Image {
    private static final String EXTRA_TEXT = "textImageText";
    private static final String EXTRA_SIZE = "textImageSize";
    private static final String EXTRA_FONT = "textImageFont";
    private final String text;
    private final int size;
    /**
     * A font resource id, passed to ResourcesCompat.getFont.
     */
    private final int font;

    public TextImage(String text, int size, int font) {
        this.text = text;
        this.size = size;
        this.font = font;
    }

    public static TextImage createFromIntent(Intent intent) {
        return new TextImage(intent.getStringExtra(EXTRA_TEXT), intent.getIntExtra(EXTRA_SIZE, 0),
                intent.getIntExtra(EXTRA_FONT, 0));
    }

    public void putData(Intent intent) {
        intent.putExtra(EXTRA_TEXT, text);
        intent.putExtra(EXTRA_SIZE, size);
        intent.putExtra(EXTRA_FONT, font);
    }

    /**
     * Draws the text centred, black, with a text size of size percent of the bitmap, made
     * smaller where the text would not fit into it.
     */
    @Override
    public Bitmap load(Context context, int bmpSize) throws IOException {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            paint.setTypeface(ResourcesCompat.getFont(context, font));
        } catch (Resources.NotFoundException e) {
            throw new IOException("Can't load the font " + font, e);
        }
        // size is a percent of the bitmap: 80 with a 96-pixel bitmap gives a text size of 76.8.
        paint.setTextSize(size * bmpSize / 100f);
        Bitmap bmp = Bitmap.createBitmap(bmpSize, bmpSize, Bitmap.Config.ARGB_8888);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Empty text has empty bounds. It returns a transparent bitmap before the division by a
        // zero width below.
        if (bounds.isEmpty())
            return bmp;
        // Capped at 1, so text only shrinks: ink 192 pixels wide in a 96-pixel bitmap scales by
        // 0.5.
        float scale = Math.min(1, Math.min((float) bmpSize / bounds.width(), (float) bmpSize / bounds.height()));
        Canvas canvas = new Canvas(bmp);
        canvas.translate(bmpSize / 2f, bmpSize / 2f);
        canvas.scale(scale, scale);
        // Drawing at minus the ink bounds' centre puts that centre on the translated origin, the
        // bitmap's middle.
        canvas.drawText(text, -bounds.exactCenterX(), -bounds.exactCenterY(), paint);
        return bmp;
    }
}

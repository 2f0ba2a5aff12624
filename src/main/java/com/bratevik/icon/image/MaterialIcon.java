/*
 * Draws a vector drawable from the app's assets into a square bitmap, and carries its asset path
 * through an Intent extra. putData and createFromIntent use the same extra key, so a path written
 * by one is read by the other. load reads the XML with a pull parser, sets a scale from the vector
 * tag, then fills each path tag in document order.
 */
package com.bratevik.icon.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Xml;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A vector drawable under the assets folder material/, named by its path inside it, such as
 * "action/android.xml".
 */
public class MaterialIcon implements Image {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String EXTRA_PATH = "materialIconPath";
    private final String path;

    public MaterialIcon(String path) {
        this.path = path;
    }

    public static MaterialIcon createFromIntent(Intent intent) {
        return new MaterialIcon(intent.getStringExtra(EXTRA_PATH));
    }

    public void putData(Intent intent) {
        intent.putExtra(EXTRA_PATH, path);
    }

    /**
     * Fills the vector's paths, scaled from its viewport into the bitmap. A path without a
     * #-colour fill is filled black.
     */
    @Override
    public Bitmap load(Context context, int size) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Matrix matrix = new Matrix();
        try (InputStream in = context.getAssets().open("material/" + path)) {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing must be on, or the lookups by ANDROID_NS below find no
            // attributes.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG)
                    continue;
                // Only vector and path tags act; other tags, such as group, are passed over along
                // with their attributes.
                if (parser.getName().equals("vector")) {
                    // Maps viewport units to pixels: a 24 x 24 viewport in a 96-pixel bitmap
                    // scales by 4.
                    matrix.setScale(size / Float.parseFloat(parser.getAttributeValue(ANDROID_NS, "viewportWidth")),
                            size / Float.parseFloat(parser.getAttributeValue(ANDROID_NS, "viewportHeight")));
                } else if (parser.getName().equals("path")) {
                    Path p = PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID_NS, "pathData"));
                    p.transform(matrix);
                    String fill = parser.getAttributeValue(ANDROID_NS, "fillColor");
                    // A fill such as a color resource reference doesn't start with '#', so it is
                    // painted black.
                    paint.setColor(fill != null && fill.startsWith("#") ? Color.parseColor(fill) : Color.BLACK);
                    canvas.drawPath(p, paint);
                }
            }
        } catch (XmlPullParserException | RuntimeException e) {
            bmp.recycle();
            throw new IOException("Can't read material/" + path, e);
        }
        return bmp;
    }
}

/*
 * Paints an app-icon tile from an icon bitmap and GenerateOptions: the shape fill, a flat long
 * shadow, the tinted icon and an optional border. generate takes its sizes as percents of the
 * canvas width. It gets the outline from shapePath, then fills it, clips to it and strokes it. The
 * canvas is treated as square, its width used for both sides.
 */
package com.bratevik.icon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.bratevik.icon.icon.Types;

public class AppHelper {
    /**
     * Clears the canvas and paints a tile: the background shape, a long shadow of the icon down
     * and to the right inside the shape, the icon centred in the icon color, and the border.
     */
    public static void generate(Context context, Bitmap icon, Canvas canvas, GenerateOptions options) {
        int w = canvas.getWidth();
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // cornerRadius is a percent of the width: 25 on a 192-pixel canvas gives a 48-pixel
        // radius.
        Path shape = shapePath(options.shape, w, w * options.cornerRadius / 100f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.backgroundColor);
        canvas.drawPath(shape, paint);

        // iconSize is a percent too: 50 on 192 gives a 96-pixel icon starting at 48.
        float iconSize = w * options.iconSize / 100f, start = (w - iconSize) / 2;
        RectF iconRect = new RectF(start, start, start + iconSize, start + iconSize);
        Bitmap shadow = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadow);
        int length = (int) (w * options.shadowLength / 100f);
        // Each copy sits one pixel further down and right, so the copies merge into a trail:
        // shadowLength 10 on 192 gives 19 copies.
        for (int i = 1; i <= length; i++) {
            iconRect.offset(1, 1);
            shadowCanvas.drawBitmap(icon, null, iconRect, null);
        }
        // Puts the rectangle back so the icon itself is drawn unshifted.
        iconRect.offsetTo(start, start);
        canvas.save();
        canvas.clipPath(shape);
        // SRC_IN keeps the trail's alpha shape but paints it black at alpha 0x40, and the clip
        // keeps it inside the tile.
        paint.setColorFilter(new PorterDuffColorFilter(0x40000000, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(shadow, 0, 0, paint);
        canvas.restore();
        shadow.recycle();

        // Tints the icon with iconColor and keeps its own alpha. It is drawn after the shadow, so
        // it covers the start of the trail.
        paint.setColorFilter(new PorterDuffColorFilter(options.iconColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, null, iconRect, paint);
        paint.setColorFilter(null);
        if (options.borderEnabled) {
            paint.setColor(options.iconColor);
            paint.setStyle(Paint.Style.STROKE);
            // A stroke 1/32 of the width: 6 pixels on 192.
            paint.setStrokeWidth(w / 32f);
            canvas.drawPath(shape, paint);
        }
    }

    /**
     * The shape filling a w x w tile; polygons stand on a vertex at the top.
     */
    private static Path shapePath(int shape, int w, float radius) {
        Path path = new Path();
        float c = w / 2f;
        switch (shape) {
            case Types.ROUND:
                path.addCircle(c, c, c, Path.Direction.CW);
                break;
            case Types.SQUARE:
                path.addRect(0, 0, w, w, Path.Direction.CW);
                break;
            case Types.ROUNDED_RECTANGLE:
                path.addRoundRect(0, 0, w, w, radius, radius, Path.Direction.CW);
                break;
            case Types.SQUIRCLE:
                // |x|^4 + |y|^4 = 1, traced one degree at a time
                for (int i = 0; i < 360; i++) {
                    double t = Math.toRadians(i), x = Math.cos(t), y = Math.sin(t);
                    // Taking the square root of cos and sin gives x^4 + y^4 = cos^2 + sin^2 = 1.
                    float px = c + c * (float) (Math.signum(x) * Math.sqrt(Math.abs(x)));
                    float py = c + c * (float) (Math.signum(y) * Math.sqrt(Math.abs(y)));
                    if (i == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }
                break;
            default: {
                // PENTAGON 5, HEXAGON 6, OCTAGON 8, DECAGON 10 sides
                int sides = new int[]{5, 6, 8, 10}[shape - Types.PENTAGON];
                for (int i = 0; i < sides; i++) {
                    double t = 2 * Math.PI * i / sides;
                    // Vertex 0 is at the top centre, and rising i runs clockwise on screen, where
                    // y grows downward.
                    float px = c + c * (float) Math.sin(t), py = c - c * (float) Math.cos(t);
                    if (i == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }
            }
        }
        path.close();
        return path;
    }
}

/*
 * Renders an icon onto a Canvas from the values held in one IconModel. draw() clears the canvas,
 * paints the background (a colored shape, or a stretched image cropped to that shape), draws the
 * base icon with its long shadow and tint, crops to the shape, and finally adds a drop shadow
 * behind everything. A single instance is kept: getInstance(model) must run before the no-argument
 * getInstance(), and clearInstance() allows a new model. Every step shares one Paint, so each step
 * that sets an xfermode, color filter or shadow layer resets it afterwards. Lengths use scale(),
 * where 256 units span the canvas width.
 */
package com.bratevik.icon.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import java.io.IOException;

public class Draw {
    /**
     * The first model passed to getInstance(model) is kept; later calls ignore their argument
     * until clearInstance() runs.
     */
    private static Draw instance;
    private IconModel iconModel;
    /**
     * Shared by all helpers; leftover color, alpha, xfermode or filter state would carry into the
     * next step.
     */
    private Paint paint;

    private Draw(IconModel iconModel) {
        this.iconModel = iconModel;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public static void clearInstance() {
        instance = null;
    }

    /*
    Drawing functions
     */

    public void draw(Canvas canvas, Context context) throws IOException {
        int cW = canvas.getWidth();

        if (iconModel == null)
            return;

        // The color has zero alpha, and CLEAR mode wipes every pixel to transparent whatever the
        // color, so stale frames never show through.
        canvas.drawColor(Color.WHITE & 0xFFFFFF, PorterDuff.Mode.CLEAR);

        //Background
        if (iconModel.bgType.getValue() == Types.COLOR_BACKGROUND) {
            drawBG(canvas);
        } else if (iconModel.bgType.getValue() == Types.IMAGE_BACKGROUND) {
            //Draw background
            canvas.drawBitmap(iconModel.bgBmp.getValue().loadStretched(context, cW), 0, 0, null);
            //The background image needs to be cropped manually
            cropToBg(canvas);
        }

        //Foreground
        drawBase(canvas, context, true);

        // Drawn last with DST_OVER so it lands only behind what is already painted; skipped with
        // noBG because there is no shape to cast it.
        if (!iconModel.noBG.getValue() && iconModel.dropShadowEnabled.getValue()) {
            drawDropShadow(canvas);
        }
    }

    private void drawDropShadow(Canvas canvas) {
        int bgShape;
        float offset, angle, blur;

        int cW = canvas.getWidth();

        //Get shape
        bgShape = iconModel.bgShape.getValue();
        // Example: distance 5 on a 512 px canvas gives 512*5/256 = 10 px of offset.
        offset = scale(iconModel.dropShadowDistance.getValue(), cW);
        // blurRadius is in tenths, so the default 5 gives a 0.5 px blur.
        blur = iconModel.blurRadius.getValue() / 10.0f;
        angle = iconModel.dropShadowAngle.getValue();

        // The angle runs from the +x axis with y pointing down, so 45 degrees splits the offset
        // equally right and down, about 0.707 of it each way.
        paint.setShadowLayer(blur, (float) Math.cos(Math.toRadians(angle)) * offset, (float) Math.sin(Math.toRadians(angle)) * offset, Color.BLACK);
        // DST_OVER keeps existing pixels on top, so only the shadow around the shape's edge shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        drawBgShape(canvas, bgShape);
        paint.clearShadowLayer();
        paint.setXfermode(null);
    }

    /**
     * Draws only the base icon on a cleared canvas, with no background, shadows, tint or crop.
     */
    public void drawForeground(Canvas canvas, Context context) throws IOException {
        if (iconModel == null)
            return;

        canvas.drawColor(Color.WHITE & 0xFFFFFF, PorterDuff.Mode.CLEAR);

        drawBase(canvas, context, false);
    }

    /*
    Singleton related methods
     */
    public static Draw getInstance(IconModel iconModel) {
        if (instance == null) {
            instance = new Draw(iconModel);
        }
        return instance;
    }

    public static Draw getInstance() {
        // Fails when no instance has been created through getInstance(model) since the last
        // clearInstance().
        if (instance == null)
            throw new IllegalStateException("IconModel not set");
        return instance;
    }

    /*
    Background drawing functions
     */
    //Only simple color background. Doesn't support gradient.
    public void drawBG(Canvas canvas) {
        int bgColor;
        int bgShape;

        if (iconModel.noBG.getValue())
            return;

        //Init
        bgColor = iconModel.bgColor.getValue();
        bgShape = iconModel.bgShape.getValue();
        // Leaves the paint color, and any alpha it carries, set; drawBase resets alpha to 0xFF
        // before it draws bitmaps.
        paint.setColor(bgColor);

        //Draw
        drawBgShape(canvas, bgShape);
    }

    private void drawBgShape(Canvas canvas, int bgShape) {
        int cW = canvas.getWidth();
        int cH = canvas.getHeight();
        float pad, radius;

        // Padding and corner radius are both in 1/256ths of the width, so they grow with the
        // canvas.
        pad = scale(iconModel.padding.getValue(), cW);
        radius = scale(iconModel.roundRadius.getValue(), cW);

        switch (bgShape) {
            case Types.ROUND: {
                // Integer halving; on a 256 px canvas with pad 5 the circle is centered at (128,
                // 128) with radius 123.
                float side = cW / 2;
                canvas.drawCircle(
                        side,
                        cH / 2,
                        side - pad,
                        paint);
                break;
            }
            case Types.SQUARE:
                canvas.drawRect(
                        pad, pad,
                        cW - pad, cH - pad,
                        paint);
                break;
            case Types.ROUNDED_RECTANGLE:
                canvas.drawRoundRect(
                        pad, pad,
                        cW - pad, cH - pad,
                        radius, radius,
                        paint);
                break;
            case Types.SQUIRCLE: {
                drawSquircle(canvas, radius, pad);
                break;
            }
            case Types.PENTAGON: {
                drawPolyRounded(canvas, pad, radius, 5);
                break;
            }
            case Types.HEXAGON: {
                drawPolyRounded(canvas, pad, radius, 6);
                break;
            }
            case Types.OCTAGON: {
                drawPolyRounded(canvas, pad, radius, 8);
                break;
            }
            case Types.DECAGON: {
                drawPolyRounded(canvas, pad, radius, 10);
                break;
            }
            case Types.TEARDROP: {
                Path path = new Path();
                //Init
                float left = pad, top = pad;
                float right = cW - pad, bottom = cH - pad;
                //Draw
                path.arcTo(left, top, right, bottom, 90, 270, true);
                // Runs down the right edge and curves into a corner of size radius; filling closes
                // the path back to the bottom middle.
                path.lineTo(right, bottom - radius);
                path.quadTo(right, bottom,
                        right - radius, bottom);
                canvas.drawPath(path, paint);
                break;
            }
            case Types.LEAF: {
                drawLeaf(canvas, radius, pad);
                break;
            }
        }
    }

    private void drawSquircle(Canvas canvas, float radius, float pad) {
        int cW = canvas.getWidth(), cH = canvas.getHeight();
        Path path = new Path();
        // Both values are scaled the same way, so m equals roundRadius / 100: 1 gives a circle,
        // below 1 pushes toward a square (default 0.4 maps 0.707 to about 0.87 at 45 degrees), 2
        // gives a diamond.
        float m = radius / scale(100, cW);
        float cX = cH / 2;
        float cY = cH / 2;
        // Both semi-axes come from half the height less padding, so the curve fits inside the
        // padded area.
        float a = cY - pad;
        float b = cY - pad;
        path.moveTo(a + cX, cY);
        // One-degree steps trace the superellipse from its rightmost point; filling closes the
        // last gap.
        for (int i = 0; i < 360; i++) {
            float x = (float) Math.cos(Math.toRadians(i));
            float y = (float) Math.sin(Math.toRadians(i));
            float X = (float) (Math.signum(x) * Math.pow(Math.abs(x), m));
            float Y = (float) (Math.signum(y) * Math.pow(Math.abs(y), m));
            path.lineTo(a * X + cX, b * Y + cY);
        }
        canvas.drawPath(path, paint);
    }

    private void drawLeaf(Canvas canvas, float radius, float pad) {
        int cW = canvas.getWidth(), cH = canvas.getHeight();
        Path path = new Path();
        // Only the bottom-right and top-left corners get quadratic rounding, each three times the
        // radius long; the other two corners stay sharp.
        float curve = radius * 3;
        float iX = cW - pad, iY = pad;
        path.moveTo(iX, iY);
        path.lineTo(iX, cH - pad - curve);
        path.quadTo(iX, cH - pad, iX - curve, cH - pad);
        path.lineTo(pad, cH - pad);
        path.lineTo(pad, pad + curve);
        path.quadTo(pad, pad, pad + curve, pad);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws a rounded polygon with equal sides of length 'a'. Wether it is truly regular is unknown.
     *
     * @param sides number of sides of the polygon
     */
    private void drawPolyRounded(Canvas canvas, float pad, float radius, int sides) {
        int cW = canvas.getWidth(), cH = canvas.getHeight();
        Path path = new Path();

        //Using inscribed circle
        //Init
        float cX = cW / 2;
        // The polygon is inscribed in a circle of radius cX - pad; a is its side length as the
        // chord under one exterior angle.
        float exAngle = (float) ((2 * Math.PI) / sides); //Exterior angle
        float aC = exAngle / 2;
        float a = (float) ((cX - pad) * 2.0f * Math.sin(aC));
        // iA is half the interior angle; d = radius / tan(iA) is how far from each vertex along
        // each edge the rounding starts. Hexagon example: exterior 60, iA 60, a = cX - pad, d =
        // radius / 1.732.
        float iA = (float) (((sides - 2) * Math.PI) / sides) / 2;//Interior angle
        float d = (float) (radius / Math.tan(iA));

        //Draw
        //Top Curve
        path.moveTo((float) (cX - d * Math.sin(iA)), (float) (pad + d * Math.cos(iA)));
        path.quadTo(cX, pad, (float) (cX + d * Math.sin(iA)), (float) (pad + d * Math.cos(iA)));
        // Each remaining edge, at angle aC + x*exAngle, is a straight run of a - 2d then a corner
        // curve turning to the next edge's angle; the final edge back to the start is left to the
        // implicit close applied when filling.
        for (int x = 0; x < sides - 1; x++) {
            path.rLineTo((float) ((a - 2.0f * d) * Math.cos(aC + x * exAngle)),
                    (float) ((a - 2.0f * d) * Math.sin(aC + x * exAngle)));
            path.rQuadTo(
                    (float) (d * Math.cos(aC + x * exAngle)),
                    (float) (d * Math.sin(aC + x * exAngle)),
                    (float) (d * Math.cos(aC + (x + 1) * exAngle)) + (float) (d * Math.cos(aC + x * exAngle)),
                    (float) (d * Math.sin(aC + (x + 1) * exAngle)) + (float) (d * Math.sin(aC + x * exAngle)));
        }

        canvas.drawPath(path, paint);
    }

    //Without crop
    public void drawBGColor(Context context, Canvas canvas) throws IOException {
        if (iconModel.bgType.getValue() == Types.COLOR_BACKGROUND) {
            //Draw background
            canvas.drawColor(iconModel.bgColor.getValue());
        } else if (iconModel.bgType.getValue() == Types.IMAGE_BACKGROUND) {
            //Draw background
            canvas.drawBitmap(iconModel.bgBmp.getValue().loadStretched(context, canvas.getWidth()), 0, 0, paint);
        }
    }

    /*
    Foreground drawing functions
     */
    //Base Icon
    private void drawBase(Canvas canvas, Context context, boolean drawShadows) throws IOException {
        int color, shadowC, tint, tintDir;
        float startX, startY, x, y, gap;

        int cWidth = canvas.getWidth();
        int cHeight = canvas.getHeight();

        int dir;

        // Icon side in pixels; the default baseSize 100 on a 256 px canvas gives 101 px.
        gap = scale(iconModel.baseSize.getValue() + 1, cWidth);
        color = iconModel.baseColor.getValue();
        boolean noFill = iconModel.noFill.getValue();

        //Base icon position
        x = iconModel.posX.getValue()*cWidth/100;
        y = iconModel.posY.getValue()*cHeight/100;

        dir = iconModel.shadowDir.getValue();
        // Alpha from shadowAlpha over shadowColor's RGB; defaults give 0x10000000.
        shadowC = iconModel.shadowAlpha.getValue() << 24;
        shadowC |= iconModel.shadowColor.getValue() & 0xFFFFFF;
        // Tint has alpha only and RGB 0, so it darkens with translucent black.
        tint = iconModel.tint.getValue() << 24;
        tintDir = iconModel.tintDir.getValue();

        //Load base icon
        Bitmap bmp = iconModel.baseIcon.getValue().load(context, (int) gap);

        //Start draw
        paint.setStyle(Paint.Style.FILL);
        // Paint alpha also applies to bitmaps, and drawBG may have left a translucent color.
        paint.setAlpha(0xFF);

        // Top-left corner that centers the icon on (x, y).
        startX = x - gap / 2.0f;
        startY = y - gap / 2.0f;
        //Copy original position
        final float startX2 = startX, startY2 = startY;
        // shadowDir 0 goes up-left, 1 up-right, 2 down-left, 3 down-right.
        int dirX = dir % 2 == 0 ? -1 : 1;
        int dirY = dir < 2 ? -1 : 1;
        //Draw icon shadows
        if (drawShadows) {
            //Draw icon in shadow direction
            Bitmap shadowTmp = Bitmap.createBitmap(cWidth, cHeight, Bitmap.Config.ARGB_8888);
            Canvas shadowCanvas = new Canvas(shadowTmp);
            for (; startX < cWidth && startY < cHeight; startX += dirX, startY += dirY) {
                if (startX > -gap && startY > -gap)
                    shadowCanvas.drawBitmap(bmp, startX, startY, paint);
                else
                    break;
            }
            //Draw shadows
            paint.setColorFilter(new PorterDuffColorFilter(shadowC, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(shadowTmp, 0, 0, paint);
            paint.setColorFilter(null);
            shadowTmp.recycle();
        }

        //Optional color fill
        if(!noFill) {
            // SRC_IN recolors the icon's visible pixels to baseColor while keeping its outline;
            // with noFill the icon keeps its own colors.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }

        //Draw icon
        canvas.drawBitmap(bmp, startX2, startY2, paint);
        paint.setColorFilter(null);

        //Tinted area
        if (drawShadows)
            drawTint(canvas, tint, tintDir);
        //Crop
        if (drawShadows && iconModel.baseCrop.getValue() && !iconModel.noBG.getValue())
            cropToBg(canvas);
    }


    /*
    Helper functions
     */
    private void cropToBg(Canvas canvas) {
        Bitmap maskBmp = Bitmap.createBitmap(
                canvas.getWidth(), canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(maskBmp);
        //Draw the background mask on the canvas
        drawBgShape(maskCanvas, iconModel.bgShape.getValue());

        //Now crop the icon canvas
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBmp, 0, 0, paint);

        //Clean up
        maskBmp.recycle();
        paint.setXfermode(null);
    }

    private void drawTint(Canvas canvas, int color, int direction) {
        int cW = canvas.getWidth(), cH = canvas.getHeight();

        // Only the alpha byte is set, so the tint is translucent black.
        paint.setColor(color);

        // NO_TINT and unknown codes draw nothing; each other code covers one half of the whole
        // canvas, background included.
        switch (direction) {
            case Types.NO_TINT:
                break;
            case Types.TOP_TINT:
                //Fill tinted area
                canvas.drawRect(
                        0,
                        0,
                        cW,
                        cH / 2,
                        paint);
                break;
            case Types.BOTTOM_TINT:
                canvas.drawRect(
                        0, cH / 2,
                        cW, cH,
                        paint);
                break;
            case Types.LEFT_TINT:
                canvas.drawRect(
                        0, 0,
                        cW / 2, cH,
                        paint);
                break;
            case Types.RIGHT_TINT:
                canvas.drawRect(
                        cW / 2, 0,
                        cW, cH,
                        paint);
                break;
            default:
        }
        // Restores full alpha so later masks and bitmaps are not drawn translucent.
        paint.setAlpha(0xFF);
    }

    private float scale(float val, int width) {
        // Maps 0 to 256 units onto the width; 128 on a 512 px canvas gives 256 px.
        return (width * val) / 256;
    }
}

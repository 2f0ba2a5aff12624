/*
 * Renders an icon with Draw into a 256x256 bitmap and checks single pixels for shape clipping,
 * background, icon colour, tint and long shadow. The IconModel comes from a Robolectric activity's
 * ViewModel store. Each test sets model fields through LiveData setValue before drawing. The
 * renderer is always obtained through Draw.getInstance(model), and tearDown calls
 * Draw.clearInstance after every test. The png helper writes a solid colour to a file Uri so that
 * UserImage inputs can be drawn.
 */
package com.bratevik.icon.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bratevik.icon.image.MaterialIcon;
import com.bratevik.icon.image.UserImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode makes Robolectric really rasterize Canvas calls, so getPixel reads the
 * drawn colours; in the legacy mode drawing leaves the pixels untouched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
    private AppCompatActivity activity;
    private IconModel model;
    private Bitmap bmp;

    @Before
    public void setUp() {
        // setup() moves the activity to resumed, so it can serve as the ViewModel owner, the
        // drawing context and the cache folder for png.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = ViewModelProviders.of(activity).get(IconModel.class);
        // All pixel coordinates in the tests assume this 256x256 size. The bitmap starts fully
        // transparent, which the zero checks in the foreground test rely on.
        bmp = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
    }

    @After
    public void tearDown() {
        Draw.clearInstance();
    }

    private void draw() throws IOException {
        Draw.getInstance(model).draw(new Canvas(bmp), activity);
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect and every decoded pixel keeps
     * the exact colour.
     */
    private Uri png(int color, int w, int h) throws IOException {
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        src.eraseColor(color);
        // createTempFile gives each call its own name, so two images in one test don't overwrite
        // each other.
        File file = File.createTempFile("img", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void defaultModelPaintsShapeIconShadowAndTint() throws IOException {
        draw();
        // The corner at (2,2) lies outside a round shape inscribed in the square.
        assertEquals(0, Color.alpha(bmp.getPixel(2, 2)));                 // outside the round shape
        assertEquals(Defaults.bgColor, bmp.getPixel(30, 150));            // background, below the tint
        assertEquals(Color.WHITE, bmp.getPixel(128, 150));                // the icon in baseColor
        int tinted = bmp.getPixel(30, 100);                               // top half: tint over bg
        // The tinted red channel must sit below the background's red but above 0xD0, so the tint
        // only darkens and does not replace the colour.
        assertTrue(Color.red(tinted) < Color.red(Defaults.bgColor) && Color.red(tinted) > 0xD0);
        int shadow = bmp.getPixel(190, 190);                              // long shadow down-right
        assertTrue(Color.red(shadow) < Color.red(Defaults.bgColor) && Color.red(shadow) > 0xD0);
        // The icon's white 0xFF drops to 0xEF under the tint, 16 lower; the delta of 1 absorbs
        // blending rounding.
        assertEquals(0xEF, Color.red(bmp.getPixel(128, 100)), 1);             // tint over the icon
    }

    @Test
    public void foregroundIsTheIconWithoutShadowOrTint() throws IOException {
        Draw.getInstance(model).drawForeground(new Canvas(bmp), activity);
        assertEquals(Color.WHITE, bmp.getPixel(128, 150));
        // Zero means the pixel stayed untouched, transparent black.
        assertEquals(0, bmp.getPixel(190, 190));                          // no long shadow
        assertEquals(0, bmp.getPixel(30, 100));                           // no tint
    }

    @Test
    public void translucentBackgroundColorLeavesTheIconOpaque() throws IOException {
        // The background is half-alpha red; the icon pixel must still be exactly white, not
        // blended with it.
        model.bgColor.setValue(0x80FF0000);
        draw();
        assertEquals(Color.WHITE, bmp.getPixel(128, 150));
    }

    @Test
    public void otherIconUserIconAndImageBackgroundPaint() throws IOException {
        model.baseIcon.setValue(new MaterialIcon("content/remove.xml"));
        // With no tint the pixels can be compared for exact equality.
        model.tintDir.setValue(Types.NO_TINT);
        draw();
        assertEquals(Color.WHITE, bmp.getPixel(128, 128));                // the bar crosses the centre
        assertEquals(Defaults.bgColor, bmp.getPixel(128, 100));           // above the bar: background

        // A 40x20 image has a 2:1 ratio; fitted with that ratio kept, it covers the centre but not
        // (128,90) above it.
        model.baseIcon.setValue(new UserImage(png(Color.BLUE, 40, 20)));  // fitted: a wide band
        model.noFill.setValue(true);
        draw();
        assertEquals(Color.BLUE, bmp.getPixel(128, 128));
        assertEquals(Defaults.bgColor, bmp.getPixel(128, 90));

        model.bgType.setValue(Types.IMAGE_BACKGROUND);
        // This 10x30 image is stretched without keeping its ratio, so it reaches (128,30) near the
        // top and is still clipped at (2,2).
        model.bgBmp.setValue(new UserImage(png(Color.GREEN, 10, 30)));    // stretched over the square
        draw();
        assertEquals(Color.GREEN, bmp.getPixel(128, 30));
        assertEquals(0, Color.alpha(bmp.getPixel(2, 2)));                 // cropped to the shape
    }

    @Test
    public void missingAssetOrUndecodableImageThrowsIOException() throws IOException {
        model.baseIcon.setValue(new MaterialIcon("action/missing.xml"));
        assertThrows(IOException.class, this::draw);
        // createTempFile leaves the file empty, so it cannot be decoded as an image.
        File notImage = File.createTempFile("bad", ".png", activity.getCacheDir());
        model.baseIcon.setValue(new UserImage(Uri.fromFile(notImage)));
        assertThrows(IOException.class, this::draw);
    }
}

/*
 * Draws with AppHelper.generate onto one 100x100 tile for four shapes in turn and checks pixels
 * for the icon, background, long shadow, border and shape clipping. The same canvas is reused
 * without clearing between calls, so the transparent pixels show that generate clears the tile
 * itself.
 */
package com.bratevik.icon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bratevik.icon.icon.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHelperTest {
    @Test
    public void paintsShapeIconShadowAndBorderOnAClearedTile() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The source icon is black, so the white at the centre shows it is recoloured to the icon
        // colour.
        icon.eraseColor(Color.BLACK);
        Bitmap tile = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tile);
        GenerateOptions options = new GenerateOptions();
        options.setShape(Types.SQUARE);
        options.setBackgroundColor(0xFF2196F3);
        options.setIconColor(Color.WHITE);
        // A 40 px icon centred on 100 px spans (100-40)/2 = 30 to 70.
        options.setIconSize(40);
        options.setShadowLength(20);
        options.setBorderEnabled(true);
        AppHelper.generate(context, icon, canvas, options);
        assertEquals(Color.WHITE, tile.getPixel(50, 50)); // icon, 30..70
        assertEquals(0xFF2196F3, tile.getPixel(15, 15)); // background
        // (85,85) lies past the icon's 70 edge but within 70+20 = 90, the reach of the shadow.
        int shadow = tile.getPixel(85, 85); // icon moved 1..20 px down and right
        assertNotEquals(0xFF2196F3, shadow);
        assertEquals(0xFF, Color.alpha(shadow));
        assertEquals(Color.WHITE, tile.getPixel(0, 50)); // border
        // With a width of 100/32, about 3.1 px, x=0 is border and x=5 is background again.
        assertEquals(0xFF2196F3, tile.getPixel(5, 50)); // border is 100/32 px wide

        options.setShape(Types.ROUND);
        options.setBorderEnabled(false);
        AppHelper.generate(context, icon, canvas, options);
        assertEquals(0, tile.getPixel(1, 1)); // cleared, outside the circle
        // (88,88) is inside the shadow's reach, but its distance from the centre is sqrt(38²+38²),
        // about 53.7, beyond the radius of 50.
        assertEquals(0, tile.getPixel(88, 88)); // shadow clipped to the circle
        assertEquals(0xFF2196F3, tile.getPixel(50, 5));

        options.setShape(Types.ROUNDED_RECTANGLE);
        options.setCornerRadius(20);
        AppHelper.generate(context, icon, canvas, options);
        // A 20 px corner radius leaves (1,1) outside the curve while (50,1) lies on the straight
        // top edge.
        assertEquals(0, tile.getPixel(1, 1));
        assertEquals(0xFF2196F3, tile.getPixel(50, 1));

        options.setShape(Types.HEXAGON);
        AppHelper.generate(context, icon, canvas, options);
        assertEquals(0xFF2196F3, tile.getPixel(50, 2)); // a vertex at the top
        assertEquals(0, tile.getPixel(10, 10));
    }
}

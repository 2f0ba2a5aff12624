/*
 * Builds a collage of random icons on a 720×1280 bitmap. Each generate call picks random options
 * and a random icon from the icons assets. AppHelper.generate renders them into the 256×256 tile,
 * and that tile is then stamped onto the full canvas with a random scale, position and rotation.
 * The full bitmap is never cleared, so tiles pile up with each call. onCreate must create the
 * bitmaps, canvases and Random before generate runs.
 */
package com.bratevik.icon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratevik.icon.model.IconRef;
import com.bratevik.icon.utils.AppHelper;
import com.bratevik.icon.utils.GenerateOptions;

import java.io.IOException;
import java.util.Random;

public class RandomActivity extends AppCompatActivity {
    /**
     * Nineteen fully opaque ARGB background colors, from which buildOptions picks one uniformly.
     */
    public static final int[] colors = {0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4, 0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffeb3b, 0xffffc107, 0xffff9800, 0xffff5722, 0xff795548, 0xff9e9e9e, 0xff607d8b};
    ImageView randomImage;
    Bitmap fullBitmap, tileBitmap;
    Canvas fullCanvas, tileCanvas;
    Random random;
    private void drawTile() {
        Matrix tileMatrix = new Matrix();
        // Scale lies in [0, 0.5), so a 256-pixel tile lands less than 128 pixels wide.
        float scale = random.nextFloat() * 0.5f;
        tileMatrix.postScale(scale, scale);
        // Subtracting 128 lets the tile's origin start up to 128 pixels left of or above the
        // canvas, so tiles can overhang the edges.
        tileMatrix.postTranslate(
                random.nextInt(fullCanvas.getWidth()) - 128,
                random.nextInt(fullCanvas.getHeight()) - 128);
        // preRotate applies first, about the tile's own center, before the scale and translation:
        // with scale 0.25 and x translation 172, the center at 128 lands at 32 + 172 = 204.
        tileMatrix.preRotate(random.nextInt(270) - 135, 256 * .5f, 256 * .5f); //Randomly rotate the bitmap by -135 to +134 degrees.
        fullCanvas.drawBitmap(tileBitmap, tileMatrix, new Paint());
        randomImage.setImageBitmap(fullBitmap);
    }

    public void generate(View view) {
        GenerateOptions options = buildOptions();
        Bitmap icon = loadRandomIcon();
        AppHelper.generate(this, icon, tileCanvas, options);
        drawTile();
        // Frees the icon's pixels once they have been drawn into the tile.
        icon.recycle();
    }

    private GenerateOptions buildOptions() {
        GenerateOptions options = new GenerateOptions();
        // Shape index is 0–7 and shadow length 0–59, while icon color, size, corner radius and the
        // disabled border stay fixed.
        options.setShape(random.nextInt(8));
        options.setIconColor(Color.WHITE);
        options.setBorderEnabled(false);
        options.setIconSize(47);
        options.setCornerRadius(5);
        options.setShadowLength(random.nextInt(60));
        options.setBackgroundColor(colors[random.nextInt(colors.length)]); //Select a random color from the colors array
        return options;
    }

    public Bitmap loadRandomIcon() {
        Bitmap iconBitmap = null;
        try {
            String[] categories = getAssets().list("icons");
            String category = categories[random.nextInt(categories.length)];
            String[] icons = getAssets().list("icons/" + category);
            String icon = icons[random.nextInt(icons.length)];
            // Requests the icon at size 256, the tile's width.
            iconBitmap = new IconRef(category, icon).loadBitmap(this, 256);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return iconBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are requested before setContentView, since window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);
        randomImage = findViewById(R.id.random_img);
        fullBitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        fullCanvas = new Canvas(fullBitmap);
        random = new Random();
        tileBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        tileCanvas = new Canvas(tileBitmap);
    }
}

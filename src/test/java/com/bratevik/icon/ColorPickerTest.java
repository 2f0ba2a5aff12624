/*
 * Robolectric tests of the ColorPicker activity, run in native graphics mode so the picker's
 * bitmap is really drawn and its pixels can be read. They check that the activity opens on the
 * preColor extra, that the hex field, the hue bar, the saturation and value square and the alpha
 * bar each update the others, the preview and the result, and that OK returns the current colour.
 * Colours are compared as ARGB ints and hues within 2 degrees.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {
    private ColorPicker start(int preColor) {
        // preColor is the only extra the picker is given.
        return Robolectric.buildActivity(ColorPicker.class,
                new Intent().putExtra("preColor", preColor)).setup().get();
    }

    private static int background(Activity activity, int id) {
        // Works only for views whose background is a ColorDrawable, as the two preview views are.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A press and release at the same point and time, dispatched straight to the view so its
        // own touch handling runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int squarePixel(Activity activity) {
        Bitmap square = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mainView)).getDrawable()).getBitmap();
        // One pixel of the square's bitmap, whose alpha and hue the tests compare with the chosen
        // colour.
        return square.getPixel(99, 99);
    }

    @Test
    public void showsThePreColorAndOkReturnsTheColor() {
        ColorPicker activity = start(0x80ff0000);
        assertEquals(0x80ff0000, background(activity, R.id.previewOld));
        assertEquals(0x80ff0000, background(activity, R.id.preview));
        // The alpha bar's progress equals the alpha byte: 0x80 is 128.
        assertEquals(0x80, ((SeekBar) activity.findViewById(R.id.alpha)).getProgress());

        activity.findViewById(R.id.okButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0x80ff0000, shadowOf(activity).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void hexFieldSetsAlphaPreviewAndSquareAndAnEmptiedFieldIsIgnored() {
        ColorPicker activity = start(0xffff0000);
        EditText hex = activity.findViewById(R.id.hex);
        // Eight hex digits with no "#": alpha 0x40 and RGB 0000ff, pure blue, whose hue is 240.
        hex.setText("400000ff");
        assertEquals(0x40, ((SeekBar) activity.findViewById(R.id.alpha)).getProgress());
        assertEquals(0x400000ff, background(activity, R.id.preview));
        int pixel = squarePixel(activity);
        assertEquals(0x40, Color.alpha(pixel));
        assertEquals(240f, hueOf(pixel), 2f);

        // An emptied field leaves the colour as it was, and OK still returns 0x400000ff.
        hex.setText("");
        assertEquals(0x400000ff, background(activity, R.id.preview));
        activity.findViewById(R.id.okButton).performClick();
        assertEquals(0x400000ff, shadowOf(activity).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void hueBarSquareAndAlphaBarWriteHexAndPreview() {
        ColorPicker activity = start(0xffff0000);
        EditText hex = activity.findViewById(R.id.hex);
        View hueBar = activity.findViewById(R.id.hue);
        // A third of the way down the hue bar is expected to give hue 120, green at full
        // saturation and value.
        touch(hueBar, 1, hueBar.getHeight() / 3f);
        int green = Color.HSVToColor(new float[]{120, 1, 1});
        assertEquals(green, background(activity, R.id.preview));
        // The field is expected in "%x" form, lowercase with no "#" or padding; 0xff00ff00 reads
        // "ff00ff00".
        assertEquals(String.format("%x", green), hex.getText().toString());
        assertEquals(120f, hueOf(squarePixel(activity)), 2f);

        View square = activity.findViewById(R.id.mainView);
        // Half across and a quarter down the square is expected to give saturation 0.25 and value
        // 0.5 at the current hue of 120.
        touch(square, square.getWidth() / 2f, square.getHeight() / 4f);
        int touched = Color.HSVToColor(new float[]{120, 0.25f, 0.5f});
        assertEquals(touched, background(activity, R.id.preview));
        assertEquals(String.format("%x", touched), hex.getText().toString());

        SeekBar alpha = activity.findViewById(R.id.alpha);
        // x is the left padding plus a quarter of the track width, so progress lands near 255 / 4
        // = 63.75, hence 64 with a tolerance of 1.
        touch(alpha, alpha.getPaddingLeft() + (alpha.getWidth() - alpha.getPaddingLeft() - alpha.getPaddingRight()) / 4f, 1);
        assertEquals(64f, alpha.getProgress(), 1f);
        // The colour rebuilt with the bar's alpha, expected in both the preview and the hex field.
        int faded = Color.HSVToColor(alpha.getProgress(), new float[]{120, 0.25f, 0.5f});
        assertEquals(faded, background(activity, R.id.preview));
        assertEquals(String.format("%x", faded), hex.getText().toString());
    }

    private static float hueOf(int color) {
        // colorToHSV puts the hue, in degrees from 0 to 360, in the first slot.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }
}

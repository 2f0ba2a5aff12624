/*
 * Custom HSV color picker with a saturation/value square for the current hue, a vertical hue bar,
 * an alpha seek bar and a hex field. All of them are kept in step through the shared fields hue,
 * saturation, value and alpha. The starting color comes from the "preColor" extra (black when
 * absent) and is also shown in the old-color preview. Each touch or slider change updates those
 * fields, redraws what depends on them, refreshes the preview and rewrites the hex text with the
 * watcher paused, while typed hex goes the other way through afterTextChanged. OK returns the
 * composed ARGB color as "color" with RESULT_OK.
 */
package com.bratevik.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

public class ColorPicker extends Activity implements TextWatcher {
    ImageView mainView;
    ImageView hueView;
    SeekBar alphaSeekBar;
    EditText hexEdit;
    Button okButton;
    Button cancelButton;
    View previewView;
    View previewOldView;
    Bitmap pickerBitmap;
    Bitmap hueBitmap;
    /**
     * Hue in whole degrees; a touch on the hue bar sets it from 0 at the top edge up to 360 at the
     * bottom edge.
     */
    int hue = 360;
    int alpha = 255;
    float saturation = 0f;
    /**
     * Saturation and value are fractions from 0 to 1, set from the touch position in the square.
     */
    float value = 0f;
    int oldColor;
    /**
     * False while the code itself writes hexEdit, so afterTextChanged does not re-parse that
     * output and redraw everything a second time.
     */
    boolean textWatchEnabled;
    Intent intent;
    /**
     * Paints one 20-pixel-wide row per whole hue degree, so row y of the 360-pixel bitmap shows
     * hue y. This matches the touch handler, which turns a y position into a hue.
     */
    private void drawHueBar(){
        float hueArray[] = new float[3];
        hueArray[0] = 0;
        hueArray[1] = 50;
        hueArray[2] = 100;
        while (hueArray[0] < 360) {
            for (int i = 0; i < 20; i++) {
                hueBitmap.setPixel(i, (int) hueArray[0], Color.HSVToColor(hueArray));
            }
            hueArray[0] += 1;
        }
        hueView.setImageBitmap(hueBitmap);
    }
    /**
     * Saturation grows down the rows and value across the columns in steps of 0.01, all drawn with
     * the current alpha. Pixel (x, y) is roughly saturation y/100 and value x/100, and the
     * mainView touch handler maps positions back the same way.
     */
    public void drawPickerForHue(int hue){
        float[] val = new float[3];
        val[0] = hue;
        val[1] = 0f;
        int y = 0;
        while (val[1] <= 1.0f && y < 100) {
            val[2] = 0.0f;
            int x = 0;
            while (val[2] <= 1.0f && x < 100) {
                pickerBitmap.setPixel(x, y, Color.HSVToColor(alpha,val));
                val[2] += 0.01f;x++;
            }
            val[1] += 0.01f;y++;
        }
        mainView.setImageBitmap(pickerBitmap);
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
        if (textWatchEnabled && !editable.toString().isEmpty()) {
            // Parsing as a long and casting keeps the low 32 bits, so eight hex digits are read as
            // ARGB: "ff2196f3" gives alpha 255, while six digits such as "2196f3" give alpha 0.
            int color = (int) Long.parseLong(editable.toString(), 16);
            float[] resHsv = new float[3];
            Color.colorToHSV(color, resHsv);
            // Any fraction of a degree is dropped because hue is stored as an int.
            hue = (int) resHsv[0];
            saturation = resHsv[1];
            value = resHsv[2];
            alpha = Color.alpha(color);
            drawPickerForHue(hue);
            // This setProgress does not come from the user, so the seek bar listener ignores it
            // and does not write the text back.
            alphaSeekBar.setProgress(alpha);
            previewView.setBackgroundColor(color);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        textWatchEnabled = true;
        {
            setContentView(R.layout.activity_color_picker);
            mainView = findViewById(R.id.mainView);
            hueView = findViewById(R.id.hue);
            hexEdit = findViewById(R.id.hex);
            previewView = findViewById(R.id.preview);
            previewOldView = findViewById(R.id.previewOld);
            alphaSeekBar = findViewById(R.id.alpha);
            // Without an intent the fields keep their defaults: hue 360, zero saturation and
            // value, and full alpha.
            if (intent !=null){
                oldColor = intent.getIntExtra("preColor",Color.BLACK);
                previewOldView.setBackgroundColor(oldColor);
                float hsvValues[] = new float[3];
                Color.colorToHSV(oldColor,hsvValues);
                hue = (int) hsvValues[0];
                saturation = hsvValues[1];
                value = hsvValues[2];
                alpha = Color.alpha(oldColor);
            }
            okButton = findViewById(R.id.okButton);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("color",
                            Color.HSVToColor(alpha,
                                    new float[]{hue,saturation, value}));
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            });
            cancelButton = findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            // Both bitmaps must exist before the first draw calls, which write into them.
            pickerBitmap = Bitmap.createBitmap(101, 101, Bitmap.Config.ARGB_8888);
            hueBitmap = Bitmap.createBitmap(20, 360, Bitmap.Config.ARGB_8888);
            drawHueBar();
            drawPickerForHue(hue);
            previewView.setBackgroundColor(Color.HSVToColor(alpha,
                    new float[]{hue,saturation,value}));
            alphaSeekBar.setProgress(alpha);
            alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags are handled; setProgress calls made by the code arrive with
                    // b false.
                    if (b){
                        alpha = i;
                        drawPickerForHue(hue);
                        drawHueBar();
                        previewView.setBackgroundColor(Color.HSVToColor(alpha,
                                new float[]{hue,saturation,value}));
                        textWatchEnabled = false;
                        // %x formats the int as unsigned hex without leading zeros, so 0xff2196f3
                        // becomes "ff2196f3", which afterTextChanged parses back to the same
                        // color.
                        hexEdit.setText(String.format("%x",Color.HSVToColor(alpha,
                                new float[]{hue,saturation,value})));
                        textWatchEnabled = true;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            hueView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // Maps the touch height to degrees: a touch at y 90 on a
                            // 360-pixel-high bar gives hue 90. The square is redrawn because its
                            // colors depend on hue.
                            ColorPicker.this.hue = (int) (360f * motionEvent.getY() / hueView.getHeight());
                            drawPickerForHue(hue);
                            previewView.setBackgroundColor(Color.HSVToColor(alpha,
                                    new float[]{hue,saturation,value}));
                            textWatchEnabled = false;
                            hexEdit.setText(String.format("%x",Color.HSVToColor(alpha,
                                    new float[]{hue,saturation,value})));
                            textWatchEnabled = true;
                            break;
                    }
                    // Returning true consumes the gesture, so the view keeps receiving ACTION_MOVE
                    // events.
                    return true;
                }
            });
            mainView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // X across the square sets value and Y down it sets saturation, each
                            // as a fraction of the view size: x 150 on a 300-pixel-wide view gives
                            // value 0.5. The square is not redrawn because its colors do not
                            // depend on these two fields.
                            value = motionEvent.getX() / mainView.getWidth();
                            saturation = motionEvent.getY() / mainView.getHeight();
                            previewView.setBackgroundColor(Color.HSVToColor(alpha,
                                    new float[]{hue,saturation,value}));
                            textWatchEnabled = false;
                            hexEdit.setText(String.format("%x",Color.HSVToColor(alpha,
                                    new float[]{hue,saturation,value})));
                            textWatchEnabled = true;
                            break;
                    }
                    return true;
                }
            });
            // Attached last, once every field and view that afterTextChanged updates exists.
            hexEdit.addTextChangedListener(this);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closes the picker when it leaves the screen, which delivers whatever result was set, or
        // RESULT_CANCELED if none was.
        finish();
    }
}

/*
 * Builds a text icon. Typed text, a size seek bar and a font spinner update a preview TextView as
 * they change. On back, the preview's text, the size and the font resource ID are packed into a
 * TextImage and returned as RESULT_OK. Fonts come from a typed array indexed by spinner position,
 * and positions 5 and above need the pro state. The array is recycled in onDestroy.
 */
package com.bratevik.icon;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bratevik.icon.databinding.ActivityTextMakerBinding;
import com.bratevik.icon.image.TextImage;
import com.bratevik.icon.util.Utils;
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;

public class TextMakerActivity extends AppCompatActivity {
    private EditText editText;
    private SeekBarConfig sizeConfig;
    private SpinnerConfig fontConfig;
    private TextView previewText;
    /**
     * Maps a spinner position to a font resource ID; it is held until onDestroy recycles it.
     */
    private TypedArray fonts;
    private ActivityTextMakerBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_text_maker);
        fonts=getResources().obtainTypedArray(R.array.fontRes);
        editText=binding.textMakerEdit;
        previewText=binding.textPreviewTxt;
        sizeConfig=binding.textSizeConfig;
        fontConfig=binding.textTypefaceConfig;
        // The binding receives the pro state once, at creation.
        binding.setPro(Utils.isPro(this,false));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // sendResults reads the text from the preview, so this copy is what gets returned.
                previewText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sizeConfig.setListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress doubles as the text size: 40 gives a 40 dp preview, and the same 40 is
                // returned.
                sizeConfig.setProgressEdit(progress);
                previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The size starts where the preview and the image show the text.
        sizeConfig.setProgress(40);
        fontConfig.setListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For position 5 or above, the selection goes back to 0 unless Utils.isPro(this,
                // true) returns true.
                if(position>=5 && !Utils.isPro(TextMakerActivity.this,true)){
                    fontConfig.setSelected(0);
                }else{
                    loadFont(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void loadFont(int position){
        // A Handler built on the UI thread delivers the font callbacks there, where the views can
        // be touched.
        Handler handler=new Handler();
        // Falls back to roboto when the array entry is not a resource.
        ResourcesCompat.getFont(this,fonts.getResourceId(position,R.font.roboto), new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(@NonNull Typeface typeface) {
                previewText.setTypeface(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                // On failure the spinner resets to 0 and a toast shows.
                fontConfig.setSelected(0);
                Toast.makeText(TextMakerActivity.this, R.string.error_loading_font, Toast.LENGTH_SHORT).show();
            }
        },handler);
    }

    @Override
    public void onBackPressed() {
        sendResults();
    }

    private void sendResults() {
        // The font ID comes from the spinner's current index, with the same roboto fallback as
        // loadFont.
        TextImage textImage=new TextImage(previewText.getText().toString(),sizeConfig.getProgress(),fonts.getResourceId(fontConfig.getSelected(),R.font.roboto));
        Intent intent=new Intent();
        textImage.putData(intent);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The array must not be read after it is recycled here.
        fonts.recycle();
    }
}

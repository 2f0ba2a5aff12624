/*
 * Shows a grid of preset colors and returns the chosen one to its caller as an int extra "color"
 * with RESULT_OK, or returns RESULT_CANCELED. Tapping a cell toggles a dimmed, raised highlight
 * and records its position in selectedPosition, which the Choose button reads. The last cell opens
 * ColorPicker for a custom color when Utils.isPro allows it, and otherwise shows the pro dialog.
 * The picker's result is passed straight back and this screen closes.
 */
package com.bratevik.icon;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.bratevik.icon.util.Utils;

public class ColorList extends Activity {

    GridView gridView;
    Button chooseButton;
    Button cancelButton;
    /**
     * Grid position of the highlighted cell, or -1 when nothing is selected; Choose only returns a
     * color when this is not -1.
     */
    int selectedPosition = -1;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the picker's result code and intent unchanged, so a custom color reaches this
        // screen's caller under the same "color" key.
        setResult(resultCode,data);
        finish();//then directly finish for its callback
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        gridView = findViewById(R.id.colorGrid);
        chooseButton = findViewById(R.id.chooseButton);
        cancelButton = findViewById(R.id.cancel);
        final ColorAdapter adapter = new ColorAdapter(getApplicationContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid item opens the custom color picker
                if (position == adapter.getCount()-1) {
                    if (Utils.isPro(ColorList.this, false)){
                        Intent pickerIntent = new Intent(getApplicationContext(), ColorPicker.class);
                        // Copies every extra of this screen's intent, so a "preColor" given to
                        // this screen becomes the picker's starting color.
                        pickerIntent.putExtras(getIntent());
                        startActivityForResult(pickerIntent, 0);
                    } else {
                        Utils.showProDialog(ColorList.this);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        view.setElevation(20f);
                    view.setAlpha(0.5f);
                    // Clears the previous highlight. getChildAt indexes visible children, so the
                    // position is taken from the first visible one; a cell scrolled away has none.
                    View previous = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());
                    if (selectedPosition != -1 && previous != null)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            previous.setElevation(0f);
                        previous.setAlpha(1f);
                    }
                    // Tapping the selected cell again clears it: on the second tap of cell 4, the
                    // cell is dimmed, then restored as the previous cell, and -1 is stored.
                    // Tapping cell 7 after cell 4 leaves 7 dimmed and stores 7.
                    selectedPosition = selectedPosition == position ? -1 : position;
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel, and Choose with nothing selected, both end with RESULT_CANCELED.
                if (view.getId() == R.id.chooseButton && selectedPosition != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("color", ColorAdapter.getColor(selectedPosition));
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        };
        chooseButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the screen whenever it stops being visible.
        finish();
    }
}

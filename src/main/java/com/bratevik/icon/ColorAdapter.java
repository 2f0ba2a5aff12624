/*
 * Fills a grid with one cell per preset color, then a final grey cell labelled with the
 * custom-color string. Positions below the preset count map to colors through getColor. The last
 * position, equal to the preset count, is the picker entry.
 */
package com.bratevik.icon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Cells of ColorList's grid: one per preset color, then a last cell that opens the custom picker.
 */
public class ColorAdapter extends BaseAdapter {
    /**
     * Preset colors (Material palette, 500 shades), then white and black.
     */
    private static final int[] colors = {0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4, 0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffeb3b, 0xffffc107, 0xffff9800, 0xffff5722, 0xff795548, 0xff9e9e9e, 0xff607d8b, 0xffffffff, 0xff000000};
    Context context;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Valid only below the preset count; the custom cell's position, 21 here, is past the array's
     * end.
     */
    public static int getColor(int position) {
        return colors[position];
    }

    @Override
    public int getCount() {
        // One more than the presets, for the custom cell.
        return colors.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old background and text, so both are set again on every call
        // below.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            // Row height is 48 dp in pixels: at density 2 that is 96 px.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * context.getResources().getDisplayMetrics().density)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xff000000);
        }
        if (position == colors.length) {
            cell.setBackgroundColor(0xffe0e0e0);
            cell.setText(R.string.custom_color);
        } else {
            cell.setBackgroundColor(colors[position]);
            cell.setText(null);
        }
        return cell;
    }
}

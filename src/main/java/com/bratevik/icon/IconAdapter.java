/*
 * Shows the icon paths passed to setContents as a grid, each item a 96-pixel bitmap and a name,
 * and hands the tapped path back to the hosting activity. The full list is kept in contents and
 * the visible list in shown. The filter searches contents and replaces shown, so each query starts
 * from the full list rather than narrowing the last result. The Context must be an Activity, since
 * a tap sets its result and finishes it.
 */
package com.bratevik.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevik.icon.image.MaterialIcon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the icons under the assets folder material/, given by their paths inside it, such as
 * "action/android.xml". The filter keeps the icons whose names contain the query; a tap returns
 * the icon to the activity's caller.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> implements Filterable {
    private static final int ICON_SIZE=96;
    private final Context context;
    private String[] contents=new String[0];
    private List<String> shown=new ArrayList<>();

    public IconAdapter(Context context){
        this.context=context;
    }

    public void setContents(String[] contents){
        this.contents=contents;
        shown=new ArrayList<>(Arrays.asList(contents));
        notifyDataSetChanged();
    }

    /** The file name without its folder and extension: "action/android.xml" gives "android". */
    private static String name(String path){
        // Each path needs a '.' after its last '/', or substring gets an invalid range.
        return path.substring(path.lastIndexOf('/')+1,path.lastIndexOf('.'));
    }

    @NonNull
    @Override
    public IconHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(context).inflate(R.layout.item_icon,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolder holder, int position) {
        final String path=shown.get(position);
        holder.name.setText(name(path));
        try {
            // The icon is decoded on every bind, on the calling thread. A failed read clears the
            // image so that a recycled holder doesn't show the previous icon.
            holder.icon.setImageBitmap(new MaterialIcon(path).load(context,ICON_SIZE));
        } catch (IOException e) {
            holder.icon.setImageBitmap(null);
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The caller reads the path back with MaterialIcon.createFromIntent.
                new MaterialIcon(path).putData(intent);
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                ArrayList<String> kept=new ArrayList<>();
                // The match is case-sensitive and checks only the file name, not the folder. An
                // empty query keeps every path.
                for(String path:contents)
                    if(name(path).contains(query))
                        kept.add(path);
                FilterResults results=new FilterResults();
                results.values=kept;
                results.count=kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Runs on the main thread; it swaps in the list built by performFiltering and
                // leaves contents as it was.
                shown=(List<String>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the image view and the name view of one item_icon row, looked up once per inflated
     * view.
     */
    static class IconHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        IconHolder(View itemView){
            super(itemView);
            icon=itemView.findViewById(R.id.iconImg);
            name=itemView.findViewById(R.id.iconName);
        }
    }
}

/*
 * Icon browser over the bundled preview assets, laid out three per row. onCreate lists every file
 * under preview/<category> as "category/file" into allIcons. The spinner chooses "All" or one
 * category and hands that array to the adapter, and the search view narrows it by name. Both paths
 * end in the adapter's filter, which keeps the last query in force when the category changes.
 * Tapping a thumbnail writes an IconRef for that category and file into the result intent and
 * closes the screen.
 */
package com.bratevik.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevik.icon.model.IconRef;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MaterialIconPicker extends AppCompatActivity {
    private String[] categories;
    private String[] icons;
    /**
     * Last search text, already lowercased, re-applied whenever a new category is loaded.
     */
    private String query;
    /**
     * Every icon of every category as "category/file"; the "All" spinner entry restores this list.
     */
    private ArrayList<String> allIcons;

    /**
     * Keeps two views of the data: allItems is the current category's full array, and
     * filteredItems is the shown subset that getItemCount and binding read.
     */
    private static class IconAdapter extends RecyclerView.Adapter implements Filterable {
        Context context;
        String allItems[];
        ArrayList<String> filteredItems;
        IconAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.allItems = items.toArray(new String[items.size()]);
            // Shares the caller's list until the first setItems or filter result replaces it.
            filteredItems = items;
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.grid_item,viewGroup,false);
            return new IconViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Each thumbnail is decoded from its asset file on every bind; try-with-resources
            // closes the stream whether or not decoding succeeds.
            try (InputStream in = context.getAssets().open("preview/" + filteredItems.get(i))) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                ((IconViewHolder) holder).bind((Activity) context, filteredItems.get(i), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error loading some images", Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Replaces the category's array and shows all of it until the next filter result arrives.
         */
        public void setItems(String[] allItems) {
            this.allItems = allItems;
            filteredItems = new ArrayList<>(Arrays.asList(allItems));
            notifyDataSetChanged();
        }
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Empty query restores every item of the current category. This runs on a
                    // worker thread, so it fills a new list and leaves the one being bound alone.
                    ArrayList<String> filtered;
                    if (charSequence.length() == 0) {
                        filtered = new ArrayList<>(Arrays.asList(allItems));
                    } else {
                        filtered = new ArrayList<>();
                        for (String item : allItems)
                            if (item.substring(item.indexOf('/') + 1, item.lastIndexOf('.')).contains(charSequence))
                                filtered.add(item);
                    }
                    FilterResults results = new FilterResults();
                    results.values = filtered;
                    return results;
                }
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // publishResults runs on the main thread, so this swap is the only point where
                    // binding starts seeing new items.
                    filteredItems = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
    private static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView label;
        IconViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.itemTextView);
            thumbnail = itemView.findViewById(R.id.itemImgView);
            thumbnail.setClickable(true);
        }
        void bind(final Activity activity, final String path, Bitmap bitmap) {
            // Drops ".png" and the category prefix, so "action/home.png" becomes "home".
            label.setText(
                    path.replace(".png", "")
                            .substring(path.indexOf('/') + 1)
            );
            thumbnail.setImageBitmap(bitmap);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Splits at the first slash: "action/home.png" gives category "action" and
                    // name "home.png", with the extension kept.
                    IconRef iconRef = new IconRef(
                            path.substring(0, path.indexOf('/')),
                            path.substring(path.indexOf('/') + 1)
                    );
                    Intent returnIntent = new Intent();
                    iconRef.writeTo(returnIntent);
                    activity.setResult(RESULT_OK, returnIntent);
                    activity.finish();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_icon_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Material Icons");
        }
        Spinner categorySpinner = findViewById(R.id.category_spinner);
        final SearchView searchView = findViewById(R.id.search);
        RecyclerView iconList = findViewById(R.id.icon_list);
        iconList.setLayoutManager(new GridLayoutManager(MaterialIconPicker.this,3));
        query = "";
        allIcons = new ArrayList<>();
        try {
            AssetManager assetManager = getAssets();
            categories = assetManager.list("preview");
            for (String category : categories) {
                icons = assetManager.list("preview/" + category);
                for (int i = 0; i < icons.length; i++) {
                    // Prefixes each file with its category so entries from different folders stay
                    // distinct and can be split back at the first slash.
                    icons[i] = category + "/" + icons[i];
                    allIcons.add(icons[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        final IconAdapter adapter = new IconAdapter(this,allIcons);
        ArrayList<String> spinnerItems = new ArrayList<>(Arrays.asList(categories));
        // "All" takes spinner position 0, so position i selects categories[i - 1].
        spinnerItems.add(0,"All");
        categorySpinner.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, spinnerItems));
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    adapter.setItems(allIcons.toArray(new String[allIcons.size()]));
                } else {
                    String category = categories[i - 1];
                    try {
                        // The category's file list is read again from the assets each time it is
                        // chosen, rather than taken from allIcons.
                        icons = getAssets().list("preview/" + category);
                        for (i = 0; i < icons.length; i++) {
                            icons[i] = category + "/" + icons[i];
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    adapter.setItems(icons);
                }
                // Re-applies the stored query, so a search typed before switching still narrows
                // the new category; an empty query shows the whole category.
                adapter.getFilter().filter(query);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        iconList.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The query is lowercased but file names are compared as they are, so only
                // lowercase parts of a name can match.
                query = query.toLowerCase();
                MaterialIconPicker.this.query = query;
                adapter.getFilter().filter(query);
                return true;
            }
        });
    }
}

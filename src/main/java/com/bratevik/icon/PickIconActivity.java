/*
 * Shows a three-column grid of icon asset paths of the form "category/file" from the material
 * assets folder. The spinner selects "All" or a single category. Text typed in the search view is
 * lowercased and passed to the adapter's filter. The category list and the combined list are read
 * once in onCreate.
 */
package com.bratevik.icon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PickIconActivity extends AppCompatActivity {
    private Spinner categorySpinner;
    private RecyclerView recyclerView;
    private IconAdapter adapter;
    /**
     * Stays in asset listing order; spinner position p above 0 maps to categories[p - 1] because
     * "All" is inserted at 0.
     */
    private String[] categories;
    /**
     * Every category's paths, built once and reused each time "All" is selected.
     */
    private ArrayList<String> all;
    private SearchView searchView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_icon);
        categorySpinner=findViewById(R.id.categorySpinner);
        recyclerView=findViewById(R.id.iconRecyclerView);
        searchView=findViewById(R.id.searchView);
        //region Read from assets
        try {
            // An IOException at any step skips all the remaining setup below, listeners included.
            categories=getAssets().list("material");
            //populate spinner
            ArrayList<String> categoryList=new ArrayList<>(Arrays.asList("All"));
            categoryList.addAll(Arrays.asList(categories));
            //read all
            all=new ArrayList<>();
            for(String cat:categories){
                String[] files=getAssets().list("material/"+cat);
                for(int i=0;i<files.length;i++){
                    all.add(cat+"/"+files[i]);
                }
            }
            ArrayAdapter<String> spinnerAdapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,categoryList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(spinnerAdapter);
            adapter=new IconAdapter(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner reports its initial selection 0, so the grid starts out showing
                    // all icons.
                    try {
                        if(position==0){
                            adapter.setContents(all.toArray(new String[all.size()]));
                        }else {
                            String category = categories[position-1];
                            // The folder is listed again on each selection, and the names are
                            // prefixed to match the "category/file" form used in all.
                            String[] files = getAssets().list("material/" + category);
                            for (int i = 0; i < files.length; i++)
                                files[i] = category + "/" + files[i];
                            adapter.setContents(files);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already runs on every change.
                return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    adapter.getFilter().filter(newText.toLowerCase());
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        //endregion
    }
}

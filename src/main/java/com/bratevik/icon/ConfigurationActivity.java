/*
 * Lists saved configuration names read from the configList file in the app's files directory, and
 * hands the tapped name back as "configFileName" with RESULT_OK. A long press asks for
 * confirmation, then deletes that configuration's shared-preferences XML file, drops the name from
 * the list, rewrites configList and rebinds the list view. Leaving without a tap returns
 * RESULT_CANCELED.
 */
package com.bratevik.icon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bratevik.icon.utils.ConfigFileStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ConfigurationActivity extends AppCompatActivity {
    /**
     * Backs the list view, so click positions index straight into it; it is also the list written
     * back to configList after a delete.
     */
    private ArrayList<String> configNames;
    private ListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        listView = findViewById(R.id.configuration_list);
        configNames = new ArrayList<>();
        try {
            ConfigFileStore.load(getFilesDir().getPath()+"/configList",configNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> configAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,configNames);
        listView.setAdapter(configAdapter);
        // Set up front so that back navigation, or any other exit without a tap, reports
        // cancellation.
        setResult(RESULT_CANCELED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("configFileName",configNames.get(i));
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                showDeleteConfirmation(i);
                return true;
            }
        });
    }
    /**
     * The position is captured when the dialog opens and is used unchanged when Delete is pressed.
     */
    private void showDeleteConfirmation(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage( "Do you want to delete this configuration?\n"+configNames.get(position))
                .setTitle("Delete configuration").setPositiveButton("Delete",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteConfiguration(position);
                    }
                }).setNegativeButton("Cancel",null
                ).create().show();
    }
    private void deleteConfiguration(final int position){
        // Shared preferences are stored as name.xml in the shared_prefs folder beside the files
        // directory, so the name "home" maps to shared_prefs/home.xml under the app's data
        // directory.
        File target = new File(getFilesDir().getParent()+"/shared_prefs/"+configNames.get(position)+".xml");
        if (target.exists())
            target.delete();
        // The name is removed from the list even when no such file existed.
        configNames.remove(position);
        try {
            ConfigFileStore.save(getFilesDir().getPath()+"/configList", configNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A new adapter over the same list makes the view show the shortened list.
        final ArrayAdapter<String> configAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,configNames);
        listView.setAdapter(configAdapter);
    }
}

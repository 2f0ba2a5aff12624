/*
 * Runs the icon editor screen. A shared IconModel view model holds the settings and four
 * configuration tabs in a ViewPager2 edit it. Each emission of the model's merged live data
 * redraws a 256x256 bitmap through Draw for the preview. The Draw instance lives from onResume to
 * onPause and the bitmap from onCreate to onDestroy, when the model is also written to the
 * activity's preferences. Results returned by request code set the base icon or the background
 * image. The menu switches among three themes and saves, loads or deletes named configurations,
 * each kept in its own preferences file.
 */
package com.bratevik.icon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.bratevik.commonutils.CommonDialogs;
import com.bratevik.commonutils.FileUtils;
import com.bratevik.icon.icon.Draw;
import com.bratevik.icon.icon.IconModel;
import com.bratevik.icon.image.MaterialIcon;
import com.bratevik.icon.image.TextImage;
import com.bratevik.icon.image.UserImage;
import com.bratevik.icon.util.ControlUtils;
import com.bratevik.icon.util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private ImageView previewImg;
    /**
     * Pixel buffer that canvas draws into and previewImg shows; it is created once per activity
     * instance.
     */
    private Bitmap bmp;
    private IconModel iconModel;
    private Draw draw;
    private Canvas canvas;
    /**
     * Lists the saved configuration names, one per line; each name is also the name of a
     * preferences file.
     */
    private File configListFile;
    /**
     * Theme index stored under "theme": 0 light, 1 dark, 2 black, matching the three theme menu
     * items.
     */
    private int theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates any views. A missing key gives 0,
        // and a value outside 0 to 2 leaves the manifest theme in place.
        theme=getPreferences(MODE_PRIVATE).getInt("theme",0);
        switch (theme){
            case 0:setTheme(R.style.AppTheme);
            break;
            case 1:setTheme(R.style.AppThemeDark);
            break;
            case 2:setTheme(R.style.AppThemeBlack);
            break;
        }
        Log.d(TAG, "onCreate: "+getTheme());
        setContentView(R.layout.activity_main);
        // The view model outlives recreate(), so after a theme change the same model comes back
        // here. Preferences are read into it only when isShouldLoadPrefs() is true.
        iconModel=ViewModelProviders.of(this).get(IconModel.class);
        if(iconModel.isShouldLoadPrefs()){
            IconModel.readFromPreferences(iconModel,getPreferences(MODE_PRIVATE));
        }
        Log.d(TAG, "onCreate: IconModel ="+iconModel.hashCode());
        //region Initialize tabs
        ViewPager2 configurationPager=findViewById(R.id.viewPager);
        TabLayout tabLayout=findViewById(R.id.tabLayout);
        MyFragmentsAdapter fragmentsAdapter=new MyFragmentsAdapter(getSupportFragmentManager(),getLifecycle());
        configurationPager.setAdapter(fragmentsAdapter);
        // Tab titles come from ControlUtils by position. attach() is called after setAdapter
        // because the mediator needs the pager to have an adapter.
        TabLayoutMediator tabLayoutMediator=new TabLayoutMediator(tabLayout, configurationPager, (tab, position) -> tab.setText(ControlUtils.getTitleRes(position)));
        tabLayoutMediator.attach();
        //endregion
        //region Initialize bitmap and canvas
        previewImg=findViewById(R.id.previewImg);
        // ARGB_8888 takes 4 bytes a pixel, so 256 x 256 x 4 = 262,144 bytes.
        bmp=Bitmap.createBitmap(256,256, Bitmap.Config.ARGB_8888);
        canvas=new Canvas(bmp);
        configListFile=new File(getFilesDir(),"configList");
        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draw is fetched here and cleared in onPause, so it is bound to the current model only
        // while the activity is resumed.
        draw =Draw.getInstance(iconModel);
        Log.d(TAG, "Create Draw instance");
        // A newly active observer receives the latest value, so the preview is drawn on resume if
        // the model holds one. Each emission redraws the whole canvas. An IOException is only
        // printed, and the view is invalidated either way.
        iconModel.getMergedLiveData().observe(this, changedType -> {
            try {
                Log.d(TAG, "onCreate: Drawing:"+changedType);
                draw.draw(canvas,this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            previewImg.invalidate();
        });
        // The same bitmap is drawn into in place, so later draws need only invalidate() for the
        // view to show them.
        previewImg.setImageBitmap(bmp);
    }

    @Override
    protected void onPause() {
        Draw.clearInstance();
        Log.d(TAG, "Cleared draw instance");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Recycling frees the pixel memory, so the canvas must not be drawn into after this point.
        if(bmp!=null) {
            bmp.recycle();
        }
        iconModel.getMergedLiveData().removeObservers(this);
        // Saving here lets the next launch restore the model in onCreate.
        IconModel.writeToPreferences(iconModel,getPreferences(MODE_PRIVATE));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            Log.d(TAG, "onActivityResult: "+requestCode);
            if(requestCode==100){
                iconModel.baseIcon.setValue(MaterialIcon.createFromIntent(data));
            }else if(requestCode==200){
                iconModel.baseIcon.setValue(TextImage.createFromIntent(data));
            }else if(requestCode==300){
                // The URI is decoded once here before it is stored, so a file that is not an image
                // shows a toast and leaves the model unchanged.
                if(validateImageUri(data.getData())){
                    iconModel.baseIcon.setValue(new UserImage(data.getData()));
                }else{
                    Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
                }
            }else if(requestCode==400){
                if(validateImageUri(data.getData())){
                    // Background type 2 goes with a user-supplied bitmap, so the image is set
                    // before the type: each change redraws, and type 2 draws the image.
                    iconModel.bgBmp.setValue(new UserImage(data.getData()));
                    iconModel.bgType.setValue(2);
                }else{
                    Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Decodes the whole stream and returns true only if BitmapFactory produced a bitmap. Any
     * IOException, such as a URI that cannot be opened, gives false.
     */
    private boolean validateImageUri(Uri uri){
        boolean isImage=false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            isImage= BitmapFactory.decodeStream(in)!=null;
        } catch (IOException e) {
        //Do nothing
        }
        return isImage;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.default_menu, menu);
        SubMenu themeSubMenu = menu.findItem(R.id.themeSubMenu).getSubMenu();
        // Checks the item for the current theme, because recreate() rebuilds the menu from
        // scratch.
        switch (theme){
            case 0:themeSubMenu.findItem(R.id.lightThemeItem).setChecked(true);
            break;
            case 1:themeSubMenu.findItem(R.id.darkThemeItem).setChecked(true);
            break;
            case 2:themeSubMenu.findItem(R.id.blackThemeItem).setChecked(true);
            break;
        }
        // The upgrade item is hidden when Utils.isPro(this, false) returns true.
        menu.findItem(R.id.getProMenu).setVisible(!Utils.isPro(this,false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for every item, so every selection counts as handled here.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.aboutMenu:CommonDialogs.infoDialog(this,getResources().getString(R.string.about),getResources().getString(R.string.about_text),null);
            break;
            case R.id.contactMenu:
                // ACTION_SENDTO with a mailto URI matches only apps that handle email.
                Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT,"FeedBack - Material Icon Maker");
                startActivity(Intent.createChooser(intent,"Mail using"));
            break;
            case R.id.lightThemeItem:
                item.setChecked(true);
                selectTheme(0);
                break;
            case R.id.darkThemeItem:
                item.setChecked(true);
                selectTheme(1);
                break;
            case R.id.blackThemeItem:
                item.setChecked(true);
                selectTheme(2);
                break;
            case R.id.getProMenu:
                Utils.showProDialog(this);
                break;
            case R.id.loadConfigurationItem:loadConfiguration();
            break;
            case R.id.saveConfigurationItem:saveConfiguration();
            break;
            case R.id.deleteConfigurationItem:deleteConfiguration();
            break;
        }
        return true;
    }

    /**
     * Saves the index and recreates the activity; the new instance applies the theme in onCreate.
     * apply() updates the in-memory preferences at once, so that read already sees the new value.
     */
    private void selectTheme(int selectedTheme){
        theme=selectedTheme;
        getPreferences(MODE_PRIVATE).edit().putInt("theme",selectedTheme).apply();
        recreate();
    }

    /**
     * A missing list file or an empty list shows a toast. If reading fails, the dialog opens with
     * no names.
     */
    private void deleteConfiguration(){
        if(!configListFile.exists()){
            Toast.makeText(this, getResources().getString(R.string.no_configurations_saved), Toast.LENGTH_SHORT).show();
        }else {
            String[] configNames=new String[0];
            try {
                configNames=FileUtils.readLines(configListFile);
                if(configNames.length==0){
                    Toast.makeText(this, getResources().getString(R.string.no_configurations_saved), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            CommonDialogs.singleChoiceListDialog(this, getResources().getString(R.string.delete_configuration), null, configNames, 0, new CommonDialogs.ItemSelectedListener() {
                @Override
                public void onItemSelected(int pos, String item) {
                    Log.d(TAG, "onItemSelected: Deleting"+item);
                    // From API 24, deleteSharedPreferences removes the file. Before that, the XML
                    // file is deleted from shared_prefs beside the files directory.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                        deleteSharedPreferences(item);
                    }else {
                        new File(getFilesDir().getParentFile(), "shared_prefs/" + item + ".xml").delete();
                    }
                    try {
                        // Example: content "ab\nb\n" with item "b" becomes "\nab\nb\n", then
                        // "\nab\n" after the replace, then "ab\n" after substring(1).
                        String content=FileUtils.read(configListFile);
                        // Removes the chosen name's whole line from the list file, so a name that
                        // ends another one is not cut out of it.
                        FileUtils.write(configListFile,("\n"+content).replace("\n"+item+"\n","\n").substring(1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(MainActivity.this, R.string.configuration_deleted, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled() {

                }
            });
        }
    }

    /**
     * Uses the same empty and missing checks as deleteConfiguration. The chosen file is then read
     * into the live model.
     */
    private void loadConfiguration(){
        if(!configListFile.exists()){
            Toast.makeText(this, getResources().getString(R.string.no_configurations_saved), Toast.LENGTH_SHORT).show();
        }else {
            String[] configNames=new String[0];
            try {
                configNames=FileUtils.readLines(configListFile);
                if(configNames.length==0){
                    Toast.makeText(this, getResources().getString(R.string.no_configurations_saved), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            CommonDialogs.singleChoiceListDialog(this, getResources().getString(R.string.load_configuration), null, configNames, 0, new CommonDialogs.ItemSelectedListener() {
                @Override
                public void onItemSelected(int pos, String item) {
                    Log.d(TAG, "onItemSelected: Reading="+item);
                    // The selected name is the preferences file that saveConfiguration wrote.
                    IconModel.readFromPreferences(iconModel,getSharedPreferences(item,MODE_PRIVATE));
                }

                @Override
                public void onCancelled() {

                }
            });
        }
    }

    private void saveConfiguration(){
        // The dialog is opened with the false option, and validate screens each entered name.
        CommonDialogs.inputTextDialog(this, getResources().getString(R.string.enter_name), null, false, new CommonDialogs.TextEnteredListener() {
            @Override
            public void onTextEntered(String item) {
                Log.d(TAG, "onTextEntered: Writing="+item);
                // Writes the model to a preferences file named after the entry, then appends the
                // name to the list. The toast shows even if the list update fails.
                IconModel.writeToPreferences(iconModel,getSharedPreferences(item,MODE_PRIVATE));
                Toast.makeText(MainActivity.this, R.string.configuration_saved, Toast.LENGTH_SHORT).show();
                try {
                    // A missing list starts empty; for example, "a\n" plus "b" gives "a\nb\n".
                    String content=configListFile.exists()?FileUtils.read(configListFile):"";
                    FileUtils.write(configListFile,content+item+"\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String item) {
                // Empty names and names with a path separator, which cannot name a preferences
                // file, are rejected, and so are names already in the list, with a toast. If the
                // list cannot be read, the name is accepted.
                if(item.isEmpty() || item.contains(File.separator)){
                    return false;
                }
                if(configListFile.exists()) {
                    try {
                        String[] configNames = FileUtils.readLines(configListFile);
                        for (String configName : configNames) {
                            if (item.equals(configName)) {
                                Toast.makeText(MainActivity.this, R.string.config_already_exist, Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onCanceled() {

            }
        });
    }
}

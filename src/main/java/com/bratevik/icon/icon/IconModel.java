package com.bratevik.icon.icon;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bratevik.icon.image.Image;
import com.bratevik.icon.image.UserImage;

import java.lang.reflect.Field;

/**
 * Holds every icon setting as LiveData. The preference code reflects over public fields, so every
 * public field must be a MutableLiveData, and only Boolean and Integer values are stored.
 */
public class IconModel extends ViewModel {
    private static final String TAG = IconModel.class.getSimpleName();

    //Background
    public MutableLiveData<Image> baseIcon;
    public MutableLiveData<Integer> bgShape;
    public MutableLiveData<Integer> bgColor, bgType;
    public MutableLiveData<UserImage> bgBmp;

    //Base icon color
    public MutableLiveData<Integer> baseColor;

    //Shadow
    public MutableLiveData<Integer> shadowDir, shadowColor, shadowAlpha;

    //Base Icon Size
    public MutableLiveData<Integer> baseSize;
    //Corner radius (for squircles, rrectangles)
    public MutableLiveData<Integer> roundRadius;
    //Crop base icon to background
    public MutableLiveData<Boolean> baseCrop;
    //Skip color fill of the base icon
    public MutableLiveData<Boolean> noFill;
    //No Background
    public MutableLiveData<Boolean> noBG;

    //Tint
    public MutableLiveData<Integer> tint, tintDir;
    //Drop Shadow
    public MutableLiveData<Boolean> dropShadowEnabled;
    public MutableLiveData<Integer> dropShadowDistance, blurRadius, dropShadowAngle;
    //Padding for background
    public MutableLiveData<Integer> padding;
    //Position of base image
    public MutableLiveData<Integer> posX, posY;

    private boolean shouldLoadPrefs = true;

    //Notified whenever any of the public LiveData fields changes
    private MediatorLiveData mergedLiveData;

    //String to be omitted while reading/writing shared preferences
    private static final String[] FIELDS_TO_OMIT = {"FIELDS_TO_OMIT", "TAG", "mergedLiveData", "baseIcon", "shouldLoadPrefs", "bgType"};

    /*
    Simple helper functions for use in other classes
     */

    //Writes current IconModel to SharedPreferences
    public static void writeToPreferences(IconModel iconModel, SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();

        fields:
        for (Field field : IconModel.class.getFields()) {
            String name = field.getName();

            // Nulls fail both instanceof checks, so a field with no value, such as bgBmp by
            // default, is skipped. bgBmp is never stored because it is neither Boolean nor
            // Integer.
            for (String fieldToOmit : FIELDS_TO_OMIT)
                if (fieldToOmit.equals(name))
                    continue fields;

            try {
                //I could use it this way, since all fields are MutableLiveData<T>
                Object object = ((MutableLiveData) field.get(iconModel)).getValue();
                //If any other data type is added to model this will have to be rewritten
                if (object instanceof Boolean)
                    editor.putBoolean(name, (Boolean) object);
                else if (object instanceof Integer)
                    editor.putInt(name, (Integer) object);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        editor.apply();
    }

    //Reads stored values from SharedPreferences to current IconModel
    public static void readFromPreferences(IconModel iconModel, SharedPreferences preferences) {
        Log.d(TAG, "readFromPreferences: Loading from SharedPreferences...");

        fields:
        for (Field field : IconModel.class.getFields()) {
            String name = field.getName();

            for (String fieldToOmit : FIELDS_TO_OMIT)
                if (fieldToOmit.equals(name))
                    continue fields;

            try {
                //I could use it this way, since all fields are MutableLiveData<T>
                Object object = ((MutableLiveData) field.get(iconModel)).getValue();
                //If any other data type is added to model this will have to be rewritten
                if (object instanceof Boolean)
                    ((MutableLiveData) field.get(iconModel)).setValue(preferences.getBoolean(name, (Boolean) object));
                else if (object instanceof Integer)
                    ((MutableLiveData) field.get(iconModel)).setValue(preferences.getInt(name, (Integer) object));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Marks the preferences as loaded so callers can avoid loading them again and overwriting
        // live edits.
        iconModel.shouldLoadPrefs = false;
    }

    public IconModel() {
        baseIcon = new MutableLiveData<>(Defaults.baseIcon);
        bgShape = new MutableLiveData<>(Defaults.bgShape);
        bgColor = new MutableLiveData<>(Defaults.bgColor);
        bgType = new MutableLiveData<>(Defaults.bgType);
        bgBmp = new MutableLiveData<>();
        baseColor = new MutableLiveData<>(Defaults.baseColor);
        shadowDir = new MutableLiveData<>(Defaults.shadowDir);
        shadowColor = new MutableLiveData<>(Defaults.shadowColor);
        shadowAlpha = new MutableLiveData<>(Defaults.shadowAlpha);
        baseSize = new MutableLiveData<>(Defaults.baseSize);
        roundRadius = new MutableLiveData<>(Defaults.roundRadius);
        baseCrop = new MutableLiveData<>(Defaults.baseCrop);
        noFill = new MutableLiveData<>(Defaults.noFill);
        noBG = new MutableLiveData<>(Defaults.noBG);
        tint = new MutableLiveData<>(Defaults.tint);
        tintDir = new MutableLiveData<>(Defaults.tintDir);
        dropShadowEnabled = new MutableLiveData<>(Defaults.dropShadowEnabled);
        dropShadowDistance = new MutableLiveData<>(Defaults.dropShadowDistance);
        blurRadius = new MutableLiveData<>(Defaults.blurRadius);
        dropShadowAngle = new MutableLiveData<>(Defaults.dropShadowAngle);
        padding = new MutableLiveData<>(Defaults.padding);
        posX = new MutableLiveData<>(Defaults.posX);
        posY = new MutableLiveData<>(Defaults.posY);

        //Execute all values on merged object
        mergedLiveData = new MediatorLiveData();
        //For each field in object add data source to mergedLiveData and call setValue()
        Field[] fields = IconModel.class.getFields();

        //Add live data sources to mediator LiveData
        for (Field field : fields) {
            if (!field.getName().equals("mergedLiveData")){
                try {
                    mergedLiveData.addSource((LiveData) field.get(this), o -> mergedLiveData.setValue(0));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public MediatorLiveData getMergedLiveData() {
        return mergedLiveData;
    }

    public boolean isShouldLoadPrefs() {
        return shouldLoadPrefs;
    }
}

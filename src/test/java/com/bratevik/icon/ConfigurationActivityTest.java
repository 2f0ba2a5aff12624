/*
 * Robolectric tests of ConfigurationActivity, which lists the saved configuration names read from
 * the configList file, returns a tapped name under "configFileName" with RESULT_OK, and on a
 * confirmed long press removes a configuration, rewriting configList and deleting its preferences
 * file. saveTwo writes the files before the activity starts, since the list is read when it opens.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {
    /** Saves two configurations as the editor does: their names in configList, each a prefs file. */
    private File saveTwo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One name per line, each ended by a newline.
        FileWriter writer = new FileWriter(new File(context.getFilesDir(), "configList"));
        writer.write("first\nsecond\n");
        writer.close();
        // commit writes synchronously, so the XML file exists before the test checks it; only
        // "first" gets a preferences file.
        context.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putInt("bgColor", 1).commit();
        // The path where SharedPreferences keeps "first": shared_prefs under the app's data
        // directory.
        return new File(context.getFilesDir().getParent(), "shared_prefs/first.xml");
    }

    private ConfigurationActivity start() {
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        // Runs work the activity has posted, such as filling the list, before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsSavedConfigurationsAndReturnsTheTappedName() throws Exception {
        saveTwo();
        ConfigurationActivity activity = start();
        ListView list = activity.findViewById(R.id.configuration_list);
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("second", shadowOf(activity).getResultIntent().getStringExtra("configFileName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressDeletesAfterConfirming() throws Exception {
        File prefs = saveTwo();
        assertTrue(prefs.exists());
        ConfigurationActivity activity = start();
        ListView list = activity.findViewById(R.id.configuration_list);
        // The first row is "first", the one with a preferences file.
        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the deletion and the list refresh finish before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("second", list.getItemAtPosition(0));
        assertFalse(prefs.exists());
        // The remaining name is written back in the same one-per-line form.
        assertEquals("second\n", new String(Files.readAllBytes(new File(activity.getFilesDir(), "configList").toPath())));
    }

    @Test
    public void showsAnEmptyListWhenNoneIsSaved() {
        // With no configList file the activity still opens, showing an empty list.
        assertEquals(0, ((ListView) start().findViewById(R.id.configuration_list)).getCount());
    }
}

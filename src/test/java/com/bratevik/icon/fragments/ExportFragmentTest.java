/*
 * Drives the Export tab of MainActivity under Robolectric with native graphics and checks each
 * export against what Draw paints for the current model. startWithFolder grants the write
 * permission and opens the tab. It then answers the folder picker with a tree URI for the Icons
 * folder, served by the provider registered in setUp, and names the icon "app". Tests export
 * through the quick spinner, the PNG size dialog or the Android button and decode the written
 * files. Other tests cover the Pro dialog while unpaid, toasts for a missing name or folder, the
 * permission gate and pick mode.
 */
package com.bratevik.icon.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bratevik.icon.R;
import com.bratevik.icon.billing.Billing;
import com.bratevik.icon.icon.Defaults;
import com.bratevik.icon.icon.Draw;
import com.bratevik.icon.MainActivity;
import com.bratevik.icon.storage.LocalStorageProvider;
import com.bratevik.icon.view.SpinnerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportFragmentTest {
    private AppCompatActivity activity;
    /**
     * The folder that the tree document id "primary:Icons" stands for, where the exported files
     * are looked for.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Icons");

    @Before
    public void setUp() {
        // Registered before each test so the tree URI handed back from the folder picker resolves
        // to real files.
        Robolectric.buildContentProvider(LocalStorageProvider.class).create(LocalStorageProvider.providerInfo());
    }

    @After
    public void tearDown() {
        // Draw is reached through a shared instance, so clearing it, along with the purchase flag,
        // keeps one test's model and purchase out of the next.
        Draw.clearInstance();
        Billing.setPurchasedForTest(false);
    }

    /** Starts the editor with that intent and shows its Export tab. */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startWithFolder() {
        grant();
        start(new Intent(Intent.ACTION_MAIN));
        folder.mkdirs();
        activity.findViewById(R.id.exportFolderBtn).performClick();
        // The click must have started an ACTION_OPEN_DOCUMENT_TREE request for a result; that same
        // request is answered with the tree, as the system picker would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(LocalStorageProvider.AUTHORITY, "primary:Icons");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(tree));
        // Handling the result must take a persisted permission on the tree, show a confirmation
        // toast and put the document id into the folder label.
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(activity.getString(R.string.export_folder_set), ShadowToast.getTextOfLatestToast());
        assertEquals("Export folder: primary:Icons", text(R.id.exportFolderTxt));
        ((TextView) activity.findViewById(R.id.iconNameText)).setText("app");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The quick export spinner is the second child of the first SpinnerConfig row among the PNG
     * button's siblings; if there is no such row, the test fails.
     */
    private Spinner quickExport() {
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.exportPngBtn).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof SpinnerConfig) {
                return (Spinner) ((ViewGroup) rows.getChildAt(i)).getChildAt(1);
            }
        }
        throw new AssertionError("no quick export row");
    }

    /** Picks a size in the quick export list (entry 0 is the neutral one). */
    private void quickExport(int size) {
        int[] sizes = activity.getResources().getIntArray(R.array.exportResValue);
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i] == size) quickExport().setSelection(i + 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the PNG is the model as Draw paints it at that size. */
    private void assertIcon(Bitmap png, int size) throws Exception {
        Bitmap want = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Draw.getInstance().draw(new Canvas(want), activity);
        assertEquals(size + "x" + size, png.getWidth() + "x" + png.getHeight());
        for (int x = 0; x < size; x++) {                   // channels within 2 (PNG rounding)
            for (int y = 0; y < size; y++) {
                for (int shift = 0; shift < 32; shift += 8) {
                    // Shifts bind tighter than &, so each side is the channel at that shift, and
                    // the allowed difference of 2 applies per channel.
                    assertEquals(want.getPixel(x, y) >>> shift & 0xFF, png.getPixel(x, y) >>> shift & 0xFF, 2);
                }
            }
        }
    }

    private void assertIcon(File file, int size) throws Exception {
        assertTrue(file + " written", file.isFile());
        assertIcon(BitmapFactory.decodeFile(file.getPath()), size);
    }

    /**
     * Requires the latest dialog to be showing the pro_text message, then dismisses it so the next
     * step starts clean.
     */
    private void assertProDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pro_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
    }

    @Test
    public void quickExportWritesNameAndSizeAndShowsSnackbar() throws Exception {
        startWithFolder();
        assertEquals(View.GONE, activity.findViewById(R.id.grantPermissionBtn).getVisibility());
        // The file name is the icon name and the size joined by an underscore, and the snackbar
        // confirms the write.
        quickExport(256);
        assertIcon(new File(folder, "app_256.png"), 256);
        assertEquals(activity.getString(R.string.export_success), text(com.google.android.material.R.id.snackbar_text));
        // After exporting, the quick spinner is back on its neutral entry.
        assertEquals(0, quickExport().getSelectedItemPosition());
    }

    @Test
    public void exportPngWritesTheSizePickedInItsDialog() throws Exception {
        startWithFolder();
        activity.findViewById(R.id.exportPngBtn).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(7);     // 128
        assertIcon(new File(folder, "app_128.png"), 128);
    }

    @Test
    public void largeSizesAndAndroidExportNeedPro() throws Exception {
        startWithFolder();
        // Size 512 from the quick list, 512 from the dialog at position 11 and the Android export
        // must each stop at the Pro dialog.
        quickExport(512);
        assertProDialog();
        activity.findViewById(R.id.exportPngBtn).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(11);    // 512
        assertProDialog();
        activity.findViewById(R.id.exportAndroidBtn).performClick();
        assertProDialog();
        assertEquals(0, folder.list().length);                              // nothing written

        // Once purchased, the Android export first asks for confirmation; its positive button
        // starts the export, and idling runs what it posts.
        Billing.setPurchasedForTest(true);
        activity.findViewById(R.id.exportAndroidBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The xxxhdpi launcher icon must match Draw at 192 px, its foreground layer must be 432 px
        // wide, and an adaptive icon xml must exist under mipmap-anydpi-v26.
        assertIcon(new File(folder, "mipmap-xxxhdpi/app.png"), 192);
        Bitmap foreground = BitmapFactory.decodeFile(new File(folder, "mipmap-xxxhdpi/app_foreground.png").getPath());
        assertEquals(432, foreground.getWidth());
        assertEquals(0, foreground.getPixel(5, 426));                        // the icon alone
        Bitmap background = BitmapFactory.decodeFile(new File(folder, "mipmap-xxxhdpi/app_background.png").getPath());
        assertEquals(Defaults.bgColor, background.getPixel(5, 5));           // the colour, uncropped
        assertTrue(new File(folder, "mipmap-anydpi-v26/app.xml").isFile());
    }

    @Test
    public void emptyNameAndMissingFolderGiveToasts() {
        grant();
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals("Export folder: <Not set>", text(R.id.exportFolderTxt));
        activity.findViewById(R.id.exportPngBtn).performClick();
        assertEquals(activity.getString(R.string.filename_empty), ShadowToast.getTextOfLatestToast());
        quickExport(48);
        assertEquals(activity.getString(R.string.filename_empty), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((TextView) activity.findViewById(R.id.iconNameText)).setText("app");
        activity.findViewById(R.id.exportAndroidBtn).performClick();
        assertEquals(activity.getString(R.string.no_export_folder), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        quickExport(48);
        assertEquals(activity.getString(R.string.no_export_folder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionExportIsDisabledUntilGranted() {
        // The permission is never granted here, so every export control starts disabled and the
        // grant button is shown.
        start(new Intent(Intent.ACTION_MAIN));
        assertFalse(activity.findViewById(R.id.exportPngBtn).isEnabled());
        assertFalse(activity.findViewById(R.id.exportAndroidBtn).isEnabled());
        assertFalse(quickExport().isEnabled());
        View grant = activity.findViewById(R.id.grantPermissionBtn);
        assertEquals(View.VISIBLE, grant.getVisibility());
        grant.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        grant();
        // The permission result is not delivered by itself, so it is passed back with the last
        // request code and grant result 0, which is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(activity.findViewById(R.id.exportPngBtn).isEnabled());
        assertTrue(quickExport().isEnabled());
        assertEquals(View.GONE, grant.getVisibility());
    }

    @Test
    public void pickModeReturnsA256PngContentUriAndFinishes() throws Exception {
        // Both actions put the tab in pick mode: name, folder, permission, Android and quick
        // export controls are hidden, and the PNG button shows the export string.
        for (String action : new String[]{Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT}) {
            start(new Intent(action));
            Button export = activity.findViewById(R.id.exportPngBtn);
            assertEquals(activity.getString(R.string.export), export.getText().toString());
            for (int id : new int[]{R.id.grantPermissionBtn, R.id.exportAndroidBtn, R.id.iconNameText, R.id.exportFolderBtn, R.id.exportFolderTxt}) {
                assertEquals(View.GONE, activity.findViewById(id).getVisibility());
            }
            assertEquals(View.GONE, ((View) quickExport().getParent()).getVisibility());
            // One tap must return RESULT_OK with a readable image/png content URI that holds the
            // icon drawn at 256 px, and finish the activity.
            export.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            Uri uri = result.getData();
            assertEquals("content", uri.getScheme());
            assertEquals("image/png", result.getType());
            assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                assertIcon(BitmapFactory.decodeStream(in), 256);
            }
            assertTrue(activity.isFinishing());
            // Clearing Draw between the two actions gives the second run a fresh model, as
            // tearDown does between tests.
            Draw.clearInstance();
        }
    }
}

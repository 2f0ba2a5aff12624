/*
 * Robolectric tests of MainActivity, the icon editor: a preview image above a ViewPager2 of four
 * tabs whose rows are SwitchConfig, SeekBarConfig, SpinnerConfig and ColorConfig views bound to an
 * IconModel. Each test gets a fresh activity from the controller in start; helpers switch tabs,
 * find views by type, choose spinner positions, fill in the latest dialog, click menu items and
 * answer activities started for result. Changes are checked through the preview bitmap's pixels,
 * the model's LiveData, toasts and dialogs, and reset clears the purchase flag and Draw's shared
 * instance afterwards.
 */
package com.bratevik.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import com.bratevik.icon.billing.Billing;
import com.bratevik.icon.icon.Defaults;
import com.bratevik.icon.icon.Draw;
import com.bratevik.icon.icon.IconModel;
import com.bratevik.icon.image.MaterialIcon;
import com.bratevik.icon.image.TextImage;
import com.bratevik.icon.image.UserImage;
import com.bratevik.icon.view.ColorConfig;
import com.bratevik.icon.view.SeekBarConfig;
import com.bratevik.icon.view.SpinnerConfig;
import com.bratevik.icon.view.SwitchConfig;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Kept so tests can fetch the activity after a recreate and drive the lifecycle to destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void reset() {
        Billing.setPurchasedForTest(false);
        Draw.clearInstance();   // the shared instance outlives a test that ends without onPause
    }

    private static void idle() {
        // Runs every task queued on the main looper, so observers, posted layout and dialog work
        // finish before a check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IconModel model() {
        // The activity-scoped model, the one the tests expect the rows and results to write.
        return ViewModelProviders.of(activity).get(IconModel.class);
    }

    private Bitmap preview() {
        ImageView img = activity.findViewById(R.id.previewImg);
        // Copied so a snapshot keeps its pixels even if the view's bitmap is drawn into again.
        return ((BitmapDrawable) img.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The rows of a tab, as the user sees them after choosing it. */
    private ViewGroup tab(int position) {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // Lets ViewPager2 create the page's fragment before it is looked up.
        idle();
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is the
        // position here; the rows sit in the root's first child.
        View root = activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
        return (ViewGroup) ((ViewGroup) root).getChildAt(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order; returns the first match, or null when none is found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static void choose(View row, int position) {
        find(row, Spinner.class).setSelection(position);
        idle();
    }

    /** Types into the latest dialog's text field and presses OK. */
    private static AlertDialog enter(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fills the first EditText found in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private Uri png(boolean valid) throws IOException {
        // Written to the cache directory so the activity can read it through a file Uri.
        File file = File.createTempFile("img", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.BLUE);
            // An invalid file is left empty, so decoding it fails; a valid one holds an 8 by 8
            // blue PNG.
            if (valid) bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void result(int requestCode, Intent data) {
        // Takes the oldest activity started for result and checks the request code before
        // answering it with RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void opensWithDefaultPreviewAboveFourTabs() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Icon", "Background", "Shadow", "Export"};
        for (int i = 0; i < 4; i++)
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        Bitmap bmp = preview();
        // The default background at the left edge and a white default icon at the centre.
        assertEquals(Defaults.bgColor, bmp.getPixel(30, 150));
        assertEquals(Color.WHITE, bmp.getPixel(128, 150));
    }

    @Test
    public void everyRowOfIconBackgroundAndShadowTabsChangesThePreview() {
        // Only the first three tabs hold model rows; Export is skipped.
        for (int t = 0; t < 3; t++) {
            ViewGroup rows = tab(t);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row.getId() == R.id.baseIconConfig || (t == 1 && i == 1))
                    continue;   // the base icon and background type actions, below
                Bitmap before = preview();
                if (row instanceof SwitchConfig) {
                    row.performClick();
                } else if (row instanceof SeekBarConfig) {
                    // A DPAD_RIGHT key press counts as a user change, so the bar reports fromUser
                    // and the row writes its field.
                    find(row, SeekBar.class).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                } else if (row instanceof SpinnerConfig) {
                    Spinner spinner = find(row, Spinner.class);
                    // Moves two entries on and wraps; with 5 entries at position 4 it chooses 1.
                    choose(row, (spinner.getSelectedItemPosition() + 2) % spinner.getCount());
                } else if (row instanceof ColorConfig) {
                    row.performClick();
                    // Types opaque green into the colour dialog and confirms it.
                    enter("#FF00FF00");
                }
                // The message names the tab and row that left the preview unchanged.
                assertFalse("tab " + t + " row " + i, before.sameAs(preview()));
                // A second click turns the switch back, so later rows are compared against the
                // starting state.
                if (row instanceof SwitchConfig) row.performClick();
            }
        }
    }

    @Test
    public void aTabViewDestroyedWhileTheActivityLivesStopsObservingTheModel() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        for (int t = 0; t < 3; t++) {
            tab(t);
            Fragment fragment = fragments.findFragmentByTag("f" + t);
            ViewDataBinding old = DataBindingUtil.getBinding(fragment.getView());
            // Detaching destroys the fragment's view, so its binding's lifecycle owner, the view's
            // lifecycle, has to reach DESTROYED and drop its observers.
            fragments.beginTransaction().detach(fragment).commitNow();
            assertEquals(Lifecycle.State.DESTROYED, old.getLifecycleOwner().getLifecycle().getCurrentState());
        }
    }

    @Test
    public void spinnerActionsOpenTheirScreensAndResultsReachTheModel() throws IOException {
        View base = tab(0).findViewById(R.id.baseIconConfig);
        // Position 1 starts an icon picker with request code 100; its answer carries a
        // MaterialIcon.
        choose(base, 1);
        Intent pick = new Intent();
        new MaterialIcon("content/add.xml").putData(pick);
        result(100, pick);
        assertTrue(model().baseIcon.getValue() instanceof MaterialIcon);
        assertEquals(Defaults.bgColor, preview().getPixel(98, 158));    // a plus leaves its corners empty

        choose(base, 2);
        // peek leaves the started activity queued, so result can still take it.
        assertEquals(TextMakerActivity.class.getName(), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        Intent text = new Intent();
        new TextImage("Ab", 40, R.font.roboto).putData(text);
        result(200, text);
        assertTrue(model().baseIcon.getValue() instanceof TextImage);

        choose(base, 3);
        // The empty file cannot be decoded, so a toast reports the error.
        result(300, new Intent().setData(png(false)));
        assertEquals(activity.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast());
        choose(base, 3);
        result(300, new Intent().setData(png(true)));
        assertTrue(model().baseIcon.getValue() instanceof UserImage);

        // The background tab's second row chooses the background type; position 1 opens a colour
        // dialog, position 2 an image pick with code 400.
        View type = tab(1).getChildAt(1);
        choose(type, 1);
        enter("#FF0000FF");
        assertEquals(Color.BLUE, (int) model().bgColor.getValue());
        choose(type, 2);
        result(400, new Intent().setData(png(true)));
        assertEquals(2, (int) model().bgType.getValue());
        assertTrue(model().bgBmp.getValue() != null);
    }

    @Test
    public void shapesFromTheFourthNeedPro() {
        View shape = tab(1).getChildAt(2);
        // Position 5 without a purchase leaves the model at 0, puts the spinner back to 0 and
        // shows a dialog.
        choose(shape, 5);
        assertEquals(0, (int) model().bgShape.getValue());
        assertEquals(0, find(shape, Spinner.class).getSelectedItemPosition());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Billing.setPurchasedForTest(true);
        choose(shape, 5);
        assertEquals(5, (int) model().bgShape.getValue());
    }

    @Test
    public void themeChoiceSurvivesRecreateAndIsTicked() {
        menu(R.id.blackThemeItem);
        // Choosing a theme recreates the activity, so the controller now holds a new instance.
        assertNotSame(activity, controller.get());
        activity = controller.get();
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertEquals(Color.BLACK, background.data);
        // The menu ticks the theme that was kept across the recreate.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.blackThemeItem).isChecked());
    }

    @Test
    public void aboutContactAndGetPro() {
        menu(R.id.aboutMenu);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.about_text), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        menu(R.id.contactMenu);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        menu(R.id.getProMenu);
        assertEquals(activity.getString(R.string.pro_text), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void configurationsSaveLoadAndDelete() {
        menu(R.id.loadConfigurationItem);
        assertEquals(activity.getString(R.string.no_configurations_saved), ShadowToast.getTextOfLatestToast());

        menu(R.id.saveConfigurationItem);
        assertTrue(enter("").isShowing());                     // an empty name is refused
        assertTrue(enter("a/b").isShowing());                  // so is one no file can be named
        assertFalse(enter("mine").isShowing());
        assertEquals(activity.getString(R.string.configuration_saved), ShadowToast.getTextOfLatestToast());
        menu(R.id.saveConfigurationItem);
        assertTrue(enter("mine").isShowing());                 // so is a name already saved
        assertEquals(activity.getString(R.string.config_already_exist), ShadowToast.getTextOfLatestToast());

        // Changed so loading the saved configuration visibly restores the default size.
        model().baseSize.setValue(10);
        menu(R.id.loadConfigurationItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Defaults.baseSize, (int) model().baseSize.getValue());

        menu(R.id.saveConfigurationItem);
        enter("ne");                                            // the end of "mine"
        menu(R.id.deleteConfigurationItem);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry, "ne", which the list afterwards no longer holds.
        list.getListView().performItemClick(null, 1, 1);
        list.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        menu(R.id.loadConfigurationItem);
        list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, list.getListView().getCount());
        assertEquals("mine", list.getListView().getItemAtPosition(0));

        // Confirming at once deletes the only configuration left, as the toast and the then-empty
        // load show.
        menu(R.id.deleteConfigurationItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.configuration_deleted), ShadowToast.getTextOfLatestToast());
        menu(R.id.loadConfigurationItem);
        assertEquals(activity.getString(R.string.no_configurations_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modelIsKeptBetweenRuns() {
        model().baseSize.setValue(42);
        // A full teardown; the new activity gets a new model, so 42 must have been saved and read
        // back outside the ViewModel.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(42, (int) model().baseSize.getValue());
    }
}

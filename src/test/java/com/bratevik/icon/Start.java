package com.bratevik.icon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bratevik.icon.storage.LocalStorageProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, outside the test run: Robolectric, the host here, starts the activity that the
 * manifest's launcher intent names, with the storage stand-in registered, and what its window
 * shows is written to the PNG file named by the first argument (window.png if none). The README
 * gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // JUnitCore creates the test instance itself, so the file name reaches it through a system
        // property. The exit code is 0 on success and 1 otherwise, with each failure's trace on
        // stderr.
        System.setProperty("start.png", args.length > 0 ? args[0] : "window.png");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The device's storage, behind the export folder picker (stubs/).
        Robolectric.buildContentProvider(LocalStorageProvider.class).create(LocalStorageProvider.providerInfo());
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager, so the start follows whatever activity
        // the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View window = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        // Needs the window laid out by setup(); a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bmp));
        String file = System.getProperty("start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}

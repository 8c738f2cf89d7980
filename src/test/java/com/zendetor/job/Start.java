/*
 * main runs Host through JUnitCore and exits with 0 only when Host passes. Host sets up the
 * JobServer itself instead of using AppRule. It then keeps opening the activity each screen
 * starts, until a screen starts none.
 */
package com.zendetor.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendetor.job.server.JobServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start: the backend stand-in, then the launcher activity under Robolectric. Prints each screen
 * reached (activity, visible texts) and saves it as target/screen-N.png.
 */
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        // Failure traces go to standard error, so the screen listing on standard output stays
        // readable.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Not a test (no Test suffix): only the launcher runs it. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Host {
        @Test
        public void run() throws Exception {
            // Port 0 lets the server choose the port. app.server must be set before the first
            // activity is built so that the app reaches this server.
            JobServer server = new JobServer(0);
            System.setProperty("app.server", server.baseUrl());
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.zendetor.job");
            int n = 0;
            // Only the first activity each screen starts is followed, and the walk ends at the
            // first screen that starts nothing.
            while (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // visible() attaches the window, so the decor view is laid out and has a size for
                // the bitmap capture.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
                AppRule.settle(3000);
                show(activity, ++n);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            server.stop();
        }
    }

    /**
     * When a dialog is showing, its texts are printed after the activity's, and the PNG captures
     * the dialog window instead. The target directory must already exist for the file to open.
     */
    static void show(Activity activity, int n) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        texts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            root = dialog.getWindow().getDecorView();
            texts(root);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth first and skips any view that is not VISIBLE, along with its whole subtree.
     * Buttons and edit fields are TextView subclasses, so their text is printed too.
     */
    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

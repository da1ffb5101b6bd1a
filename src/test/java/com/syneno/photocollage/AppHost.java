/*
 * Walks the app from the launcher activity named in the manifest, through the first-start terms
 * dialog, to the screen opened after agreeing, and saves a PNG of each screen. The activity
 * classes are read from intents at run time rather than named in the test. Native graphics mode
 * gives the saved pictures real pixels.
 */
package com.syneno.photocollage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.database.manager.ConfigService;
import app.server.download.FreshStart;
import contentserver.ContentServer;

/**
 * Plays the Android host: starts the content server stand-in, points the app at it, launches the manifest's
 * launcher activity, agrees to the terms and follows the app to its main screen, writing a picture of each
 * screen to target/screens/. Run alone with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Draws the view at its current size, so the view must already be laid out; a zero width or
     * height makes createBitmap throw.
     */
    private static void picture(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and any missing folders are created
        // first.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("AppHost: reached " + name + " -> " + out.getPath());
    }

    @Test
    public void startsAtTheLauncherAndReachesTheMainScreen() throws Exception {
        server = FreshStart.withServer();
        // The launch intent comes from the manifest's launcher entry; it is null if no launcher is
        // declared.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);

        // Cast to FragmentActivity because the terms dialog is looked up in its support fragment
        // manager.
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs posted work, including fragment transactions, before the dialog is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment terms = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("dialog_terms");
        assertNotNull("first start asks for the terms", terms);
        picture(splash.getWindow().getDecorView(), "1-splash");
        picture(terms.getDialog().getWindow().getDecorView(), "2-terms");

        terms.getDialog().findViewById(R.id.tvTermsAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores key_agree_terms as true in the config database.
        assertTrue(ConfigService.getInstance().getBoolean("key_agree_terms"));

        // Robolectric only records the started activity, so the test builds the next screen itself
        // from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("agreeing opens the main screen", next);
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picture(main.getWindow().getDecorView(), "3-main");
    }
}

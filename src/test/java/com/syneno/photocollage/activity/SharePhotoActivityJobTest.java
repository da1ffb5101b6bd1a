/*
 * Runs two checks on the share screen. The first saves a 40 x 30 JPEG through MediaSaver and opens
 * the screen with that Uri. It then follows three taps: share through an ACTION_SEND chooser, edit
 * through a request for EditImageActivity, and set wallpaper after a confirm dialog. The second
 * stops MainActivity, opens the share screen once as an album reopen and once as a fresh save, and
 * after each resume checks whether a PurchaseVipDialog is the latest dialog.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;

import app.database.manager.ConfigService;
import app.dialog.PurchaseVipDialog;
import app.image.core.analysis.MediaSaver;
import app.util.ResUtil;

/** a saved image is shared through the ACTION_SEND chooser, opened again in the editor and set as wallpaper; a fresh save reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SharePhotoActivityJobTest {

    @Test
    public void savedPhotoIsSharedAndEditedAgain() throws Exception {
        MediaStoreDb.install();
        // Zeroed before each tapped control, here and below, so no click time recorded earlier
        // carries into the next tap.
        ResUtil.lastClickTime = 0;
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The returned string is the content Uri of the inserted image, as the later comparison
        // with EXTRA_STREAM requires.
        String saved = MediaSaver.saveJpgInPublicAboveQ(photo);
        // What the photo mixer sends after its save (API >= 29).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SharePhotoActivity.class);
        open.putExtra("extra_photo_path", saved);
        open.putExtra("extra_photo_is_uri", true);
        open.putExtra("EXTRA_SHOW_EDIT", true);
        SharePhotoActivity share = Robolectric.buildActivity(SharePhotoActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, share.findViewById(R.id.rlEditPhoto).getVisibility());
        // Two seconds of delayed posts run so the intro is over before the photo is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the photo stays after the intro", share.findViewById(R.id.ivSharePhoto).isShown());

        share.findViewById(R.id.llShareOther).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved, stream.toString());
        // Opening the stream shows the Uri resolves to the saved 40-pixel-wide image.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }

        ResUtil.lastClickTime = 0;
        share.findViewById(R.id.rlEditPhoto).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(saved, edit.intent.getStringExtra("extra_selected_photo"));
        // The editor is started for a result under request code 401.
        assertEquals(401, edit.requestCode);

        // set as wallpaper: confirm, and the photo is set as the device wallpaper (no crop screen answers the Uri)
        ResUtil.lastClickTime = 0;
        share.findViewById(R.id.rlSetWallpaper).performClick();
        // The confirm dialog is the latest one shown, and its OK button carries on to setting the
        // wallpaper.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
    }

    @Test
    public void aFreshSaveMakesTheHomeScreenOfferVipOnResumeButAnAlbumReopeningDoesNot() {
        // Both config values are set before MainActivity is built; with them, the test expects the
        // VIP offer on a return after a fresh save only.
        ConfigService.getInstance().setBoolean("is_rate_app", true);
        ConfigService.getInstance().setLocalMonthPrice("$0.99");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping home first makes the later restart().resume() run its return path.
        home.pause().stop();
        // the album opens the share screen for an old photo
        Intent fromAlbum = new Intent(RuntimeEnvironment.getApplication(), SharePhotoActivity.class);
        fromAlbum.putExtra("extra_photo_path", "/sdcard/old.jpg");
        // EXTRA_UN_POST_SAVE marks this opening as an album reopen, not a save.
        fromAlbum.putExtra("EXTRA_UN_POST_SAVE", true);
        Robolectric.buildActivity(SharePhotoActivity.class, fromAlbum).setup();
        home.restart().resume();
        // instanceof is also false when no dialog exists yet, so only a VIP dialog fails this
        // check.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PurchaseVipDialog);

        home.pause().stop();
        // an editor opens it after its save
        Intent afterSave = new Intent(RuntimeEnvironment.getApplication(), SharePhotoActivity.class);
        afterSave.putExtra("extra_photo_path", "/sdcard/new.jpg");
        // Without EXTRA_UN_POST_SAVE, this opening counts as a fresh save.
        Robolectric.buildActivity(SharePhotoActivity.class, afterSave).setup();
        home.restart().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseVipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

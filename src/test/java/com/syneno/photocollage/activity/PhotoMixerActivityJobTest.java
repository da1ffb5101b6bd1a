/*
 * Drives the photo mixer end to end under Robolectric with native graphics. A red 200 x 100 PNG is
 * written to the cache as the gallery's crop answer, and the default background is swapped for the
 * built-in one at position 2. The save is then checked three ways: the JPEG arrives in the media
 * shadow through a registered output stream, the started share intent carries its Uri, and the
 * share screen is built from that same intent. A ContentServer from FreshStart runs around each
 * test and is stopped afterwards.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.photo.editor.module.mixer.adapter.MixerBackgroundAdapter;
import app.server.download.FreshStart;
import contentserver.ContentServer;

/** a photo from the gallery/crop answer on a chosen background, saved to the gallery and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMixerActivityJobTest {
    /**
     * Created in start and stopped in stop, one per test.
     */
    ContentServer server;

    @Before
    public void start() throws Exception {
        server = FreshStart.withServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void photoOnBackgroundIsSavedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        // With the first insert given id 1, the mixer's save lands on EXTERNAL_CONTENT_URI/1, the
        // Uri built next, so the registered stream collects the JPEG the save writes.
        media.setNextDatabaseIdForInserts(1);
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        media.registerOutputStream(saved, jpeg);

        // setup() takes the activity through create, start and resume; the background list and
        // default background are only checked through the wait below, not at once.
        PhotoMixerActivity mixer = Robolectric.buildActivity(PhotoMixerActivity.class,
                new Intent(app, PhotoMixerActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(mixer);
        // the screen is ready once the background list is built and the default background shows
        FreshStart.await(() -> mixer.mixerBgAdapter != null && mixer.imageWidth != 0);

        // add a photo: the gallery opens for a crop, and its answer is the cropped file
        mixer.findViewById(R.id.btnMixerPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(GallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1011, pick.intent.getIntExtra("extra_goto", 0));
        // A start for a result is recorded in both of the shadow's queues, so the plain queue is
        // drained here; otherwise the wait before the share check would find this gallery intent
        // instead of the share intent.
        shadow.getNextStartedActivity();
        // The answer carries a plain file path with extra_photo_is_uri false, not a content Uri.
        Intent answer = new Intent().putExtra("extra_photo_path", photo.getPath()).putExtra("extra_photo_is_uri", false);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, answer);
        FreshStart.await(() -> mixer.mixPhotoLayouts.size() == 1);
        assertEquals(1, mixer.mixPhotoLayouts.size());
        // mixPhotos.get(1) is the entry the added photo takes, and its text keeps the path given
        // in the answer.
        assertEquals(photo.getPath(), mixer.mixPhotos.get(1).text);

        // choose the second built-in background
        mixer.findViewById(R.id.btnMixerBg).performClick();
        // Runs the posted layout of the background panel so the RecyclerView has bound the holder
        // at position 2 before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bgs = mixer.findViewById(R.id.rvMixerBgs);
        // Kept so the new background drawable can be told apart from the default one.
        Drawable before = ((ImageView) mixer.findViewById(R.id.ivMixerBg)).getDrawable();
        ((MixerBackgroundAdapter.BgHolder) bgs.findViewHolderForAdapterPosition(2)).cardView.performClick();
        // currentBg is checked right after the click, while the drawable is only awaited
        // afterwards.
        assertSame(mixer.mixerBgItems.get(2), mixer.currentBg);
        ImageView bg = mixer.findViewById(R.id.ivMixerBg);
        FreshStart.await(() -> bg.getDrawable() != null && bg.getDrawable() != before);
        assertNotNull(bg.getDrawable());
        assertNotSame(before, bg.getDrawable());

        // save
        mixer.findViewById(R.id.tvSave).performClick();
        // The share intent appearing is the sign the save has finished.
        FreshStart.await(() -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.toString(), share.getStringExtra("extra_photo_path"));
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        assertTrue(share.getBooleanExtra("EXTRA_SHOW_EDIT", false));

        // The first insert row carries the album folder and MIME type the save asked for.
        ContentValues row = media.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/PhotoCollage", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The captured bytes decode to an image that must match the on-screen mix area's size.
        Bitmap image = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        View area = mixer.findViewById(R.id.rlMixerArea);
        assertEquals(area.getWidth(), image.getWidth());
        assertEquals(area.getHeight(), image.getHeight());
        // The centre pixel must lean clearly red, red above blue plus 40, so an image showing only
        // the background fails.
        int centre = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        assertTrue(Color.red(centre) > Color.blue(centre) + 40);

        // the share screen shows the saved picture with the edit entry
        media.registerInputStream(saved, new ByteArrayInputStream(jpeg.toByteArray()));
        // The captured JPEG was registered as the saved Uri's input stream, so the share screen
        // can read it back from that Uri.
        SharePhotoActivity shown = Robolectric.buildActivity(SharePhotoActivity.class, share).setup().get();
        // Expected visible because the intent carries EXTRA_SHOW_EDIT true.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rlEditPhoto).getVisibility());
    }
}

/*
 * Hands the stitch screen two media-store photos, 300 x 200 red and 300 x 400 blue, waits for its
 * view to hold both bitmaps, picks the portrait layout and saves. The save's insert is given id 1
 * so its JPEG is captured. The captured image is decoded to check for a 300 x 600 picture with red
 * on top and blue below, alongside the share intent, the OK result and the album folder. Each
 * input comes from photo, which registers a media-store Uri with a stream supplier.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.talretia.TalreTiaView;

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
import java.util.ArrayList;

import app.server.download.FreshStart;

/** two photos from the gallery stitched top to bottom into one long image, saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalreTiaActivityJobTest {

    @Test
    public void twoPhotosAreStitchedVerticallyAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        ArrayList<String> photos = new ArrayList<>();
        // Ids 11 and 12 keep the inputs' Uris apart from .../1, which the save inserts.
        photos.add(photo(media, 11, 300, 200, Color.RED));
        photos.add(photo(media, 12, 300, 400, Color.BLUE));
        media.setNextDatabaseIdForInserts(1);
        Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        media.registerOutputStream(saved, jpeg);

        Intent start = new Intent(app, TalreTiaActivity.class).putStringArrayListExtra("extra_selected_photo", photos);
        TalreTiaActivity stitch = Robolectric.buildActivity(TalreTiaActivity.class, start).setup().get();
        TalreTiaView view = stitch.findViewById(R.id.lsvTalreTia);
        // The view's bitmap list is awaited until it is non-null, and only then counted.
        FreshStart.await(() -> view.bitmaps != null);
        assertEquals(2, view.bitmaps.size());
        assertEquals(View.GONE, stitch.findViewById(R.id.pbLongScree).getVisibility());

        // The portrait control sets direction 1, which the checks below expect to stack the photos
        // top to bottom.
        stitch.findViewById(R.id.rlTalreTiaPortrait).performClick();
        assertEquals(1, view.direction);
        stitch.findViewById(R.id.llSaveTalreTia).performClick();
        ShadowActivity shadow = shadowOf(stitch);
        FreshStart.await(() -> shadow.peekNextStartedActivity() != null);

        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.toString(), share.getStringExtra("extra_photo_path"));
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Pictures/PhotoCollage", media.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

        Bitmap image = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(300, image.getWidth());
        // Heights add while the width stays 300: 200 for the red photo plus 400 for the blue one.
        assertEquals(200 + 400, image.getHeight());
        // Row 100 falls in the red part (rows 0 to 199) and row 400 in the blue part (rows 200 to
        // 599), so a swapped order fails both checks.
        assertTrue(Color.red(image.getPixel(150, 100)) > 200);
        assertTrue(Color.blue(image.getPixel(150, 400)) > 200);
    }

    /** A w x h photo of one colour, readable under a media-store URI as the gallery hands it over. */
    static String photo(ShadowContentResolver media, int id, int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 keeps the single colour exact when it is decoded again.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + id);
        // The supplier gives a new stream for every open, so the image can be read more than once.
        media.registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri.toString();
    }
}

/*
 * Inserts a 400 x 300 dark-blue JPEG into the media store through a launching activity, starts the
 * watermark screen from it, types SAMPLE MARK in the text dialog and saves. The saved image is
 * read from the Uri in the share intent and must keep the input's size. Between one and just under
 * half of its pixels must have red above 150, a level the input colour alone never reaches. The
 * share screen built from the intent must hold that same Uri.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;

import app.server.download.FreshStart;
import app.ui.callback.BaseLocaleActivity;

/** a text watermark set through the dialog is drawn over a media-store photo, saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkActivityJobTest {

    @Test
    public void watermarkTextIsDrawnIntoTheSavedPhoto() throws Exception {
        // A plain BaseLocaleActivity serves as the launching screen and supplies the content
        // resolver.
        Activity gallery = Robolectric.setupActivity(BaseLocaleActivity.class);
        ContentResolver resolver = gallery.getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "input.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Bitmap input = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        input.eraseColor(Color.rgb(20, 40, 120));
        // The row gets its image bytes only after the insert, through the Uri the insert returned.
        try (OutputStream out = resolver.openOutputStream(photo)) {
            input.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        // start launches from gallery; the test takes the recorded intent and builds the screen
        // from it.
        WatermarkActivity.start(gallery, photo.toString());
        WatermarkActivity screen = Robolectric.buildActivity(WatermarkActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.tvWatermarkText).performClick();
        assertNotNull(screen.textDialog);
        assertTrue(screen.textDialog.isShowing());
        // Setting the text on firstInput directly skips keyboard events.
        screen.textDialog.firstInput.setText("SAMPLE MARK");
        screen.textDialog.findViewById(R.id.tvDoneWatermark).performClick();
        AntiCounterfeitView watermark = screen.findViewById(R.id.lyWatermark);
        assertEquals("SAMPLE MARK", watermark.getContentWatermark1());
        // Done closes the dialog and clears the field, so textDialog is null afterwards.
        assertNull(screen.textDialog);

        screen.findViewById(R.id.tvWatermarkSave).performClick();
        FreshStart.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra("extra_photo_path");
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        // The save writes a new item and leaves the input Uri as it was.
        assertNotEquals(photo.toString(), saved);

        Bitmap output;
        try (InputStream in = resolver.openInputStream(Uri.parse(saved))) {
            output = BitmapFactory.decodeStream(in);
        }
        assertEquals(input.getWidth(), output.getWidth());
        assertEquals(input.getHeight(), output.getHeight());
        // The input's red is 20, so red above 150 counts only light pixels the white text adds.
        int marked = 0;
        for (int x = 0; x < output.getWidth(); x++) {
            for (int y = 0; y < output.getHeight(); y++) {
                if (Color.red(output.getPixel(x, y)) > 150) marked++;
            }
        }
        assertTrue("white text is drawn over the photo", marked > 0);
        // The count must stay below 60000 of the 120000 pixels, so the text has not covered the
        // photo.
        assertTrue("the photo shows between the text", marked < output.getWidth() * output.getHeight() / 2);

        SharePhotoActivity shown = Robolectric.buildActivity(SharePhotoActivity.class, share).setup().get();
        assertEquals(saved, shown.photoPath);
    }
}

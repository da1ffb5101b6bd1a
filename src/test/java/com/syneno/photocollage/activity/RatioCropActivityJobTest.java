/*
 * Starts the ratio crop screen with an 800 x 600 media-store photo passed as a Uri string, picks
 * 16:9 and applies. Only the bounds of the result file named in the returned intent are then read.
 * The shown bitmap is awaited before any button is pressed.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.CropPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import app.server.download.FreshStart;

/** a picture picked for a poster background is cropped to a fixed ratio and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatioCropActivityJobTest {

    @Test
    public void pickedPictureIsCroppedToTheChosenRatio() throws Exception {
        // MediaStoreDb.install() comes before addPhoto, which hands back the new photo's Uri.
        MediaStoreDb.install();
        Uri photo = EditImageActivityJobTest.addPhoto(800, 600);
        // what LayerBackgroundActivity sends after the gallery (mode 1013) returns a picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatioCropActivity.class);
        intent.putExtra("extra_photo_path", photo.toString());
        intent.putExtra("extra_photo_is_uri", true);
        RatioCropActivity activity = Robolectric.buildActivity(RatioCropActivity.class, intent).setup().get();
        // Lets delayed posts of the first 400 ms run before the view's bitmap is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CropPhotoView crop = activity.findViewById(R.id.cpvPhoto);
        FreshStart.await(() -> crop.getCropImageView().getViewBitmap() != null);
        assertNotNull("photo shown", crop.getCropImageView().getViewBitmap());

        activity.findViewById(R.id.btnCropRatio16x9).performClick();
        activity.findViewById(R.id.tvApplyCrop).performClick();
        // The result code and intent are read only once the activity is finishing.
        FreshStart.await(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("result_photo_path");
        assertTrue(path, new File(path).isFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
        // decoded.
        BitmapFactory.decodeFile(path, size);
        // 800 wide at 16:9 gives 800 * 9 / 16 = 450 high, and 800 / 450 = 1.778, within 0.01 of 16
        // / 9.
        assertEquals(16 / 9f, size.outWidth / (float) size.outHeight, 0.01f);
        // the widest 16:9 part of the 800 x 600 picture
        assertEquals(800, size.outWidth, 1);
    }
}

/*
 * Each test starts the camera screen, waits until camera info is set and a capture object exists,
 * and taps the shutter. It then checks the MediaStore for exactly one image row under
 * Pictures/PhotoCollage whose decoded middle pixel is grey. Opened plainly, the screen stays up,
 * shows its preview and hides the progress bar. With the return-directly extra, it finishes with
 * RESULT_OK and hands back the saved row's URI as a string.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.server.download.FreshStart;

/** the shutter writes a shot (camera stand-in) that the app copies into the public gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityJobTest {
    /**
     * The application's resolver, used to query the gallery rows and read the saved image bytes
     * back.
     */
    private final ContentResolver resolver = AppApplication.instance.getContentResolver();

    @Before
    public void grantAndWatchGallery() {
        // Camera and storage permissions are granted on the application before any screen is
        // built, so the capture path runs with them held.
        shadowOf(AppApplication.instance).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreDb.install();
    }

    private CameraActivity shoot(Intent intent) throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // Order matters: the capture object is asserted and the shutter tapped only once camera
        // info exists.
        FreshStart.await(() -> camera.cameraInfo != null);
        assertNotNull(camera.imageCapture);
        camera.findViewById(R.id.ibShutter).performClick();
        return camera;
    }

    /** The one gallery row holds the stand-in's grey frame. */
    private Uri assertShotInGallery() throws Exception {
        Uri saved;
        try (Cursor rows = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            // Exactly one row, since one shot must make exactly one insert.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("Pictures/PhotoCollage", rows.getString(1));
            // The content URI is rebuilt from the row's _id so the bytes can be opened; for
            // example, id 5 gives the images URI ending in /5.
            saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
        }
        Bitmap shot = BitmapFactory.decodeStream(resolver.openInputStream(saved));
        assertNotNull(shot);
        // Color.GRAY is 0xFF888888, so the red and blue channels must each be 136 within 3, which
        // leaves room for encoding loss; green is not checked.
        int middle = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        assertEquals(Color.red(Color.GRAY), Color.red(middle), 3);
        assertEquals(Color.blue(Color.GRAY), Color.blue(middle), 3);
        return saved;
    }

    @Test
    public void shotFromMainReachesTheGalleryAndThePreview() throws Exception {
        CameraActivity camera = shoot(new Intent(AppApplication.instance, CameraActivity.class));
        // In the plain launch the preview turning visible marks the end of handling the shot, so
        // the gallery is checked only after that.
        FreshStart.await(() -> camera.findViewById(R.id.rlPreview).getVisibility() == View.VISIBLE);

        assertShotInGallery();
        assertEquals(View.GONE, camera.findViewById(R.id.pbCamera).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.rlPreview).getVisibility());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void returnDirectlyHandsTheShotBack() throws Exception {
        Intent intent = new Intent(AppApplication.instance, CameraActivity.class);
        intent.putExtra("extra_is_return_directly", true);
        CameraActivity camera = shoot(intent);
        // With the extra set the screen finishes itself, and that finishing is the signal to check
        // the gallery and the result.
        FreshStart.await(camera::isFinishing);

        Uri saved = assertShotInGallery();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The handed-back value is the gallery row's URI string, not a file path.
        assertEquals(saved.toString(), shadowOf(camera).getResultIntent().getStringExtra("extra_photo_path"));
    }
}

/*
 * Opens CropImageActivity the way the gallery does for these modes, then checks two paths: a plain
 * crop that returns a file, and an auto-cutout tap outside the picture. Both tests start from
 * openCrop. It puts an 800x600 photo in the media store, starts the crop screen for a result and
 * waits until the crop view shows a bitmap.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.cutout.DrawView;
import com.syneno.photocollage.widget.CropPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import app.server.download.FreshStart;
import app.util.ResUtil;

/** a picture picked in the gallery (sticker / image layer modes) is cropped and handed back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityJobTest {

    @Test
    public void pickedPictureIsCroppedAndReturned() throws Exception {
        CropImageActivity activity = openCrop();
        activity.findViewById(R.id.tvCrop).performClick();
        // Crop finishes the activity; waiting on isFinishing lets the result code and result
        // Intent be read.
        FreshStart.await(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("result_photo_path");
        assertTrue(path, new File(path).isFile());
        // the free crop starts on the whole picture
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        // The third argument is a delta of one pixel on the 800x600 size of the picked photo.
        assertEquals(800, size.outWidth, 1);
        assertEquals(600, size.outHeight, 1);
    }

    @Test
    public void anAutoCutoutTapBesideThePictureEndsItsLoading() throws Exception {
        CropImageActivity activity = openCrop();
        activity.findViewById(R.id.ivCutout).performClick();
        DrawView cutout = activity.findViewById(R.id.dvCutout);
        FreshStart.await(() -> cutout.undoButton != null);
        // Cleared so that ResUtil's last click time does not hold back this click, which comes
        // right after the cutout click.
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.rlAutoCutout).performClick();
        // the landscape picture leaves a band above it in the portrait view
        cutout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The tap at (1,1) lies in the band above the picture. The loading spinner must still
        // hide, and undo must stay enabled.
        FreshStart.await(() -> activity.findViewById(R.id.pbCropLoading).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.pbCropLoading).getVisibility());
        assertTrue(cutout.undoButton.isEnabled());
    }

    /**
     * Package-private so other job tests here can reuse it. It starts the crop screen for a result
     * from a plain Activity and takes the Intent from its shadow. It then idles the main looper
     * for 400 ms and waits for the crop view's bitmap.
     */
    static CropImageActivity openCrop() throws Exception {
        MediaStoreDb.install();
        // The 800x600 size set here is what the crop test's size checks expect.
        Uri photo = EditImageActivityJobTest.addPhoto(800, 600);
        // what GallerySelectActivity does for modes 1007-1012
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        CropImageActivity.startResult(gallery, photo.toString(), 230);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), intent.getComponent().getClassName());
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CropPhotoView crop = activity.findViewById(R.id.cpvPhoto);
        FreshStart.await(() -> crop.getCropImageView().getViewBitmap() != null);
        assertNotNull("photo shown", crop.getCropImageView().getViewBitmap());
        return activity;
    }
}

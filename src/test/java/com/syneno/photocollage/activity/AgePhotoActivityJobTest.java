/*
 * Runs a drawn face photo through FaceLocatingActivity and then AgePhotoActivity under Robolectric
 * with native graphics, and separately checks that ColorAnalyzer's shadow step respects its mask.
 * @Config swaps FaceDetector for DrawnFaceDetector, so detection always reports one face placed to
 * match the drawing. The job test chains the screens by taking each started Intent from a
 * Robolectric shadow and building the next activity from it. It uses FreshStart.await to wait for
 * results that the screens produce after setup.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.FaceDetector;
import android.net.Uri;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import app.image.core.analysis.color.ColorAnalyzer;
import app.server.download.FreshStart;

/** a face photo goes through the locating screen to the age screen, which ages it and saves a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AgePhotoActivityJobTest.DrawnFaceDetector.class)
public class AgePhotoActivityJobTest {

    /** The on-device face detector (native, absent under Robolectric): finds the face drawn below. */
    @Implements(FaceDetector.class)
    public static class DrawnFaceDetector {
        /**
         * Robolectric injects the real FaceDetector here. Face's constructor takes a FaceDetector,
         * so this instance is passed when building a face.
         */
        @RealObject FaceDetector detector;

        /**
         * Fills only faces[0] and returns 1 whatever the bitmap holds. Positions scale with the
         * bitmap: for 300x400 the midpoint is (150, 170) and the eye distance is 70, matching the
         * eyes drawn at x 115 and 185 on y 170.
         */
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) throws Exception {
            // Face is built through its declared constructor with setAccessible, and its fields
            // are then set one by one through set.
            Constructor<FaceDetector.Face> face = FaceDetector.Face.class.getDeclaredConstructor(FaceDetector.class);
            face.setAccessible(true);
            faces[0] = face.newInstance(detector);
            set(faces[0], "mConfidence", 0.9f);
            set(faces[0], "mMidPointX", bitmap.getWidth() / 2f);
            set(faces[0], "mMidPointY", bitmap.getHeight() * 170 / 400f);
            set(faces[0], "mEyesDist", bitmap.getWidth() * 70 / 300f);
            return 1;
        }

        /**
         * Writes one declared float field of Face by name; getDeclaredField throws if the name is
         * absent, which fails the test.
         */
        private static void set(Object face, String field, float value) throws Exception {
            Field f = FaceDetector.Face.class.getDeclaredField(field);
            f.setAccessible(true);
            f.setFloat(face, value);
        }
    }

    @Test
    public void locatedFaceIsAgedAndSaved() throws Exception {
        MediaStoreDb.install();
        // a plain face: skin oval, two eyes, a mouth
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffe0b090);
        canvas.drawOval(60, 60, 240, 340, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(115, 170, 12, paint);
        canvas.drawCircle(185, 170, 12, paint);
        canvas.drawRect(120, 270, 180, 282, paint);
        // The drawing is saved as a JPEG in the app cache because the locating screen is started
        // with a file path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }

        // A plain Activity acts as the caller. Robolectric only records the Intent that start
        // sends, so it is taken from the shadow to build FaceLocatingActivity.
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        FaceLocatingActivity.start(camera, file.getPath(), false);
        FaceLocatingActivity locating = Robolectric.buildActivity(FaceLocatingActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();
        // faceDetectResult is set once detection finishes; the assert repeats the check so a
        // missing face fails at this step.
        FreshStart.await(() -> locating.faceDetectResult != null);
        assertNotNull("face found", locating.faceDetectResult);
        locating.findViewById(R.id.tvNext).performClick();
        FreshStart.await(() -> shadowOf(locating).peekNextStartedActivity() != null);

        Intent next = shadowOf(locating).getNextStartedActivity();
        assertEquals(AgePhotoActivity.class.getName(), next.getComponent().getClassName());
        // The photo passed on keeps the width of the loaded photo, so locating does not rescale
        // it.
        Bitmap located = BitmapFactory.decodeFile(next.getStringExtra("extra_photo_path"));
        assertEquals(locating.photoBitmap.getWidth(), located.getWidth());

        AgePhotoActivity aging = Robolectric.buildActivity(AgePhotoActivity.class, next).setup().get();
        FreshStart.await(() -> aging.pagerAdapter != null);
        // One aged photo is made per entry of AGE_EFFECTS, and the pager shows each as a page.
        assertEquals(AgePhotoActivity.AGE_EFFECTS.length, aging.agedPhotos.size());
        assertEquals(aging.agedPhotos.size(), aging.pagerAdapter.getCount());
        // without VIP only the first page is open
        assertFalse(aging.pagerAdapter.isLocked(0));
        assertTrue(aging.pagerAdapter.isLocked(1));

        // Save goes through the content resolver. The share Intent carries a content URI flagged
        // by extra_photo_is_uri, and the decoded image keeps the first aged photo's size.
        aging.findViewById(R.id.tvSave).performClick();
        FreshStart.await(() -> shadowOf(aging).peekNextStartedActivity() != null);
        Intent share = shadowOf(aging).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        Bitmap saved = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse(share.getStringExtra("extra_photo_path"))));
        assertEquals(aging.agedPhotos.get(0).getWidth(), saved.getWidth());
        assertEquals(aging.agedPhotos.get(0).getHeight(), saved.getHeight());
    }

    /**
     * A 2x1 grey photo with a mask that is opaque black only at x=1; adjustShadows must change
     * that pixel and leave x=0, where the mask is still transparent, at 0xFF646464.
     */
    @Test
    public void theShadowStepLeavesPixelsOutsideItsMaskAlone() {
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF646464);
        Bitmap mask = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        mask.setPixel(1, 0, 0xFF000000);
        ColorAnalyzer shades = new ColorAnalyzer(photo);
        shades.setMask(mask);
        shades.adjustShadows(0.5f, 128);
        Bitmap out = shades.createBitmapByPixels();
        assertEquals(0xFF646464, out.getPixel(0, 0));
        assertNotEquals(0xFF646464, out.getPixel(1, 0));
    }
}

/*
 * Mirrors a photo that is half blue and half red, saves it twice and checks the saved images by
 * their pixels. The photo is inserted into MediaStoreDb, and the mirror screen is started as the
 * gallery would start it. A top-bottom mirror is chosen, the save is checked through its
 * media-store row and the share intent, then a 3D shape is added and the image saved again. Taps
 * are spaced at least 450 ms apart because the screen ignores a tap within 400 ms of the one
 * before. The second save's share intent is taken from the same activity, so the first one must be
 * consumed first.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.server.download.FreshStart;

/** a gallery photo is mirrored in a chosen mode, saved to the media store and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorPhotoActivityJobTest {

    @Test
    public void mirroredPhotoIsSavedAndShared() throws Exception {
        // Installs the media store, so the picked Uri and the saved image both resolve through
        // MediaStoreDb.
        MediaStoreDb.install();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // top half blue, bottom half red
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Rows 0 to 199 become blue, leaving rows 200 to 399 red.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // The row is given an explicit _data path, so MediaStoreDb keeps the file where it was
        // written.
        Uri picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        // what GallerySelectActivity does for mode 1002
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        MirrorPhotoActivity.start(gallery, picked.toString(), true, 223);
        // The request code is read from the for-result record and the intent from the
        // started-activity queue, and the screen is built from that intent.
        assertEquals(223, shadowOf(gallery).getNextStartedActivityForResult().requestCode);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        MirrorPhotoActivity mirror = Robolectric.buildActivity(MirrorPhotoActivity.class, open).setup().get();
        // The mirror view is created asynchronously, and the idle that follows lets its icon list
        // bind.
        FreshStart.await(() -> mirror.mirrorView != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the top-bottom mirror (third icon)
        mirror.findViewById(R.id.btnMirrorType).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView modes = mirror.findViewById(R.id.rvMirrorIcons);
        modes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llItemContainer).performClick();
        // Icon position 2 sets mode index 2, the top-bottom mirror.
        assertEquals(2, mirror.mirrorView.currentModeIndex);

        Thread.sleep(450); // the screen drops a tap within 400 ms of the last one
        mirror.findViewById(R.id.tvSaveMirror).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FreshStart.await(() -> shadowOf(mirror).peekNextStartedActivity() != null);

        Intent share = shadowOf(mirror).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        assertEquals(Activity.RESULT_OK, shadowOf(mirror).getResultCode());
        Uri saved = Uri.parse(share.getStringExtra("extra_photo_path"));
        // The save gave no _data, so MediaStoreDb stored the file under this RELATIVE_PATH, which
        // the query reads back.
        try (Cursor savedRow = resolver.query(saved, new String[]{MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(savedRow.moveToFirst());
            assertEquals("Pictures/PhotoCollage", savedRow.getString(0));
        }
        Bitmap out = BitmapFactory.decodeStream(resolver.openInputStream(saved));
        assertNotNull(out);
        // Both sides of the saved image are even.
        assertEquals(0, out.getWidth() % 2);
        assertEquals(0, out.getHeight() % 2);
        // mirrored top to bottom: both edges show the same half of the photo
        int top = out.getPixel(out.getWidth() / 2, 2);
        int bottom = out.getPixel(out.getWidth() / 2, out.getHeight() - 3);
        assertEquals(Color.red(top) > 128, Color.red(bottom) > 128);
        assertEquals(Color.blue(top) > 128, Color.blue(bottom) > 128);

        SharePhotoActivity shown = Robolectric.buildActivity(SharePhotoActivity.class, share).setup().get();
        assertEquals(saved.toString(), shown.photoPath);

        // a 3D shape stands in the middle; the mirrored photo stays visible round it in the saved image
        mirror.findViewById(R.id.btnMirror3DType).performClick();
        Thread.sleep(450);
        mirror.findViewById(R.id.btn3DShieldLeft).performClick();
        // The 3D shape bitmap loads asynchronously; saving before it is set would save without the
        // shape.
        FreshStart.await(() -> mirror.mirrorView.threeDFrameBitmap != null);
        Thread.sleep(450);
        mirror.findViewById(R.id.tvSaveMirror).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FreshStart.await(() -> shadowOf(mirror).peekNextStartedActivity() != null);
        Bitmap shaped = BitmapFactory.decodeStream(resolver.openInputStream(
                Uri.parse(shadowOf(mirror).getNextStartedActivity().getStringExtra("extra_photo_path"))));
        int corner = shaped.getPixel(2, 2);
        // A corner pixel that is clearly blue or clearly red shows the mirrored photo, not the
        // shape, at the edge of the saved image.
        assertTrue(Color.blue(corner) > 200 && Color.red(corner) < 60 || Color.red(corner) > 200 && Color.blue(corner) < 60);
    }
}

/*
 * Checks the gallery's three ways of handing photos on, over a media store of three camera photos.
 * The media store is backed by MediaStoreDb. The Before method installs that store and inserts
 * JPEGs with increasing DATE_TAKEN. open launches the gallery from a plain activity and waits for
 * albums to load, and tile lays out the all-photos grid so its view holders exist. The photos list
 * keeps insertion order, while the grid shows newest first, so grid position 0 is photos.get(2).
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.server.download.FreshStart;
import app.ui.callback.BaseLocaleActivity;
import app.util.ResUtil;

/** photos in the media store are picked in the gallery and handed to the editor (1004) or the collage (1001). */
@RunWith(RobolectricTestRunner.class)
public class GallerySelectActivityJobTest {

    /**
     * Holds the content Uris in insertion order. Index 2 has the largest DATE_TAKEN.
     */
    private final ArrayList<Uri> photos = new ArrayList<>();

    @Before
    public void cameraPhotos() throws Exception {
        MediaStoreDb.install();
        // Clears the shared last-click time so the first tap in a test is not treated as one that
        // came too soon after another test's tap.
        ResUtil.lastClickTime = 0;
        // The files sit in DCIM/Camera, so MediaStoreDb derives one bucket_id for all three from
        // their shared parent folder.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each photo gets a different fill, so the three files differ.
            photo.eraseColor(0xff102030 * (i + 1));
            File file = new File(camera, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            // DATE_TAKEN becomes 0, 1000 and 2000 ms, which fixes the grid order newest first:
            // IMG_2, IMG_1, IMG_0.
            row.put(MediaStore.Images.Media.DATE_TAKEN, 1000L * i);
            photos.add(RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        }
    }

    /**
     * Checks that start passes the request code through to the recorded launch, then builds the
     * gallery from that same intent.
     */
    private GallerySelectActivity open(int mode, int requestCode) throws Exception {
        Activity main = Robolectric.setupActivity(BaseLocaleActivity.class);
        GallerySelectActivity.start(main, mode, requestCode);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        GallerySelectActivity gallery = Robolectric.buildActivity(GallerySelectActivity.class, started.intent).setup().get();
        // Albums load asynchronously; the grid has no items before albumLoaded is set.
        FreshStart.await(() -> gallery.albumLoaded);
        return gallery;
    }

    /** The tile of the all-photos grid at position (newest first). */
    private static View tile(GallerySelectActivity gallery, int position) {
        // RecyclerView only creates view holders during layout, so the grid is measured and laid
        // out at a fixed 1080 by 1920 before the lookup.
        RecyclerView grid = gallery.allPhotosFragment.getView().findViewById(R.id.rvAllAlbum);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.flItemAlbumPhoto);
    }

    @Test
    public void onePhotoOpensTheEditor() throws Exception {
        GallerySelectActivity gallery = open(1004, 1);
        // One item for each of the three rows inserted in the Before method.
        assertEquals(3, gallery.allPhotosFragment.adapter.getItemCount());
        // the tile shows the photo itself (the media store holds no thumbnail of it)
        ImageView thumbnail = tile(gallery, 0).findViewById(R.id.ivAlbumPhoto);
        FreshStart.await(() -> thumbnail.getDrawable() != null);
        assertNotNull(thumbnail.getDrawable());

        tile(gallery, 0).performClick();

        ShadowActivity.IntentForResult edit = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Tile 0 is the newest photo, IMG_2, whose Uri is photos.get(2).
        assertEquals(photos.get(2).toString(), edit.intent.getStringExtra("extra_selected_photo"));
        assertEquals(224, edit.requestCode);
        // The gallery closes once it has handed the photo to the editor.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void chosenPhotosOpenTheCollage() throws Exception {
        GallerySelectActivity gallery = open(1001, 2);
        // In mode 1001 the bottom selection bar is shown.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.bslBottomSelect).getVisibility());

        // Tile 2 is the oldest photo (photos.get(0)) and tile 0 the newest, so the extra checked
        // below follows tap order, not grid order.
        tile(gallery, 2).performClick();
        tile(gallery, 0).performClick();
        // The counter reads selected over the limit: 2 photos out of 9.
        assertEquals("2/9", ((android.widget.TextView) gallery.findViewById(R.id.tvCurrentSelect)).getText().toString());
        assertTrue("Start shows on the screen", gallery.findViewById(R.id.btnStart).getGlobalVisibleRect(new Rect()));
        gallery.findViewById(R.id.btnStart).performClick();

        ShadowActivity.IntentForResult collage = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CollagePhotoActivity.class.getName(), collage.intent.getComponent().getClassName());
        assertEquals(Arrays.asList(photos.get(0).toString(), photos.get(2).toString()),
                collage.intent.getStringArrayListExtra("extra_selected_photo"));
        // The default of true makes the assertion fail if the extra is missing.
        assertFalse(collage.intent.getBooleanExtra("extra_is_freestyle", true));
        assertEquals(222, collage.requestCode);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aPhotoPickedOnTheAlbumTabIsReturnedAsOnTheAllPhotosTab() throws Exception {
        GallerySelectActivity gallery = open(1013, 3);
        AlbumThumbnailBean picked = new AlbumThumbnailBean();
        picked.thumbnailUri = photos.get(1);

        // The album-tab selection is fed straight to the fragment's listener with a bean holding
        // only the photo Uri.
        gallery.albumFragment.detailListener.onSingleSelect(picked);

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result carries the Uri string under the same extra the all-photos tab uses.
        assertEquals(photos.get(1).toString(), shadowOf(gallery).getResultIntent().getStringExtra("extra_photo_path"));
        assertTrue(gallery.isFinishing());
    }
}

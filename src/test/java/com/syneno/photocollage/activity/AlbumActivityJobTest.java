/*
 * Saves a JPEG and a PNG through MediaSaver and adds one DCIM row outside the app's folder. It
 * then drives AlbumActivity: lists the saved images, long-presses the JPEG, selects and deselects
 * the PNG, opens the editor, and confirms the delete. After each step it checks buttons, the
 * editor intent or the media store.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.image.core.analysis.MediaSaver;
import app.server.download.FreshStart;
import app.util.ResUtil;

/** saved creations in Pictures/PhotoCollage are listed; one is selected (Frame, Edit offered), opened in the editor, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityJobTest {

    @Test
    public void savedPhotoIsEditedAndDeleted() throws Exception {
        // Set up before anything is written, so the saves below and the album's query use the same
        // media store.
        MediaStoreDb.install();
        // Zeroed before the first click of the test.
        ResUtil.lastClickTime = 0;
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // The returned strings are what the album lists as paths; the JPEG's string is later
        // parsed as the URI that must be gone.
        String jpg = MediaSaver.saveJpgInPublicAboveQ(photo);
        String png = MediaSaver.savePngInPublicAboveQ(photo);
        // A DCIM image outside the app's folder; the count of 2 below shows that the album leaves
        // it out.
        ContentValues other = new ContentValues();
        other.put(MediaStore.Images.Media.DATA, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_1.jpg").getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, other);

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        FreshStart.await(() -> album.adapter != null);
        assertEquals(2, album.adapter.getItemCount());
        // The order of the two items is not fixed, so position is whichever index holds the JPEG.
        int position = album.selectedPhotos.get(0).path.equals(jpg) ? 0 : 1;
        assertEquals(png, album.selectedPhotos.get(1 - position).path);

        RecyclerView grid = album.findViewById(R.id.rvAlbumPhotos);
        // Measured and laid out by hand at 1080 x 1920 so that view holders exist for both
        // positions.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // A long press starts selection mode with the JPEG selected, which offers Edit.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlItemAlbumHistoryPhoto).performLongClick();
        assertTrue(album.selectionMode);
        assertEquals(View.VISIBLE, album.findViewById(R.id.btnAlbumEdit).getVisibility());
        // a second photo selected and deselected again: Frame is offered again for the one left
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laid out again so the holder found for the other position reflects the state after the
        // long press.
        grid.layout(0, 0, 1080, 1920);
        View second = grid.findViewHolderForAdapterPosition(1 - position).itemView.findViewById(R.id.rlItemAlbumHistoryPhoto);
        second.performClick();
        // With two items selected, Frame is hidden; deselecting one brings it back.
        assertEquals(View.GONE, album.findViewById(R.id.btnAlbumFrame).getVisibility());
        second.performClick();
        assertEquals(View.VISIBLE, album.findViewById(R.id.btnAlbumFrame).getVisibility());

        album.findViewById(R.id.btnAlbumEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor receives the selected JPEG's path under extra_selected_photo.
        assertEquals(jpg, edit.intent.getStringExtra("extra_selected_photo"));

        album.findViewById(R.id.btnAlbumDelete).performClick();
        // Delete asks for confirmation; pressing OK on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirmOk).performClick();
        // The delete does not finish at once; this waits until only the PNG is left.
        FreshStart.await(() -> album.adapter.getItemCount() == 1);
        assertEquals(png, album.selectedPhotos.get(0).path);
        assertFalse(album.selectionMode);
        // The deleted URI now returns an empty cursor.
        try (Cursor gone = album.getContentResolver().query(Uri.parse(jpg), null, null, null, null)) {
            assertEquals(0, gone.getCount());
        }
    }
}

package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.frame.FrameScrollLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import app.server.download.FreshStart;
import app.util.ResUtil;

/** J7: one photo is cropped square in the full editor, saved to the gallery and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityJobTest {

    @Test
    public void croppedPhotoIsSavedAndShared() throws Exception {
        MediaStoreDb.install();
        Uri photo = addPhoto(800, 600);
        // what GallerySelectActivity does for mode 1004
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        EditImageActivity.start(gallery, photo.toString(), 224);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        EditorView editor = activity.findViewById(R.id.evPhoto);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FreshStart.await(() -> editor.getShowBitmap() != null);
        assertEquals(800, editor.getShowBitmap().getWidth());

        // crop tool: 1:1, apply
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorCrop).performClick();
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnCropRatio1x1).performClick();
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.tvApplyCrop).performClick();
        FreshStart.await(() -> !activity.isCropShowing && editor.getShowBitmap() != null
                && editor.getShowBitmap().getWidth() == editor.getShowBitmap().getHeight());
        assertEquals(600, editor.getShowBitmap().getWidth());

        // sticker tool: the page of the app's asset stickers lists them (the icon is the page's tab)
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorSticker).performClick();
        StickerScrollLayout stickers = activity.findViewById(R.id.llStickers);
        FreshStart.await(() -> stickers.stickerPageList.size() > 1);
        assertEquals(Arrays.asList("sticker/basic/sticker_01.png", "sticker/basic/sticker_02.png", "sticker/basic/sticker_03.png"),
                stickers.stickerPageList.get(1).stickers);
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorSticker).performClick();

        // filter tool: the first filter after "original", apply (the host's GPU stand-in hands the picture back)
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorFilter).performClick();
        RecyclerView filters = activity.findViewById(R.id.footerEditFilter);
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 200);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItemFilter).performClick();
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.rlApplyFilter).performClick();
        FreshStart.await(() -> !activity.isFilterShowing);
        assertFalse(activity.isFilterShowing);
        assertEquals(View.GONE, activity.findViewById(R.id.pbEditor).getVisibility());

        // frame tool: the first built-in frame goes over the photo
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorFrame).performClick();
        FrameScrollLayout frames = activity.findViewById(R.id.llBottomFrame);
        FreshStart.await(() -> frames.frameAdapter != null);
        RecyclerView strip = frames.findViewById(R.id.rvFrames);
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 100);
        int builtIn = 0;
        while (frames.frameList.get(builtIn).width != 0) builtIn++;
        strip.findViewHolderForAdapterPosition(builtIn).itemView.performClick();
        FreshStart.await(() -> editor.photoFrameView.getFrameBitmap() != null);

        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.tvSave).performClick();
        FreshStart.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        Uri saved = Uri.parse(share.getStringExtra("extra_photo_path"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        String file;
        try (Cursor row = activity.getContentResolver().query(saved, new String[]{"relative_path", "_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Pictures/PhotoCollage", row.getString(0));
            size.inJustDecodeBounds = true;
            file = row.getString(1);
            BitmapFactory.decodeFile(file, size);
        }
        assertEquals(600, size.outWidth);
        assertEquals(600, size.outHeight);
        // the frame lies along the picture's edge, the photo shows in its middle
        Bitmap out = BitmapFactory.decodeFile(file);
        assertTrue(Color.green(out.getPixel(2, 2)) > Color.blue(out.getPixel(2, 2)));
        assertTrue(Color.blue(out.getPixel(300, 300)) > Color.green(out.getPixel(300, 300)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A w x h photo in the media store, as the gallery lists it. */
    static Uri addPhoto(int w, int h) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff2050c0);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + w + "x" + h + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

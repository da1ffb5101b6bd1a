/*
 * Drives the photo editor end to end. openEditor inserts an 800x600 blue JPEG into the MediaStore
 * and lets a plain activity call EditImageActivity.start. It then builds the editor from the
 * intent that call started and waits for the photo to show. The tests step through the tools with
 * click, which clears the click time and drains the main looper, and end with save, which waits
 * for the share intent, looks up the saved MediaStore row and decodes its file. The first test
 * also checks frame and photo colours, the second checks colour changes, and the third counts
 * black pixels in a screen capture.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.flare.FlareScrollLayout;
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

/** one photo is cropped square, given a sticker page, a filter and a frame in the full editor, saved to the gallery and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityJobTest {

    /** The editor as GallerySelectActivity opens it for mode 1004, with an 800x600 photo loaded. */
    static EditImageActivity openEditor() throws Exception {
        MediaStoreDb.install();
        Uri photo = addPhoto(800, 600);
        // A bare Activity acts as the caller, so the intent built below is exactly the one start
        // produced.
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        EditImageActivity.start(gallery, photo.toString(), 224);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        EditorView editor = activity.findViewById(R.id.evPhoto);
        // Runs 500 ms of main-thread tasks before polling for the shown bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FreshStart.await(() -> editor.getShowBitmap() != null);
        // A width of 800 shows the photo arrived at its own size.
        assertEquals(800, editor.getShowBitmap().getWidth());
        return activity;
    }

    @Test
    public void croppedPhotoIsSavedAndShared() throws Exception {
        EditImageActivity activity = openEditor();
        EditorView editor = activity.findViewById(R.id.evPhoto);

        // crop tool: 1:1, apply
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnEditorCrop).performClick();
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.btnCropRatio1x1).performClick();
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.tvApplyCrop).performClick();
        // The wait ends only when the crop panel is closed and the shown bitmap is square.
        FreshStart.await(() -> !activity.isCropShowing && editor.getShowBitmap() != null
                && editor.getShowBitmap().getWidth() == editor.getShowBitmap().getHeight());
        // A 1:1 crop of 800x600 keeps the short side, giving 600x600.
        assertEquals(600, editor.getShowBitmap().getWidth());

        // sticker tool: the page of the app's asset stickers lists them (the icon is the page's tab)
        click(activity, R.id.btnEditorSticker);
        StickerScrollLayout stickers = activity.findViewById(R.id.llStickers);
        // Waits for more than one page, since the asset list is checked on page 1.
        FreshStart.await(() -> stickers.stickerPageList.size() > 1);
        assertEquals(Arrays.asList("sticker/basic/sticker_01.png", "sticker/basic/sticker_02.png", "sticker/basic/sticker_03.png"),
                stickers.stickerPageList.get(1).stickers);
        click(activity, R.id.btnEditorSticker);

        // filter tool: the first filter after "original", apply (the host's GPU stand-in hands the picture back)
        click(activity, R.id.btnEditorFilter);
        RecyclerView filters = activity.findViewById(R.id.footerEditFilter);
        // Measured and laid out by hand so view holders exist and position 1 is bound.
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 200);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItemFilter).performClick();
        click(activity, R.id.rlApplyFilter);
        FreshStart.await(() -> !activity.isFilterShowing);
        assertFalse(activity.isFilterShowing);
        assertEquals(View.GONE, activity.findViewById(R.id.pbEditor).getVisibility());

        // frame tool: the first built-in frame goes over the photo
        click(activity, R.id.btnEditorFrame);
        FrameScrollLayout frames = activity.findViewById(R.id.llBottomFrame);
        FreshStart.await(() -> frames.frameAdapter != null);
        RecyclerView strip = frames.findViewById(R.id.rvFrames);
        // The 2000 px wide strip lays out enough holders for the chosen frame's position to be
        // bound.
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 100);
        int builtIn = 0;
        while (frames.frameList.get(builtIn).width != 0) builtIn++;
        strip.findViewHolderForAdapterPosition(builtIn).itemView.performClick();
        FreshStart.await(() -> editor.photoFrameView.getFrameBitmap() != null);

        Bitmap saved = save(activity);
        assertEquals(600, saved.getWidth());
        assertEquals(600, saved.getHeight());
        // the frame lies along the picture's edge, the photo shows in its middle
        assertTrue(Color.green(saved.getPixel(2, 2)) > Color.blue(saved.getPixel(2, 2)));
        assertTrue(Color.blue(saved.getPixel(300, 300)) > Color.green(saved.getPixel(300, 300)));
        // RESULT_OK is checked after saving.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Flare, then double exposure with a second (red) photo: each Apply gives the editor its result. */
    @Test
    public void flaredAndDoubleExposedPhotoIsSaved() throws Exception {
        EditImageActivity activity = openEditor();
        EditorView editor = activity.findViewById(R.id.evPhoto);
        // Samples the centre of the 800x600 photo so the flare's change can be seen there.
        int blue = editor.getShowBitmap().getPixel(400, 300);
        click(activity, R.id.btnEditorFlare);
        FlareScrollLayout flares = activity.findViewById(R.id.footerEditFlare);
        // The flare at adapter position 1 is tapped, and the wait ends when the centre pixel
        // changes.
        flares.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llItemContainer).performClick();
        FreshStart.await(() -> editor.getShowBitmap().getPixel(400, 300) != blue);
        click(activity, R.id.rlApplyFlare);
        FreshStart.await(() -> !activity.isFlareShowing);
        assertFalse("flare applied", activity.isFlareShowing);
        int flared = editor.getShowBitmap().getPixel(400, 300);
        assertNotEquals(blue, flared);

        click(activity, R.id.btnEditorDoubleExposure);
        click(activity, R.id.llExposureImage);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(GallerySelectActivity.class.getName(), pick.getComponent().getClassName());
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Red 0xd0 against blue 0x20, so red beating blue at the saved centre shows this photo was
        // blended in.
        red.eraseColor(0xffd02020);
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(second)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries a plain file path in extra_photo_path, not a URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_photo_path", second.getPath()));
        click(activity, R.id.tvApplyExposure);
        FreshStart.await(() -> !activity.isExposureShowing);
        assertFalse("double exposure applied", activity.isExposureShowing);

        Bitmap saved = save(activity);
        // This test does no crop, so the saved image keeps its width of 800.
        assertEquals(800, saved.getWidth());
        int pixel = saved.getPixel(400, 300);
        assertNotEquals(flared, pixel);
        assertTrue(Color.red(pixel) > Color.blue(pixel));
    }

    /** Text tool: typed and confirmed text shows on the photo (black on blue) while it is edited. */
    @Test
    public void typedTextShowsWhileEdited() throws Exception {
        EditImageActivity activity = openEditor();
        click(activity, R.id.btnEditorText);
        ((EditText) activity.findViewById(R.id.etText)).setText("Hello there");
        click(activity, R.id.tvConfirmText);
        assertTrue(activity.isTextSettingShowing);
        // The decor view is drawn into a bitmap of its own size, giving what the window shows.
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The capture is also written under target/screens, relative to the working directory, so
        // it can be viewed.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/editor-text.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counts pixels that are exactly Color.BLACK; the photo's blue has none.
        int black = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) == Color.BLACK) black++;
            }
        }
        assertTrue("text pixels on screen: " + black, black > 100);
    }

    static void click(Activity activity, int id) {
        ResUtil.lastClickTime = 0;
        activity.findViewById(id).performClick();
        // Draining the main looper runs whatever the tap posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Save: the photo lands in Pictures/PhotoCollage and the share screen opens with its URI. */
    static Bitmap save(EditImageActivity activity) throws Exception {
        ResUtil.lastClickTime = 0;
        activity.findViewById(R.id.tvSave).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity still returns it below.
        FreshStart.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        Uri saved = Uri.parse(share.getStringExtra("extra_photo_path"));
        // The row is looked up by the URI the share screen got, and _data names the file to
        // decode.
        try (Cursor row = activity.getContentResolver().query(saved, new String[]{"relative_path", "_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Pictures/PhotoCollage", row.getString(0));
            return BitmapFactory.decodeFile(row.getString(1));
        }
    }

    /** A w x h photo in the media store, as the gallery lists it. */
    static Uri addPhoto(int w, int h) throws Exception {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // JPEG at quality 95 is lossy, so the checks on this photo compare channels rather than
        // exact values.
        photo.eraseColor(0xff2050c0);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + w + "x" + h + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ContentValues values = new ContentValues();
        // Only _data and _display_name are set, and the insert returns the new row's content URI.
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

/*
 * Drives the collage screen through its user flows with two solid-colour PNGs, one red and one
 * blue, written to the cache directory. launch builds the screen with them and waits for two
 * loaded cells, and tap sends a down/up pair at a cell's centre. saveAndCheck taps Save, waits for
 * saveFinished, and reads back the first MediaStore insert, whose bytes the @Before hook routes
 * into the saved buffer. It then checks the path, name, width, colours and share intent, while has
 * and near supply the colour test with JPEG tolerance. The controller field keeps the lifecycle
 * handle so the sticker test can stop and restart the screen around the gallery and crop screens.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.widget.CropPhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.database.manager.ConfigService;
import app.database.manager.DatabaseManager;
import app.server.download.FreshStart;

/** Grid collage (filtered, cells replaced, swapped, a sticker from a photo) and freestyle collage: two photos in, a JPEG in Pictures/PhotoCollage out, then sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePhotoActivityJobTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects the bytes written to savedUri; JUnit makes a new test object for each test, so each
     * test starts with an empty buffer.
     */
    private final ByteArrayOutputStream saved = new ByteArrayOutputStream();
    private Uri savedUri;
    /**
     * Set by launch; the sticker test drives pause, stop, restart and resume through it.
     */
    private ActivityController<CollagePhotoActivity> controller;

    @Before
    public void freshDatabase() {
        // Static singletons are cleared so each test builds fresh ones against its own
        // application.
        DatabaseManager.instance = null;
        ConfigService.instance = null;
        // the MediaStore row MediaSaver inserts gets id 1 (the id after the one set); its bytes land in `saved`
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        savedUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // After this, openOutputStream on savedUri returns the in-memory buffer, and saveAndCheck
        // decodes the JPEG from there.
        resolver.registerOutputStream(savedUri, saved);
    }

    @Test
    public void gridCollageWithChosenLayoutIsSavedAndShared() throws Exception {
        CollagePhotoActivity activity = launch(false);
        assertFalse(activity.collageView.scrapBookMode);

        activity.findViewById(R.id.btnCollageLayout).performClick();
        // Drains posted work so the layout icon list has been shown before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView icons = activity.findViewById(R.id.rvCollageIcons);
        assertEquals(View.VISIBLE, icons.getVisibility());
        // Adapter position 1 is the second layout, and choosing it makes page 1 current.
        icons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, activity.collageView.currentPage);

        // a tapped GPU filter (Y-2) is selected and reaches the cells; the spinner goes
        activity.findViewById(R.id.btnCollageFilter).performClick();
        FilterScrollLayout filters = activity.findViewById(R.id.footerFilter);
        // The filter list is measured and laid out by hand at 1080x200 so it binds view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 1080, 200);
        filters.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlItemFilter).performClick();
        FreshStart.await(() -> activity.findViewById(R.id.pbCollage).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.pbCollage).getVisibility());
        assertEquals(2, filters.getCurrentSelectIndex());

        saveAndCheck(activity, Color.RED, Color.BLUE);
    }

    @Test
    public void cellPhotoIsReplacedWithOneFromTheGallery() throws Exception {
        CollagePhotoActivity activity = launch(false);
        // Cell 0 is selected first, so the replace button applies to the cell holding the red
        // photo.
        tap(activity.collageView, 0);
        activity.findViewById(R.id.btnShapeReplace).performClick();
        // Replace is started for result, so the intent comes from the for-result queue and is
        // reused below to deliver the result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        GallerySelectActivity gallery = Robolectric.buildActivity(GallerySelectActivity.class, pick.intent).setup().get();
        AlbumThumbnailBean chosen = new AlbumThumbnailBean();
        chosen.thumbnailUri = Uri.parse(photo("c.png", Color.GREEN, 200, 200));
        // Calls the gallery's single-select listener directly with a green photo, and the
        // gallery's result is read right after.
        gallery.allPhotosListener.onSingleSelect(chosen);
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // An exact match works because the photo is a lossless single-colour PNG.
        FreshStart.await(() -> activity.collageView.getBitmaps()[0].getPixel(0, 0) == Color.GREEN);

        Bitmap image = saveAndCheck(activity, Color.GREEN, Color.BLUE);
        // With no red sample anywhere, the red photo that was in cell 0 is gone.
        assertFalse(has(image, Color.RED));
    }

    @Test
    public void swapExchangesTheTappedCellsPhotos() throws Exception {
        CollagePhotoActivity activity = launch(false);
        CollageView view = activity.collageView;
        tap(view, 0);
        activity.findViewById(R.id.btnShapeSwap).performClick();
        // In swap mode this second tap picks cell 1 as the partner and makes it the selected
        // index.
        tap(view, 1);
        assertEquals(1, view.getShapeIndex());
        // a second tap on the selected cell unselects it
        tap(view, 1);
        assertEquals(-1, view.getShapeIndex());

        Bitmap image = saveAndCheck(activity, Color.RED, Color.BLUE);
        // The saved image and the view differ in size, so cell centres are scaled by
        // saveSize/viewSize; for example, a view of 1000 and a save size of 2000 give 2, which
        // maps a centre at (250, 500) to (500, 1000).
        float scale = (float) activity.saveSize / view.viewSize;
        RectF first = view.pageList.get(view.currentPage).shapes[0].bounds, second = view.pageList.get(view.currentPage).shapes[1].bounds;
        // launch put red in cell 0 and blue in cell 1, so blue at cell 0's centre and red at cell
        // 1's show the swap happened.
        assertTrue(near(image.getPixel((int) (first.centerX() * scale), (int) (first.centerY() * scale)), Color.BLUE));
        assertTrue(near(image.getPixel((int) (second.centerX() * scale), (int) (second.centerY() * scale)), Color.RED));
    }

    @Test
    public void stickerFromACroppedPhotoIsSavedOverTheCollage() throws Exception {
        CollagePhotoActivity activity = launch(false);
        activity.findViewById(R.id.btnCollageSticker).performClick();
        StickerScrollLayout stickers = activity.findViewById(R.id.llStickers);
        FreshStart.await(() -> !stickers.stickerPgViewList.isEmpty());
        // the strip's first icon turns to the custom page
        stickers.stickerPgViewList.get(0).itemLayout.performClick();
        // Runs the main-thread tasks scheduled within the next 500 ms before the custom page's
        // list is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the custom page's '+' opens the gallery in sticker mode, with the panel on screen
        stickers.stickerPageList.get(0).stickerList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rlItemSticker).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1007, pick.intent.getIntExtra("extra_goto", 0));
        // The collage screen is paused and stopped as it would be under the gallery, so the result
        // later arrives through the normal lifecycle.
        controller.pause().stop();

        GallerySelectActivity gallery = Robolectric.buildActivity(GallerySelectActivity.class, pick.intent).setup().get();
        AlbumThumbnailBean chosen = new AlbumThumbnailBean();
        chosen.thumbnailUri = Uri.parse(photo("s.png", Color.GREEN, 200, 200));
        gallery.allPhotosListener.onSingleSelect(chosen);
        // Picking a photo in this mode makes the gallery start CropImageActivity for result
        // instead of returning at once.
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Runs 400 ms of main-thread tasks so the crop view can load the photo before its bitmap
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CropPhotoView cropView = cropper.findViewById(R.id.cpvPhoto);
        FreshStart.await(() -> cropView.getCropImageView().getViewBitmap() != null);
        cropper.findViewById(R.id.tvCrop).performClick();
        FreshStart.await(cropper::isFinishing);
        // The cropper's result goes to the gallery, which then finishes and carries its own result
        // on to the collage screen.
        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(gallery.isFinishing());

        // Restart, then the result, then resume follows Android's order, in which onActivityResult
        // comes after onStart and before onResume.
        controller.restart();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        controller.resume();
        FreshStart.await(() -> activity.collageView.layerItems.size() == 1);
        assertEquals(1, activity.collageView.layerItems.size());
        // the custom page lists the new sticker after its '+'
        FreshStart.await(() -> stickers.stickerPageList.get(0).stickers.size() == 2);
        assertEquals(2, stickers.stickerPageList.get(0).stickers.size());
        // Green must now appear in the saved image alongside both photos.
        saveAndCheck(activity, Color.RED, Color.BLUE, Color.GREEN);
    }

    @Test
    public void freestyleCollageIsSavedAndShared() throws Exception {
        CollagePhotoActivity activity = launch(true);
        assertTrue(activity.collageView.scrapBookMode);
        // no layout choice and no swap in freestyle
        assertEquals(View.GONE, activity.findViewById(R.id.btnCollageLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnShapeSwap).getVisibility());

        saveAndCheck(activity, Color.RED, Color.BLUE);
    }

    /** Starts the screen as GallerySelectActivity does, with two photos made here, and waits for them to load. */
    private CollagePhotoActivity launch(boolean freestyle) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        // A red landscape and a blue portrait give the two cells different aspect ratios.
        uris.add(photo("a.png", Color.RED, 300, 200));
        uris.add(photo("b.png", Color.BLUE, 200, 300));
        Intent intent = new Intent(context, CollagePhotoActivity.class);
        intent.putStringArrayListExtra("extra_selected_photo", uris);
        intent.putExtra("extra_is_freestyle", freestyle);
        controller = Robolectric.buildActivity(CollagePhotoActivity.class, intent).setup();
        CollagePhotoActivity activity = controller.get();
        // Waits for collageView to exist, then requires two image cells, one for each photo.
        FreshStart.await(() -> activity.collageView != null);
        assertNotNull(activity.collageView);
        assertEquals(2, activity.collageView.getShapeImageCount());
        return activity;
    }

    /** A finger down and up at the middle of the cell. */
    private static void tap(CollageView view, int cell) {
        RectF bounds = view.pageList.get(view.currentPage).shapes[cell].bounds;
        // Both events use the cell centre in the view's own coordinates with zero times and meta
        // state, and are dispatched straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
    }

    /** Saves, checks the saved JPEG holds each of the colours and that sharing opens, and returns the JPEG. */
    private Bitmap saveAndCheck(CollagePhotoActivity activity, int... colors) throws Exception {
        activity.findViewById(R.id.btnCollageSave).performClick();
        FreshStart.await(() -> activity.saveFinished);
        assertTrue(activity.saveFinished);

        // Index 0 is the test's first insert, which the preset id places at savedUri.
        ContentValues row = shadowOf(context.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/PhotoCollage", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertNotNull(image);
        // A width equal to saveSize shows the image is written at the save size, not at the view
        // size.
        assertEquals(activity.saveSize, image.getWidth());
        for (int color : colors) {
            assertTrue(has(image, color));
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(savedUri.toString(), next.getStringExtra("extra_photo_path"));
        // The share screen receives the URI string with the is-uri flag set.
        assertTrue(next.getBooleanExtra("extra_photo_is_uri", false));
        return image;
    }

    private static boolean has(Bitmap image, int color) {
        // Samples every 20th pixel in each direction; a 1000x1000 image gives 50x50 = 2500
        // samples, so a patch narrower than 20 px can be missed.
        for (int x = 0; x < image.getWidth(); x += 20) {
            for (int y = 0; y < image.getHeight(); y += 20) {
                if (near(image.getPixel(x, y), color)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Within 60 in each channel, what JPEG keeps of a plain colour. */
    private static boolean near(int pixel, int color) {
        // For example, red read back as (210, 30, 25) differs from (255, 0, 0) by 45, 30 and 25,
        // all under 60, so it counts as red.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 60 && Math.abs(Color.green(pixel) - Color.green(color)) < 60
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    private String photo(String name, int color, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }
}

/*
 * Opens the poster editor from LayerBackgroundActivity's plain-colour start, then drives the ratio
 * buttons, a turn to landscape, the sticker panel and save. Each click goes through click, which
 * resets ResUtil.lastClickTime and idles the main looper so the click's posted work runs before
 * the next step. The first test follows the saved image into the media store and checks its type,
 * size and pixels. The second checks that a layer added before the turn is still there after the
 * configuration change.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;

import app.image.core.analysis.ImageUtils;
import app.model.SavedItem;
import app.server.download.FreshStart;
import app.util.ResUtil;

/** the plain white source opens the poster editor at screen width by 4:3; turned to 16:9 it is saved at that ratio and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerPosterEditActivityJobTest {

    @Test
    public void whitePosterIsSavedAndShared() throws Exception {
        // An empty Intent is enough here. The colour start button finishes this screen and opens
        // the editor with a SavedItem background.
        LayerBackgroundActivity sources = Robolectric.buildActivity(LayerBackgroundActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sources.findViewById(R.id.rlStartColorLayer).performClick();
        Intent open = shadowOf(sources).getNextStartedActivity();
        assertEquals(LayerPosterEditActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(sources.isFinishing());
        SavedItem bg = (SavedItem) open.getSerializableExtra("extra_layer_bg");
        // The background is white and sized screen width by 4:3. With integer division, a width of
        // 1080 gives 1440 and 1081 gives 1441.
        int width = ImageUtils.getScreenWidth();
        assertEquals(2, bg.order);
        assertEquals(0xFFFFFFFF, bg.layer);
        assertEquals(width, bg.offsetX);
        assertEquals(width * 4 / 3, bg.offsetY);

        // setup runs create through resume; the one-second idle lets layout and posted work
        // finish.
        ActivityController<LayerPosterEditActivity> screen = Robolectric.buildActivity(LayerPosterEditActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ratio 16:9: the editor asks for landscape, the device turns, the poster keeps its new ratio
        click(screen.get(), R.id.btnLayerRatio);
        click(screen.get(), R.id.btnRatio16x9);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().getRequestedOrientation());
        // Robolectric does not turn the device by itself. Adding the land qualifier and calling
        // configurationChange applies the landscape orientation the editor asked for.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Read from the controller again after the configuration change, since it may now hold a
        // new activity instance.
        LayerPosterEditActivity poster = screen.get();
        click(poster, R.id.tvApplyRatio);
        // an asset sticker from the landscape sticker panel becomes a layer
        LayerPosterEditView layers = poster.findViewById(R.id.levPosterLayer);
        int before = layers.layers.size();
        addAssetSticker(poster);
        assertEquals(before + 1, layers.layers.size());
        // Save writes a JPEG through the content resolver, sets RESULT_OK and starts
        // SharePhotoActivity with the content URI.
        poster.findViewById(R.id.llSaveLayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FreshStart.await(() -> shadowOf(poster).peekNextStartedActivity() != null);

        Intent share = shadowOf(poster).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        assertEquals(Activity.RESULT_OK, shadowOf(poster).getResultCode());
        Uri saved = Uri.parse(share.getStringExtra("extra_photo_path"));
        ContentResolver resolver = AppApplication.instance.getContentResolver();
        try (Cursor row = resolver.query(saved, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/jpeg", row.getString(0));
        }
        Bitmap out;
        try (InputStream in = resolver.openInputStream(saved)) {
            out = BitmapFactory.decodeStream(in);
        }
        assertNotNull(out);
        // 16:9 at screen width: a width of 1080 gives 1080*9/16 = 607 rows.
        assertEquals(width, out.getWidth());
        assertEquals(width * 9 / 16, out.getHeight());
        // the white background, with the sticker layer in its middle
        assertEquals(0xFFFFFFFF, out.getPixel(width / 10, width / 20));
        assertNotEquals(0xFFFFFFFF, out.getPixel(width / 2, width * 9 / 32));
    }

    /**
     * Adds the sticker while in portrait, then switches to 16:9 and turns. After the change there
     * must be exactly one layer, and one child in ornamentContainer that shows it.
     */
    @Test
    public void layersAddedBeforeTheScreenTurnsAreKept() throws Exception {
        LayerBackgroundActivity sources = Robolectric.buildActivity(LayerBackgroundActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sources.findViewById(R.id.rlStartColorLayer).performClick();
        Intent open = shadowOf(sources).getNextStartedActivity();
        ActivityController<LayerPosterEditActivity> screen = Robolectric.buildActivity(LayerPosterEditActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        addAssetSticker(screen.get());
        click(screen.get(), R.id.btnLayerRatio);
        click(screen.get(), R.id.btnRatio16x9);
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LayerPosterEditView layers = screen.get().findViewById(R.id.levPosterLayer);
        assertEquals(1, layers.layers.size());
        assertEquals(1, layers.ornamentContainer.getChildCount());
    }

    /**
     * Opens the sticker panel and waits for a page at index 1 to exist. Its RecyclerView is
     * measured and laid out at 1000x400 by hand, because a view holder for the first item exists
     * only after layout. The item is then clicked and the helper waits for the layer count to
     * grow.
     */
    static void addAssetSticker(LayerPosterEditActivity poster) throws Exception {
        LayerPosterEditView layers = poster.findViewById(R.id.levPosterLayer);
        int before = layers.layers.size();
        click(poster, R.id.btnLayerSticker);
        StickerScrollLayout stickers = poster.findViewById(R.id.lyLayerSticker);
        FreshStart.await(() -> stickers.stickerPageList.size() > 1);
        RecyclerView page = stickers.stickerPageList.get(1).stickerList;
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 400);
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlItemSticker).performClick();
        FreshStart.await(() -> layers.layers.size() > before);
    }

    /**
     * Resets lastClickTime so back-to-back clicks are not held back. It then clicks and idles the
     * main looper, so the work posted by the click is done when this returns.
     */
    static void click(Activity activity, int id) {
        ResUtil.lastClickTime = 0;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Picks a preset size from BannerSizeSelectActivity, opens BannerActivity with the intent that was
 * recorded, adds a text layer and saves. It then reads the shared image back from the media store
 * and checks its MIME type, its folder and its exact size, that it is opaque away from its edges,
 * and that some pixel differs from the background. Each test runs the same flow with a different
 * list position and its expected size.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.layer.LayerEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;

import app.server.download.FreshStart;
import app.util.ResUtil;

/** a preset banner size opens the banner editor; a text is saved as a PNG of that size, fully drawn, and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerActivityJobTest {

    @Test
    public void portraitBannerIsSavedWholeAtItsSizeAndShared() throws Exception {
        // position 7: "Pinterest Pin", 1000 x 1500
        assertWhole(savedBanner(7, 1000, 1500));
    }

    @Test
    public void landscapeBannerIsSavedWholeAtItsSize() throws Exception {
        // the banner editor asks for landscape; the device turns
        RuntimeEnvironment.setQualifiers("+land");
        // position 6: "Twitter Header", 1500 x 500
        assertWhole(savedBanner(6, 1500, 500));
    }

    /** The saved banner is painted all over (no transparent band); its scaled-up edges blend, so they are left out. */
    static void assertWhole(Bitmap out) {
        // Samples every fifth pixel with a 10 pixel margin on each side; for 1000 x 1500, x runs
        // 10 to 985 and y runs 10 to 1485.
        for (int y = 10; y < out.getHeight() - 10; y += 5) {
            for (int x = 10; x < out.getWidth() - 10; x += 5) {
                assertEquals("alpha at " + x + "," + y, 255, Color.alpha(out.getPixel(x, y)));
            }
        }
    }

    /**
     * Runs the whole flow for one list position and returns the decoded saved image, after
     * asserting that its size is width x height.
     */
    static Bitmap savedBanner(int position, int width, int height) throws Exception {
        BannerSizeSelectActivity sizes = Robolectric.buildActivity(BannerSizeSelectActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sizes.findViewById(R.id.rvLayerSize);
        // Scrolls first, because findViewHolderForAdapterPosition returns null for items that are
        // not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llItemSizeContainer).performClick();
        Intent open = shadowOf(sizes).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), open.getComponent().getClassName());
        // The default 0 makes a missing extra fail the size assert.
        assertEquals(width, open.getIntExtra("extra_size_width", 0));
        assertEquals(height, open.getIntExtra("extra_size_height", 0));
        // Choosing a size also finishes the size picker.
        assertTrue(sizes.isFinishing());

        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, open).setup().get();
        // idleFor advances the looper clock by one second, so delayed tasks run as well as those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Zeroed before each click in this flow, so that none of the clicks is dropped.
        ResUtil.lastClickTime = 0;
        // Called directly with the text button to open text entry.
        banner.footerItemClick(banner.findViewById(R.id.btnLayerText));
        ((EditText) banner.findViewById(R.id.etText)).setText("Sale");
        ResUtil.lastClickTime = 0;
        banner.findViewById(R.id.tvConfirmText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LayerEditView layer = banner.findViewById(R.id.levLayer);
        // Exactly one layer, and it holds the typed text.
        assertEquals(1, layer.layerItems.size());
        assertEquals("Sale", layer.layerItems.get(0).layer.text);

        ResUtil.lastClickTime = 0;
        banner.findViewById(R.id.llSaveLayer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below.
        FreshStart.await(() -> shadowOf(banner).peekNextStartedActivity() != null);

        Intent share = shadowOf(banner).getNextStartedActivity();
        assertNotNull("the save finishes", share);
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        // The flag marks extra_photo_path as a content URI, which is why it is parsed with
        // Uri.parse.
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        // The editor also sets RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(banner).getResultCode());
        Uri saved = Uri.parse(share.getStringExtra("extra_photo_path"));
        ContentResolver resolver = AppApplication.instance.getContentResolver();
        try (Cursor row = resolver.query(saved, new String[]{MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/png", row.getString(0));
            // The image is stored under Pictures/PhotoCollage or a subfolder of it.
            assertTrue(row.getString(1).startsWith("Pictures/PhotoCollage"));
        }
        Bitmap out;
        try (InputStream in = resolver.openInputStream(saved)) {
            out = BitmapFactory.decodeStream(in);
        }
        assertNotNull(out);
        // The saved size equals the preset size exactly, whatever the screen orientation.
        assertEquals(width, out.getWidth());
        assertEquals(height, out.getHeight());
        // The top-left pixel is taken as the background; scanning every second pixel on each axis
        // stops at the first one that differs.
        int background = out.getPixel(0, 0);
        boolean drawn = false;
        for (int y = 0; y < height && !drawn; y += 2) {
            for (int x = 0; x < width && !drawn; x += 2) {
                drawn = out.getPixel(x, y) != background;
            }
        }
        assertTrue("the text is drawn on the banner", drawn);
        return out;
    }
}

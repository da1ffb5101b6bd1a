package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;

import app.image.core.analysis.ImageUtils;
import app.model.SavedItem;
import app.server.download.FreshStart;

/** J13: the plain white source opens the poster editor at screen width by 4:3, and the poster is saved and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayerPosterEditActivityJobTest {

    @Test
    public void whitePosterIsSavedAndShared() throws Exception {
        LayerBackgroundActivity sources = Robolectric.buildActivity(LayerBackgroundActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sources.findViewById(R.id.rlStartColorLayer).performClick();
        Intent open = shadowOf(sources).getNextStartedActivity();
        assertEquals(LayerPosterEditActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(sources.isFinishing());
        SavedItem bg = (SavedItem) open.getSerializableExtra("extra_layer_bg");
        int width = ImageUtils.getScreenWidth();
        assertEquals(2, bg.order);
        assertEquals(0xFFFFFFFF, bg.layer);
        assertEquals(width, bg.offsetX);
        assertEquals(width * 4 / 3, bg.offsetY);

        LayerPosterEditActivity poster = Robolectric.buildActivity(LayerPosterEditActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
        assertEquals(width, out.getWidth());
        assertEquals(width * 4 / 3, out.getHeight());
        assertEquals(0xFFFFFFFF, out.getPixel(width / 2, width * 2 / 3));
    }
}

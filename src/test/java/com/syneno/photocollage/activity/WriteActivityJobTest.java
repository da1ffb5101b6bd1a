/*
 * Before each test the banner editor is opened at 600 x 400, its write button is tapped, and the
 * WriteActivity request it starts is kept. One test draws a stroke with touch events, taps done,
 * and checks the trimmed transparent bitmap left in AppApplication.cachedBitmap. It then feeds the
 * OK result back to the banner and expects one more layer and the cached bitmap cleared. The other
 * test taps done on an empty pad and expects a canceled result with nothing cached.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.layer.LayerEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.server.download.FreshStart;

/** handwriting drawn on the pad comes back to the banner editor through AppApplication.cachedBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteActivityJobTest {
    BannerActivity banner;
    /**
     * Holds the request the banner started; each test builds WriteActivity from its intent, and
     * the first test also answers it.
     */
    ShadowActivity.IntentForResult request;

    @Before
    public void openFromBanner() {
        // The static field is cleared so a bitmap left by another test cannot satisfy the checks.
        AppApplication.cachedBitmap = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, BannerActivity.class).putExtra("extra_size_width", 600).putExtra("extra_size_height", 400);
        banner = Robolectric.buildActivity(BannerActivity.class, open).setup().get();
        banner.findViewById(R.id.btnLayerWrite).performClick();
        request = shadowOf(banner).getNextStartedActivityForResult();
        assertEquals(WriteActivity.class.getName(), request.intent.getComponent().getClassName());
    }

    @Test
    public void strokeIsHandedBackAsSticker() throws Exception {
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, request.intent).setup().get();
        SignaturePad pad = write.findViewById(R.id.signPad);
        // Draws one stroke from (40, 40): ten moves of 20 px right and 8 px down at 16 ms steps
        // reach (240, 120), where it lifts at 176 ms, spanning 200 x 80 px.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 40 + 20 * i, 40 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 240, 120, 0));
        assertFalse(pad.isEmpty());

        write.findViewById(R.id.tvWriteDone).performClick();
        assertTrue(write.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        // The drawing comes back only through the static field; its width must stay below the
        // pad's yet reach 150, so most of the 200 px stroke survives trimming.
        Bitmap drawn = AppApplication.cachedBitmap;
        assertNotNull(drawn);
        // trimmed to the stroke (about 200 x 80 px), drawn in the first pen colour on a transparent ground
        assertTrue(drawn.getWidth() < pad.getWidth() && drawn.getWidth() >= 150);
        int black = 0, clear = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int p = drawn.getPixel(x, y);
                // Transparent pixels are counted as ground, and opaque ones with low red as the
                // dark ink.
                if (Color.alpha(p) == 0) clear++;
                else if (Color.alpha(p) > 200 && Color.red(p) < 60) black++;
            }
        }
        assertTrue(black > 100 && clear > 100);

        // the banner takes the drawing as a sticker layer
        LayerEditView layers = banner.findViewById(R.id.levLayer);
        int before = layers.layerItems.size();
        // No data intent is passed, since the banner takes the drawing from
        // AppApplication.cachedBitmap.
        shadowOf(banner).receiveResult(request.intent, Activity.RESULT_OK, null);
        FreshStart.await(() -> layers.layerItems.size() > before);
        assertEquals(before + 1, layers.layerItems.size());
        // Taking the bitmap clears the shared field.
        assertNull(AppApplication.cachedBitmap);
    }

    @Test
    public void doneOnEmptyPadReturnsNothing() {
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, request.intent).setup().get();
        write.findViewById(R.id.tvWriteDone).performClick();
        assertTrue(write.isFinishing());
        // With nothing drawn, done finishes with a canceled result and leaves nothing cached.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(write).getResultCode());
        assertNull(AppApplication.cachedBitmap);
    }
}

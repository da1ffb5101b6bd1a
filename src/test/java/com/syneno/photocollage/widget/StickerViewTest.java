/*
 * Exercises StickerView's dragging, handle scaling and rotation, delete handle and alpha on a
 * 400-pixel square view holding a 100-pixel red bitmap. Each test drives the view through
 * onTouchEvent and reads the result back by mapping bitmap points through getBitmapMatrix. The
 * listener counts delete and edit callbacks in fields that the tests check. Native graphics mode
 * makes draw() write real pixels, which the alpha test reads.
 */
package com.syneno.photocollage.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {

    private StickerView sticker;
    /**
     * JUnit builds a new instance for each test, so both counts start at zero every time.
     */
    private int deletes, edits;

    @Before
    public void setUp() {
        sticker = new StickerView(RuntimeEnvironment.getApplication(), 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        sticker.setBitmap(bitmap);
        sticker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        sticker.layout(0, 0, 400, 400);
        sticker.setOperationListener(new StickerView.StickerActionListener() {
            public void onDeleteClick() { deletes++; }
            public void onEdit(StickerView v) { edits++; }
            public void onTop(StickerView v) { }
        });
    }

    private boolean touch(int action, float x, float y) {
        // Down time and event time are both now, and the final 0 is the meta state, meaning no
        // modifier keys.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        return sticker.onTouchEvent(e);
    }

    /** A bitmap point mapped into view space. */
    private float[] mapped(float x, float y) {
        float[] p = {x, y};
        // mapPoints overwrites the array in place, so p holds view coordinates on return.
        sticker.getBitmapMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void dragMovesTheSticker() {
        // placed centred, half the area: 200 px square from (100, 100)
        assertArrayEquals(new float[]{100, 100}, mapped(0, 0), 0.01f);
        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        touch(MotionEvent.ACTION_MOVE, 250, 230);
        touch(MotionEvent.ACTION_UP, 250, 230);
        // The finger moved by (50, 30), and the bitmap's top-left corner moves by the same amount,
        // from (100, 100) to (150, 130).
        assertArrayEquals(new float[]{150, 130}, mapped(0, 0), 0.01f);
        assertEquals(1, edits);
        // Point (20, 390) lies outside the 200-pixel square, so the view declines the touch.
        assertFalse("a touch outside passes through", touch(MotionEvent.ACTION_DOWN, 20, 390));
    }

    @Test
    public void handleScalesAndRotates() {
        // bottom-right handle at (300, 300); pull it to (200, 200 + 200 * sqrt 2): twice as far, turned 45 degrees
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        // The handle's offset from the centre (200, 200) goes from (100, 100), length 100·√2, to
        // (0, 200·√2). That doubles the scale and turns the sticker 45 degrees clockwise.
        touch(MotionEvent.ACTION_MOVE, 200, 200 + (float) (200 * Math.sqrt(2)));
        touch(MotionEvent.ACTION_UP, 0, 0);
        // The bitmap centre (50, 50) stays fixed at view (200, 200), while the corner (100, 100)
        // follows the handle to straight below the centre.
        assertArrayEquals(new float[]{200, 200}, mapped(50, 50), 0.5f);
        float[] corner = mapped(100, 100);
        assertEquals(200, corner[0], 0.5f);
        assertEquals(200 + 200 * Math.sqrt(2), corner[1], 0.5f);
    }

    @Test
    public void deleteHandleCallsTheListener() {
        // (300, 100) is the placed sticker's top-right corner, and the down event alone calls
        // onDeleteClick.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 300, 100));
        assertEquals(1, deletes);
        sticker.destroySticker();
        assertNull(sticker.getmBitmap());
    }

    @Test
    public void alphaAppliesToTheDrawing() {
        sticker.setInEdit(false);
        sticker.changeAlpha(50);
        assertEquals(50, sticker.getAlphaProgress());
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(out));
        // Alpha 50 gives about half opacity, since 50 · 255 / 100 ≈ 127, within a tolerance of 2.
        // The centre pixel is tinted, while (20, 20) lies outside the sticker and stays fully
        // transparent.
        assertEquals(127, Color.alpha(out.getPixel(200, 200)), 2);
        assertEquals(0, Color.alpha(out.getPixel(20, 20)));
    }
}

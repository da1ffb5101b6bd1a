/*
 * Composites two bitmaps for a double-exposure effect: a base image fitted and centered in the
 * view, with a second image drawn over it through a blend mode and clipped to the base image's
 * area. Only the overlay responds to touch, because the pinch, drag and two-finger rotate
 * listeners all edit srcMatrix and then redraw. The setters only lay out their bitmap once the
 * view has a nonzero size; called before layout, they store the bitmap but leave its matrix and
 * offsets unset.
 */
package com.syneno.photocollage.module.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.bridge.BlendModes;
import com.yalantis.ucrop.util.RotationGestureDetector;

public class DoubleExposureView extends View {
    public int viewWidth = 0, viewHeight = 0;
    /**
     * Top-left of the fitted base image in view pixels, used both as a draw offset and to place
     * the clip.
     */
    public int dstLeft, dstTop;
    public int dstWidth, dstHeight;
    public int srcLeft, srcTop;
    public Bitmap dstBitmap;
    public Bitmap srcBitmap;
    public Paint paint;
    public Matrix dstMatrix = new Matrix();

    public Matrix srcMatrix = new Matrix();

    /**
     * Fit scale from setSrcBitmap only; gestures change srcMatrix but leave this value as it was.
     */
    public float srcScale = 1.0f;

    public RectF clipRect;

    public ScaleGestureDetector scaleDetector;

    public GestureDetector gestureDetector;

    public RotationGestureDetector rotationDetector;


    /**
     * Midpoint of the first two pointers in view coordinates; keeps its last value during
     * one-finger events.
     */
    public float focusX, focusY;

    /**
     * When null, the overlay is drawn with no blending.
     */
    public Xfermode xfermode = null;

    public DoubleExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        // initGestureDetector
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        TranslateListener translateListener = new TranslateListener();
        gestureDetector = new GestureDetector(getContext(), translateListener, null, true);
        rotationDetector = new RotationGestureDetector(new RotationListener());

    }


    @Override
    public void onDraw(Canvas canvas) {
        if (dstBitmap == null) return;
        // The offscreen layer makes the xfermode blend the overlay with the base image alone, not
        // with whatever lies behind the view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.translate(dstLeft, dstTop);
        canvas.drawBitmap(dstBitmap, dstMatrix, null);
        // Set after the translate, so this rectangle covers exactly the base image on screen.
        clipRect = new RectF(0, 0, dstWidth, dstHeight);
        canvas.clipRect(clipRect);
        if (srcBitmap != null) {
            // The clip stays in screen space, so undoing the base offset and moving to the overlay
            // offset still keeps the overlay inside the base image.
            canvas.translate(-dstLeft, -dstTop);
            canvas.translate(srcLeft, srcTop);
            if (xfermode != null) {
                paint.setXfermode(xfermode);
                canvas.drawBitmap(srcBitmap, srcMatrix, paint);
            } else {
                canvas.drawBitmap(srcBitmap, srcMatrix, null);
            }

        }
        canvas.restoreToCount(sc);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two or more pointers this stores the pivot that the scale and rotate listeners
        // read, so it must run before the detectors.
        if (event.getPointerCount() > 1) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            focusX = (x1 + x2) / 2;
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            focusY = (y1 + y2) / 2;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    public void setDstBitmap(Bitmap bm) {
        if (bm == null) return;
        dstBitmap = bm;

        viewWidth = getWidth();
        viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0) return;
        int bitmapWidth = dstBitmap.getWidth();
        int bitmapHeight = dstBitmap.getHeight();
        dstWidth = viewWidth;
        // Fits to width first. For a 1080x1920 view and a 4000x3000 bitmap, this gives 1080x810,
        // centered at top 555.
        dstHeight = dstWidth * bitmapHeight / bitmapWidth;

        // For a bitmap that is too tall, it fits to height instead. A 1000x3000 bitmap gives
        // 640x1920 with left 220.
        if (dstHeight > viewHeight) {
            dstHeight = viewHeight;
            dstWidth = dstHeight * bitmapWidth / bitmapHeight;
        }
        dstTop = (viewHeight - dstHeight) / 2;
        dstLeft = (viewWidth - dstWidth) / 2;
        dstMatrix.reset();
        dstMatrix.setScale((float) dstWidth / bitmapWidth, (float) dstHeight / bitmapHeight);
        invalidate();
    }

    public void setSrcBitmap(Bitmap bm) {
        if (bm == null) return;
        srcBitmap = bm;

        // Each new overlay resets blending to the first entry of BlendModes.blendModes.
        xfermode = BlendModes.blendModes[0];

        viewWidth = getWidth();
        viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0) return;
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int srcWidth = viewWidth;
        int srcHeight = srcWidth * bitmapHeight / bitmapWidth;

        if (srcHeight > viewHeight) {
            srcHeight = viewHeight;
            srcWidth = srcHeight * bitmapWidth / bitmapHeight;
        }
        srcTop = (viewHeight - srcHeight) / 2;
        srcLeft = (viewWidth - srcWidth) / 2;
        srcScale = (float) srcWidth / bitmapWidth;
        srcMatrix.reset();
        srcMatrix.setScale(srcScale, srcScale);
        invalidate();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The pivot is shifted by the overlay offset because srcMatrix is applied after
            // translate(srcLeft, srcTop) in onDraw.
            srcMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), focusX - srcLeft, focusY - srcTop);
            invalidate();
            return true;
        }
    }

    public class TranslateListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are previous minus current position, so they are negated to make
            // the overlay follow the finger.
            srcMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }
    }

    public class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            // The angle is passed to postRotate in degrees, using the same offset-adjusted pivot
            // as scaling.
            srcMatrix.postRotate(rotationDetector.getAngle(), focusX - srcLeft, focusY - srcTop);
            invalidate();
            return true;
        }
    }


}

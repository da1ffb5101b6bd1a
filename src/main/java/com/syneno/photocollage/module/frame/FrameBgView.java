/*
 * Draws the frame background: a solid color rectangle clipped to a path, with an optional bitmap
 * on top. The bitmap is first fitted and centred in the view, then moved, scaled and rotated by
 * touch. setBgBitmap resets bgBitmapMatrix to the fit scale and computes the centring offsets. The
 * scroll, scale and rotation listeners then post their changes onto that same matrix, and onDraw
 * applies it. Each touch event goes through the scale, gesture and rotation detectors in that
 * order, and a down event notifies the layer listener.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.syneno.photocollage.R;

import app.util.ResUtil;
import com.yalantis.ucrop.util.RotationGestureDetector;

public class FrameBgView extends View {

    /**
     * Offset of the color area inside the view. onDraw translates by it before it clips and fills.
     */
    public int bgPaddingLeft;
    public int bgPaddingTop;

    /**
     * Size of the color area on screen. getRectClip and the save-scale getters divide by or add to
     * it.
     */
    public int showBgWidth;
    public int showBgHeight;

    /**
     * Target output size. Compared with the show size it gives the export scale.
     */
    public int saveWidth;
    public int saveHeight;

    public int frameWidth;
    public int frameHeight;

    /**
     * Set only when changeBgColor in FrameEditView is called with isOutSide true. bgColor follows
     * every color change.
     */
    public int changedBgColor = 0;
    public int bgColor = ResUtil.getColor(R.color.white);
    public Paint bgPaint; // background color

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;

    public Bitmap bgBitmap;
    public Matrix matrix;
    public Matrix bgBitmapMatrix;

    /**
     * Midpoint of pointers 0 and 1, used as the pivot for scaling and rotation. It is updated only
     * while two or more pointers are down, so it keeps the last pair's centre.
     */
    public float touchCenterX;
    public float touchCenterY;

    public Paint bitmapPaint; // background bitmap

    /**
     * Centring offsets for the fitted bitmap, computed in setBgBitmap and applied as a translate
     * in onDraw rather than inside the matrix.
     */
    public int bitmapPaddingLeft;
    public int bitmapPaddingTop;

    public Path clipPath;

    public RectF clipRect;

    public LayerBgListener layerBgListener;

    public FrameBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final PaintFlagsDrawFilter paintFlagsDrawFilter =
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener());
        gestureDetector = new GestureDetector(getContext(), new GestureListener(), null, true);
        rotationDetector = new RotationGestureDetector(new RotationGestureListener());
        matrix = new Matrix();
        bgBitmapMatrix = new Matrix();

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        clipPath = new Path();
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public Matrix getBgBitmapMatrix() {
        return bgBitmapMatrix;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgPaddingLeft() {
        return bgPaddingLeft;
    }

    public int getBgPaddingTop() {
        return bgPaddingTop;
    }

    public Paint getBgPaint() {
        return bgPaint;
    }

    public int getBitmapPaddingLeft() {
        return bitmapPaddingLeft;
    }

    public int getBitmapPaddingTop() {
        return bitmapPaddingTop;
    }

    public int getChangedBgColor() {
        return changedBgColor;
    }

    /**
     * Example: with padding 20 and 30 and a show size of 400 by 300, the result is the rect (20,
     * 30, 420, 330).
     */
    public RectF getRectClip() {
        return new RectF(bgPaddingLeft, bgPaddingTop, (float) (bgPaddingLeft + showBgWidth),
                (float) (bgPaddingTop + showBgHeight));
    }

    /**
     * Example: saveWidth 1200 with showBgWidth 400 gives 3. Because this is float division, a show
     * width of zero gives Infinity or NaN instead of throwing.
     */
    public float getSaveScaleX() {
        return (float) saveWidth / (float) showBgWidth;
    }

    public float getSaveScaleY() {
        return (float) saveHeight / (float) showBgHeight;
    }

    public int getShowBgHeight() {
        return showBgHeight;
    }

    public int getShowBgWidth() {
        return showBgWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int save = canvas.saveLayer(0, 0, (float) getWidth(), (float) getHeight(), null, 31);

        // The clip path is in color-area coordinates, so it must be applied after this shift.
        canvas.translate((float) bgPaddingLeft, (float) bgPaddingTop);
        canvas.clipPath(clipPath);

        // Without clipRect neither the color nor the bitmap is drawn.
        if (clipRect == null) {
            return;
        }

        canvas.drawRect(clipRect, bgPaint);

        if (bgBitmap != null) {
            // Removes the color-area offset and applies the bitmap centring offset. The earlier
            // clip still holds, so the bitmap is visible only inside the path.
            canvas.translate((float) (-this.bgPaddingLeft), (float) (-this.bgPaddingTop));
            canvas.translate((float) bitmapPaddingLeft, (float) bitmapPaddingTop);
            canvas.drawBitmap(bgBitmap, bgBitmapMatrix, bitmapPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pivot is updated before the detectors run, so onScale and onRotation use this
        // event's centre.
        if (event.getPointerCount() > 1) {
            touchCenterX = (event.getX(0) + event.getX(1)) / 2.0f;
            touchCenterY = (event.getY(0) + event.getY(1)) / 2.0f;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);

        // Action 0 is MotionEvent.ACTION_DOWN, which marks the first finger touching the view.
        if (event.getAction() == 0 && layerBgListener != null) {
            layerBgListener.onTouchDown();
        }
        // Returning true keeps the whole gesture, so the later move and up events also reach the
        // detectors.
        return true;
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
        // A null or recycled bitmap clears the field and redraws only the color.
        if (bitmap == null || bitmap.isRecycled()) {
            this.bgBitmap = null;
            invalidate();
            Log.d("Frame Bg", "Frame bg invalidate == null");
            return;
        }
        // Uses the current view size. Before layout both values are 0, which gives a scale of 0,
        // and the bitmap is not visible.
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int bitmapHeight = this.bgBitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();

        // Example: a 1000 by 800 view and a 2000 by 1000 bitmap give 500, which is at most 800, so
        // the bitmap shows at 1000 by 500 with top padding 150 and scale 0.5. A 1000 by 2000
        // bitmap gives 2000, which is above 800, so it shows at 400 by 800 with left padding 300
        // and scale 0.4.
        int scaleWidth = (viewWidth * bitmapHeight) / bitmapWidth;

        int showWidth, showHeight;
        if (scaleWidth > viewHeight) {
            showWidth = (viewHeight * bitmapWidth) / bitmapHeight;
            showHeight = viewHeight;
        } else {
            showWidth = viewWidth;
            showHeight = scaleWidth;
        }
        bitmapPaddingTop = (viewHeight - showHeight) / 2;
        bitmapPaddingLeft = (viewWidth - showWidth) / 2;

        Log.d("Frame bg", "Frame bg bitmap padding left " + bitmapPaddingLeft);
        Log.d("Frame bg", "Frame bg bitmap padding top " + bitmapPaddingTop);

        float scale = (float) showWidth / (float) bitmapWidth;
        // Any earlier gesture changes are dropped, and the matrix holds only the fit scale.
        bgBitmapMatrix.reset();

        bgBitmapMatrix.setScale(scale, scale);
        invalidate();

        Log.d("Frame Bg", "Frame bg invalidate != null");
    }

    public void setOnLayerBgListener(LayerBgListener layerBgListener) {
        this.layerBgListener = layerBgListener;
    }

    public interface LayerBgListener {
        // Called when a touch starts on the background
        void onTouchDown();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (bgBitmap != null) {
                // Scroll distances are the previous position minus the current one, so negating
                // them moves the bitmap with the finger.
                bgBitmapMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                Log.d("Frame Bg", "Frame bg invalidate onScroll");
            }
            return true;
        }
    }

    public class RotationGestureListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        private RotationGestureListener() {
        }

        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            if (bgBitmap != null) {
                // Posts the detector's angle onto the matrix around the current two-finger centre.
                bgBitmapMatrix.postRotate(rotationDetector.getAngle(), touchCenterX, touchCenterY);
                invalidate();
                Log.d("Frame Bg", "Frame bg invalidate onRotation");
            }
            return true;
        }
    }

    public class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleGestureListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (bgBitmap != null) {
                // The scale factor is relative to the previous event, so posting it on each event
                // builds up the total zoom.
                bgBitmapMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        touchCenterX, touchCenterY);
                invalidate();
                Log.d("Frame Bg", "Frame bg invalidate onScale");
            }
            return true;
        }
    }
}

/*
 * Draws a layer background: a fill color, or a shader in fillPaint, inside a rectangle or rounded
 * rectangle of showWidth by showHeight placed at the padding offsets, with an optional bitmap
 * drawn on top, all clipped to clipPath. Size, padding, clipRect and clipPath are public fields
 * that the owning view writes before drawing; until clipRect is set, nothing is filled. Touches
 * feed three gesture detectors whose listeners post-multiply bitmapMatrix, so pinch, drag and
 * twist move the bitmap inside the clip. The two-finger midpoint computed in onTouchEvent is the
 * pivot that the scale and rotation listeners read.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.syneno.photocollage.R;

import app.text.GradientStyle;
import app.util.ResUtil;
import com.yalantis.ucrop.util.RotationGestureDetector;

public class LayerBgView extends View {



    public interface OnLayerBgListener{

        void onLayerTouchDown();
    }



    //image bg true width
    public int imageWidth;
    public int imageHeight;

    //show bg size on view ,real size( maybe imageWidth / imageHeight )
    public int showWidth;
    public int showHeight;

    //padding showSize to layer
    public int bgPaddingLeft;
    public int bgPaddingTop;

    public int imageOffsetX;
    public int imageOffsetY;

    //默认背景色
    public int bgColor = ResUtil.getColor(R.color.white);
    public Shader shader;

    public Bitmap bgBitmap;

    public RectF clipRect;
    public Path clipPath;
    public float cornerRadius = 0;

    public Matrix scaleMatrix = new Matrix();
    public Matrix bitmapMatrix = new Matrix();

    public Paint fillPaint = new Paint();

    public Paint bitmapPaint = new Paint();
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    public GradientStyle gradientInfo = null;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public RotationGestureDetector rotationDetector;



    public float focusX, focusY;

    public OnLayerBgListener listener;





    public LayerBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




    public LayerBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getContext(), new PanListener(), null, true);
        rotationDetector = new RotationGestureDetector(new RotationListener());

        fillPaint.setColor(bgColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);


        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        clipPath = new Path();

    }


    public RectF getRectClip() {

        return new RectF(bgPaddingLeft, bgPaddingTop, bgPaddingLeft + showWidth, bgPaddingTop + showHeight);
    }






    public int getBgPaddingLeft() {
        return bgPaddingLeft;
    }

    public int getBgPaddingTop() {
        return bgPaddingTop;
    }


    public int getShowBgWidth() {
        return showWidth;
    }

    public int getShowBgHeight() {
        return showHeight;
    }

    /**
     * Gives real pixels per shown pixel, for mapping view coordinates to output size; for example,
     * imageWidth 2000 shown at 1000 gives 2.0. A showWidth of 0 yields an infinite or NaN float
     * rather than an exception.
     */
    public float getSaveScaleX(){
        return imageWidth*1.0f / showWidth;
    }

    public float getSaveScaleY(){
        return imageHeight*1.0f / showHeight;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An offscreen layer holds the clip and the translations, and restoring to saveId drops
        // them again.
        int saveId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // clipRect and clipPath are built with their origin at 0,0, so this shift places them at
        // the padded position.
        canvas.translate(bgPaddingLeft, bgPaddingTop);
        canvas.clipPath(clipPath);


        if (clipRect == null)
            return;

        // The fill shape follows cornerRadius, while clipping follows clipPath; changeBgCorner in
        // LayerEditView updates both together.
        if (cornerRadius > 0f){
            canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, fillPaint);
        }else{
            canvas.drawRect(clipRect, fillPaint);
        }


        if (bgBitmap != null) {
            // Undoing the padding shift positions the bitmap from the view origin by imageOffset
            // plus bitmapMatrix, while the clip already set stays where it is on screen.
            canvas.translate(-bgPaddingLeft, -bgPaddingTop);
            canvas.translate(imageOffsetX, imageOffsetY);
            canvas.drawBitmap(bgBitmap, bitmapMatrix, bitmapPaint);
        }

        canvas.restoreToCount(saveId);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The midpoint of the first two pointers is stored before the detectors run, so the scale
        // and rotation listeners see the current pivot; with one finger the previous value is
        // kept.
        if(event.getPointerCount() > 1) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            focusX = (x1 + x2) / 2;
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            focusY = (y1 + y2) / 2;
        }

        //scale detector.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);





        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener!=null){
                    listener.onLayerTouchDown();
                }
                break;

        }
        // Returning true claims the gesture, so move and up events keep arriving for the
        // detectors.
        return true;
    }





    public void setOnLayerBgListener(OnLayerBgListener listener) {
        this.listener = listener;
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // check that the bitmap is not empty
            if (bgBitmap != null) {

                final float scale = detector.getScaleFactor();

                // getScaleFactor is the ratio since the previous scale event, so post-multiplying
                // accumulates the zoom; for example, 1.1 followed by 1.1 gives 1.21 about the
                // finger midpoint.
                bitmapMatrix.postScale(scale, scale, focusX, focusY);

                invalidate();
            }
            return true;
        }
    }

    public class PanListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {


            if (bgBitmap != null){
                // distanceX and distanceY are the previous position minus the current one, so
                // negating them moves the bitmap in the direction of the finger.
                bitmapMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
            }

            return true;
        }
    }

    public class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {

        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            if (bgBitmap != null){
                float curRotate = rotationDetector.getAngle();
                // Like scale and pan, the rotation is post-applied, so each step acts on the
                // bitmap as already transformed.
                bitmapMatrix.postRotate(curRotate, focusX, focusY);
                invalidate();
            }
            return true;
        }
    }
}

/*
 * Shows a list of images as one long strip, top to bottom when direction is 1 and left to right
 * otherwise. The images are decoded off the main thread from URIs and then drawn in onDraw through
 * one shared matrix. Scale, scroll and rotation gestures update that matrix, so the whole strip
 * pans, zooms and turns together. Scale and rotation pivot on focusX/focusY, which onTouchEvent
 * sets to the midpoint of the first two fingers before it feeds the detectors. merge builds the
 * same kind of strip as a single full-resolution bitmap.
 */
package com.syneno.photocollage.module.talretia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.image.core.analysis.ImageUtils;
import com.yalantis.ucrop.util.RotationGestureDetector;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TalreTiaView extends View {

    public GestureDetector gestureDetector;

    public ScaleGestureDetector scaleDetector;

    public RotationGestureDetector rotationDetector;

    /**
     * Cumulative gesture transform applied to the whole canvas; setDirection resets it to
     * identity.
     */
    public Matrix matrix;

    public Paint paint;

    public int direction = 1; //1是从上往下，其他是从左到右

    /**
     * Midpoint of the first two pointers, refreshed on every multi-touch event and used as the
     * pivot for scale and rotation. With one finger down it keeps its last value.
     */
    public float focusX;
    public float focusY;

    public LoadListener loadListener;

    public List<Uri> imageUris;

    /**
     * Decoded images in strip order, replaced as a whole on the main thread when a load finishes.
     */
    public List<Bitmap> bitmaps;

    public TalreTiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetectors();
    }

    public TalreTiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors();
    }

    /**
     * Called from both constructors, so the matrix, the paint and all three detectors exist before
     * any touch or draw.
     */
    public final void initDetectors() {
        matrix = new Matrix();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(getContext(), new GestureListener(), null, true);
        rotationDetector = new RotationGestureDetector(new RotationGestureListener());

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a load has delivered at least one bitmap.
        if (bitmaps == null || bitmaps.size() == 0) {
            return;
        }

        int bgWidth = getMeasuredWidth();
        int bgHeight = getMeasuredHeight();

        //应用移动、缩放、旋转等操作
        canvas.setMatrix(matrix);

        if (direction == 1) {
            drawVertical(canvas, bgWidth);
        } else {
            drawHorizontal(canvas, bgHeight);
        }
    }

    /**
     * Lays the images out in one row, each scaled to a third of the view height, with the row
     * starting a third of the way down. Example: height 900 gives showHeight 300 and transY 300. A
     * 1200x600 bitmap becomes 600 wide at scale 0.5, and the next image starts at transX 600.
     */
    public final void drawHorizontal(Canvas canvas, int finalHeight) {
        try {
            int transY = finalHeight / 3;
            int showHeight = finalHeight / 3; //长屏图片高度
            int transX = 0;

            for (Bitmap bitmap : bitmaps) {
                int showWidth = (bitmap.getWidth() * showHeight) / bitmap.getHeight();

                Matrix matrix = new Matrix();
                matrix.postTranslate(transX, transY);
                float scaleX = (float) showWidth / bitmap.getWidth();
                float scaleY = (float) showHeight / bitmap.getHeight();

                float pointX = transX;
                float pointY = transY;
                // Scaling about the translated corner keeps the image's top-left at (transX,
                // transY) while it is resized.
                matrix.postScale(scaleX, scaleY, pointX, pointY);
                try {
                    canvas.drawBitmap(bitmap, matrix, paint);
                } catch (Exception e) {
                    Log.e("Long Screen", "Long Screen draw bitmap error " + e.getMessage());
                    e.printStackTrace();
                }

                //下一张图片位置
                transX = transX + showWidth;
            }

        } catch (Exception e) {
            Log.e("Long Screen", "Long Screen draw bitmap " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Lays the images out in one column a third of the view width wide, starting a third of the
     * way across. Example: width 900 gives showWidth 300 and transX 300. A 600x1200 bitmap is
     * drawn 600 high at scale 0.5, and the next one starts at transY 600.
     */
    public final void drawVertical(Canvas canvas, int finalWidth) {
        try {
            int transX = finalWidth / 3;
            int showWidth = finalWidth / 3; //长屏图片宽度
            int transY = 0;

            for (Bitmap bitmap : bitmaps) {
                // Integer division rounds the shown height down, so the scale factors may differ
                // slightly from each other.
                int showHeight = (bitmap.getHeight() * showWidth) / bitmap.getWidth();

                Matrix matrix = new Matrix();
                matrix.postTranslate(transX, transY);
                float scaleX = (float) showWidth / bitmap.getWidth();
                float scaleY = (float) showHeight / bitmap.getHeight();

                float pointX = transX;
                float pointY = transY;
                matrix.postScale(scaleX, scaleY, pointX, pointY);
                try {
                    canvas.drawBitmap(bitmap, matrix, paint);

                    Log.d("Long Screen", "Long Screen draw bitmap transX "
                            +transX +", transY "+transY +", showHeight "
                            +showHeight +", scaleX " +scaleX + ", scaleY " +scaleY
                            +", pointX " +pointX +", pointY " +pointY);
                } catch (Exception e) {
                    Log.e("Long Screen", "Long Screen draw bitmap error " + e.getMessage());
                    e.printStackTrace();
                }

                //下一张图片位置
                transY = transY + showHeight;
            }

        } catch (Exception e) {
            Log.e("Long Screen", "Long Screen draw bitmap " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Joins the bitmaps into one long bitmap in the current direction, each scaled to the width
     * (vertical) or height (horizontal) of the first one; null when there is nothing to join.
     */
    public Bitmap merge(List<Bitmap> subBitmaps) {
        if (subBitmaps == null || subBitmaps.size() == 0) {
            return null;
        }
        Bitmap first = subBitmaps.get(0);
        // Example, vertical: the first bitmap is 1000x500 and the second 500x500, so side is 1000.
        // The lengths are 500 and 1000, giving a 1000x1500 result.
        int side = direction == 1 ? first.getWidth() : first.getHeight();
        int length = 0;
        for (Bitmap bitmap : subBitmaps) {
            length += direction == 1 ? bitmap.getHeight() * side / bitmap.getWidth()
                    : bitmap.getWidth() * side / bitmap.getHeight();
        }
        Bitmap result = direction == 1 ? Bitmap.createBitmap(side, length, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(length, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int offset = 0;
        for (Bitmap bitmap : subBitmaps) {
            // The size is computed exactly as in the first loop, so the rounded-down pieces tile
            // the result with no gap at the end.
            int size = direction == 1 ? bitmap.getHeight() * side / bitmap.getWidth()
                    : bitmap.getWidth() * side / bitmap.getHeight();
            Rect dst = direction == 1 ? new Rect(0, offset, side, offset + size)
                    : new Rect(offset, 0, offset + size, side);
            // A null source rectangle stretches the whole bitmap into dst.
            canvas.drawBitmap(bitmap, null, dst, paint);
            offset += size;
        }
        return result;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: fingers at (100, 200) and (300, 400) give a focus of (200, 300), which the
        // detectors called next use as the pivot.
        if (event.getPointerCount() > 1) {
            //对第一根手指的触屏操作
            float x1 = event.getX(0);
            float y1 = event.getY(0);
            //对第二根手指的触屏操作
            float x2 = event.getX(1);
            float y2 = event.getY(1);
            //计算两根手指中心点的坐标
            focusX = (x1 + x2)/2;
            focusY = (y1 + y2)/2;
        }
        // Every event reaches all three detectors; returning true keeps the rest of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        return true;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // Clearing the matrix drops earlier pan, zoom and rotation, so the new layout starts
        // untransformed; postInvalidate may be called from any thread.
        matrix.reset();
        postInvalidate();
    }

    public void setImages(List<Uri> imageUris) {
        // An empty or null list reports done at once and leaves the previously loaded bitmaps on
        // screen.
        if (imageUris == null || imageUris.size() == 0) {
            if (loadListener != null) {
                this.loadListener.onLoadDone();
            }
            return;
        }

        this.imageUris = imageUris;

        ObservableOnSubscribe<List<Bitmap>> source = new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                List<Bitmap> tempList = new ArrayList<Bitmap>();

                // The size passed to the decoder shrinks as the count grows: more than 20 images
                // gives 1200, more than 10 gives 1500, otherwise 1800. So 15 images gives 1500 and
                // exactly 10 gives 1800.
                int imageSize = 1800;
                if (TalreTiaView.this.imageUris != null) {
                    if (TalreTiaView.this.imageUris.size() > 20) {
                        imageSize = 1200;
                    } else if (TalreTiaView.this.imageUris.size() > 10) {
                        imageSize = 1500;
                    }
                }

                for (Uri uri : imageUris) {
                    Bitmap bitmap = ImageUtils.getBitmapFromUri(uri, imageSize);
                    // URIs that decode to null are skipped, so bitmaps can be shorter than
                    // imageUris.
                    if (bitmap != null) {
                        tempList.add(bitmap);
                    }
                }

                emitter.onNext(tempList);
            }
        };
        // Decoding runs on the io scheduler and the result is handled on the main thread, where
        // the list below is replaced and drawn.
        ObservableCreate<List<Bitmap>> observable = new ObservableCreate<List<Bitmap>>(source);
        observable
                .subscribeOn(Schedulers.io())
                //指定观察者在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> allBitmaps) throws Exception {
                        // The list is reused and cleared so a new load fully replaces the old
                        // images.
                        if (TalreTiaView.this.bitmaps == null) {
                            TalreTiaView.this.bitmaps = new ArrayList<>();
                        } else {
                            TalreTiaView.this.bitmaps.clear();
                        }

                        TalreTiaView.this.bitmaps.addAll(allBitmaps);

                        TalreTiaView.this.postInvalidate();
                        if (TalreTiaView.this.loadListener != null) {
                            TalreTiaView.this.loadListener.onLoadDone();
                        }
                    }
                });
    }

    public void setTalreTiaViewListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale factor is relative to the previous scale event, so post-multiplying
            // accumulates the zoom around the finger midpoint.
            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), focusX, focusY);
            float scaleX = detector.getScaleFactor();
            float scaleY = detector.getScaleFactor();
            float pointX = focusX;
            float pointY = focusY;
            invalidate();
            return true;
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Scroll distances are the previous position minus the current one, so they are
            // negated to move the strip with the finger.
            matrix.postTranslate(-dx, -dy);
            invalidate();
            return true;
        }
    }

    public class RotationGestureListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            float rotation = rotationDetector.getAngle();
            // The angle is applied with postRotate around the same finger midpoint used for
            // scaling.
            matrix.postRotate(rotation, focusX, focusY);
            invalidate();
            return true;
        }
    }

    public interface LoadListener {
        void onLoadDone();
    }
}

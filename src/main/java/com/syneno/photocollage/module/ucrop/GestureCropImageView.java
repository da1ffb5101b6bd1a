/*
 * Keeps a photo under a crop rect and writes the cropped part to a file. onImageLaidOut fits the
 * rect to the target ratio inside the view and scales the image to just cover it. Touch events
 * then feed a scroll, a scale and a rotation detector, which all change the matrix held by
 * TransformImageView. On release, setImageToWrapCropBounds zooms and shifts the image so the rect
 * lies wholly on it again. Ratio changes go out through the CropBoundsChangeListener, and
 * freestyle edits come back through setCropRect; cropAndSaveImage needs the image laid out and an
 * output path set, and renders off the main thread.
 */
package com.syneno.photocollage.module.ucrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.syneno.photocollage.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.util.RotationGestureDetector;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's copy of uCrop's CropImageView + GestureCropImageView: keeps the image covering the crop
 * rect, moves, zooms and rotates it with gestures, and writes the part inside the crop rect to the
 * output file.
 */
public class GestureCropImageView extends TransformImageView {

    /** The crop rect in view coordinates (set by the ratio or by the overlay). */
    public final RectF cropRect = new RectF();
    /**
     * Width over height of the crop rect. 0 means the photo's own ratio, and the first fit
     * replaces that 0 with the drawable's ratio, so it stays 0 only until then.
     */
    private float targetAspectRatio;
    /**
     * Upper bound for pinch zoom, set in onImageLaidOut to ten times the scale at which the image
     * first covers the crop rect; it is 0 before that.
     */
    private float maxScale;
    private boolean scaleEnabled = true, rotateEnabled = true, gestureEnable = true;
    /**
     * Midpoint of the first two pointers, used as the pivot for pinch scaling and rotation; it
     * keeps its last value while only one finger is down.
     */
    private float midPntX, midPntY;
    private CropBoundsChangeListener cropBoundsChangeListener;
    private OnGestureCropImageViewListener onGestureCropImageViewListener;
    private final ScaleGestureDetector scaleDetector;
    private final RotationGestureDetector rotateDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Zooming out is always passed on, but zooming in only while the result stays
                // within maxScale. With maxScale 5 and current scale 4.9, a factor of 1.05 would
                // give 5.145, so that step is dropped rather than clamped.
                if (factor < 1 || getCurrentScale() * factor <= maxScale) {
                    postScale(factor, midPntX, midPntY);
                }
                return true;
            }
        });
        rotateDetector = new RotationGestureDetector(new RotationGestureDetector.SimpleOnRotationGestureListener() {
            @Override
            public boolean onRotation(RotationGestureDetector detector) {
                // Calls the base rotation so the image is not pulled back under the crop rect on
                // every step of the gesture; that correction waits for ACTION_UP in onTouchEvent.
                GestureCropImageView.super.postRotate(detector.getAngle(), midPntX, midPntY);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureEnable) {
                    // Scroll distances are the finger's motion reversed, so they are negated to
                    // move the image with the finger.
                    postTranslate(-distanceX, -distanceY);
                }
                return true;
            }
        });
    }

    public void processStyledAttributes(TypedArray a) {
        float x = a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_x, 0);
        float y = a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_y, 0);
        // A missing or zero component gives 0, meaning the photo's own ratio; for example, 16 and
        // 9 give about 1.78.
        targetAspectRatio = x == 0 || y == 0 ? 0 : x / y;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    public void setOnGestureCropImageViewListener(OnGestureCropImageViewListener listener) {
        onGestureCropImageViewListener = listener;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    /** Turns dragging the image with one finger on or off. */
    public void setGestureEnable(boolean enabled) {
        gestureEnable = enabled;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** 0 means the photo's own ratio. The crop rect is fitted again and the overlay told. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        // Before layout there is no drawable or view size to fit against; onImageLaidOut uses the
        // stored ratio later.
        if (bitmapLaidOut) {
            setupCropBounds(false);
        }
    }

    private void setupCropBounds(boolean init) {
        Drawable drawable = getDrawable();
        // This runs only once laid out, so the drawable exists here, and writing the photo ratio
        // back means later calls keep it.
        if (targetAspectRatio == 0) {
            targetAspectRatio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        OverlayView.fitRect(cropRect, targetAspectRatio, getWidth(), getHeight());
        if (cropBoundsChangeListener != null) {
            // The false argument tells the listener this is a ratio change rather than the first
            // fit of a photo.
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio, init, cropRect);
        }
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /** Takes the crop rect the overlay reports and brings the image back under it. */
    public void setCropRect(RectF rect) {
        // The overlay's rect becomes the new ratio, so a later refit in onImageLaidOut keeps the
        // freestyle shape.
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect);
        setImageToWrapCropBounds(true);
    }

    /** Fits the new photo: the crop rect takes the target ratio and the image just covers it. */
    @Override
    public void onImageLaidOut() {
        super.onImageLaidOut();
        if (!bitmapLaidOut) {
            return;
        }
        Drawable drawable = getDrawable();
        float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        if (targetAspectRatio == 0) {
            targetAspectRatio = w / h;
        }
        OverlayView.fitRect(cropRect, targetAspectRatio, getWidth(), getHeight());
        // The larger of the two ratios makes the image cover the rect in both directions. A
        // 2000x1000 photo under a 1000x1000 rect gives max(0.5, 1) = 1, so the photo shows at
        // 2000x1000 with 500 px over each side.
        float scale = Math.max(cropRect.width() / w, cropRect.height() / h);
        maxScale = scale * 10;
        // Reset drops any earlier rotation or pan, so each fit starts upright. Translating after
        // scaling keeps the offsets in view pixels and centres the scaled image on the rect.
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - w * scale / 2, cropRect.centerY() - h * scale / 2);
        setImageMatrix(currentImageMatrix);
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio, true, cropRect);
        }
    }

    /** The crop rect's bounding box in drawable coordinates. */
    private RectF cropRectInImage() {
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF r = new RectF();
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        inverse.mapPoints(corners);
        // Seeding with the first corner and growing by the other three gives the axis-aligned
        // bounding box. Under rotation the mapped corners form a tilted rect, and this box is the
        // smallest drawable-space rect holding it.
        r.set(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            r.union(corners[i], corners[i + 1]);
        }
        return r;
    }

    /**
     * Zooms in (about the crop centre) until the image can cover the crop rect, then shifts it so it
     * does. Applied at once; the flag of uCrop's animation is kept for the callers.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (!bitmapLaidOut || cropRect.isEmpty()) {
            return;
        }
        Drawable drawable = getDrawable();
        float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        RectF r = cropRectInImage();
        // A value above 1 means the crop box is larger than the drawable in at least one
        // direction, so no shift alone can cover it; a 1200 px wide box over a 1000 px wide
        // drawable gives 1.2. Scaling about the crop centre keeps the box centred, and the box is
        // measured again afterwards.
        float zoom = Math.max(r.width() / w, r.height() / h);
        if (zoom > 1) {
            currentImageMatrix.postScale(zoom, zoom, cropRect.centerX(), cropRect.centerY());
            r = cropRectInImage();
        }
        // The shift is the overhang in drawable coordinates. A box starting at -30 gives dx -30,
        // and preTranslate by it moves the box's left edge to 0; a box ending at w + 40 gives 40
        // and brings its right edge to w. Working in drawable space makes this hold under any
        // rotation.
        float dx = r.left < 0 ? r.left : (r.right > w ? r.right - w : 0);
        float dy = r.top < 0 ? r.top : (r.bottom > h ? r.bottom - h : 0);
        currentImageMatrix.preTranslate(dx, dy);
        setImageMatrix(currentImageMatrix);
    }

    /** Rotates about (px, py) and brings the image back under the crop rect. */
    @Override
    public void postRotate(float deltaAngle, float px, float py) {
        super.postRotate(deltaAngle, px, py);
        setImageToWrapCropBounds(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onGestureCropImageViewListener != null) {
            onGestureCropImageViewListener.onTouchDownEvent();
        }
        // Only multi-touch events update the pivot, so a lone finger leaves the last midpoint in
        // place.
        if (event.getPointerCount() > 1) {
            midPntX = (event.getX(0) + event.getX(1)) / 2;
            midPntY = (event.getY(0) + event.getY(1)) / 2;
        }
        // The scroll detector always runs and checks gestureEnable inside its listener, while
        // scale and rotation are skipped here when turned off.
        gestureDetector.onTouchEvent(event);
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        if (rotateEnabled) {
            rotateDetector.onTouchEvent(event);
        }
        // The correction runs when the last finger lifts, not on ACTION_POINTER_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /** Shows another bitmap of the same photo (an edited one) where the current one is. */
    public void setImageShowBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public Bitmap getOriginalBitmap() {
        return currentBitmap;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public int getOriginBitmapWidth() {
        return bitmapWidth;
    }

    public int getOriginBitmapHeight() {
        return bitmapHeight;
    }

    /**
     * Draws the part of the shown bitmap inside the crop rect, at the bitmap's own resolution, into
     * the output file on the io thread; the callback runs on the main thread.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        // The shown bitmap may be an edited one, so the crop is taken from what is on screen
        // rather than from currentBitmap.
        Bitmap source = getViewBitmap();
        Drawable drawable = getDrawable();
        if (source == null || imageOutputPath == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        Matrix matrix = new Matrix(currentImageMatrix);
        // currentImageMatrix maps drawable units. Pre-scaling by intrinsic size over pixel size
        // makes it map source bitmap pixels instead, which differ when the drawable applies
        // density scaling.
        matrix.preScale(drawable.getIntrinsicWidth() / (float) source.getWidth(), drawable.getIntrinsicHeight() / (float) source.getHeight());
        // View pixels per source pixel, independent of rotation.
        float scale = matrixScale(matrix);
        matrix.postTranslate(-cropRect.left, -cropRect.top);
        // Moving the crop corner to the origin and dividing by scale gives a matrix from source
        // pixels to output pixels at source resolution. For example, a 1000 px wide crop rect at
        // scale 0.5 becomes a 2000 px wide output.
        matrix.postScale(1 / scale, 1 / scale);
        int width = Math.round(cropRect.width() / scale), height = Math.round(cropRect.height() / scale);
        RectF area = new RectF(0, 0, width, height);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // Mapping the output rect back through the inverse gives its bounding box in source
        // pixels, whose rounded left and top are reported to the callback as the crop offset.
        inverse.mapRect(area);
        // Every value the background work needs is fixed here, so later changes to the view's
        // fields do not reach a crop already running.
        String outputPath = imageOutputPath;
        Observable.create(emitter -> {
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The filter flag smooths resampling when the crop is scaled or rotated.
            new Canvas(cropped).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                // A failure opening or writing the file is routed by Observable.create to
                // onCropFailure on the main thread.
                cropped.compress(format, quality, out);
            }
            cropped.recycle();
            emitter.onNext(Uri.fromFile(new File(outputPath)));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                uri -> callback.onBitmapCropped((Uri) uri, Math.round(area.left), Math.round(area.top), width, height),
                callback::onCropFailure);
    }

    public interface OnGestureCropImageViewListener {
        void onTouchDownEvent();
    }
}

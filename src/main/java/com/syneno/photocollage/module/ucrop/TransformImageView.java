/*
 * Shows a photo through one image matrix and loads it in the background. setImageUri decodes the
 * photo and turns it upright on the io thread, then delivers the result on the main thread. Every
 * matrix change goes through setImageMatrix, which keeps currentImageMatrix equal to what is
 * drawn; postScale, postRotate and postTranslate build on it. onLayout calls onImageLaidOut, which
 * records in bitmapLaidOut whether a drawable and a size exist; setImageUri clears that flag so
 * the next photo is placed again.
 */
package com.syneno.photocollage.module.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.model.ExifInfo;

import app.crop.loader.BitmapLoader;
import app.crop.loader.ImageLoadCallbackAdapter;
import app.crop.loader.LoadResultConsumer;
import app.image.core.analysis.ImageUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's copy of uCrop's TransformImageView: an ImageView drawn through one matrix that the
 * subclasses move, scale and rotate. The photo is decoded off the main thread by setImageUri.
 */
public class TransformImageView extends AppCompatImageView {

    public String imageInputPath;
    public String imageOutputPath;
    public ExifInfo exifInfo;
    public boolean bitmapDecoded;
    /** The decoded (original) bitmap; what is shown may be another one of the same size. */
    public Bitmap currentBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public TransformImageListener transformImageListener;
    protected final Matrix currentImageMatrix = new Matrix();
    /**
     * True once onImageLaidOut has seen a drawable and a non-zero view size; the subclass skips
     * placing and wrapping until then.
     */
    protected boolean bitmapLaidOut;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Decodes the photo behind inputUri (turned upright by its EXIF orientation) on the io thread;
     * LoadResultConsumer then shows it. The crop is later written to outputUri.
     */
    public void setImageUri(Context context, Uri inputUri, Uri outputUri) {
        BitmapLoader loader = new BitmapLoader();
        loader.sourceUri = inputUri;
        loader.outputUri = outputUri;
        // Clearing the flag before the new decode lets onLayout run onImageLaidOut again for the
        // new photo.
        bitmapLaidOut = false;
        Observable.create(emitter -> emitter.onNext(decode(context, inputUri)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadResultConsumer(loader, new ImageLoadCallbackAdapter(new LoadCallback(this))));
    }

    private static BitmapLoader.LoadResult decode(Context context, Uri uri) {
        try {
            String path = ImageUtils.getImageAbsolutePath(context, uri);
            Bitmap bitmap = BitmapLoader.decodeBitmapFromFile(path);
            if (bitmap == null) {
                // A failed decode becomes a failed result rather than an error, like the
                // exceptions wrapped in the catch below, so the consumer gets both the same way.
                return new BitmapLoader.LoadResult(new IllegalArgumentException("Bitmap could not be decoded from " + uri));
            }
            ExifInterface exif = new ExifInterface(path);
            // Rotating the pixels by the EXIF angle makes the bitmap upright, so later code can
            // ignore orientation; the filter flag smooths the resample.
            int degrees = exif.getRotationDegrees();
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // The flip is recorded as -1 when mirrored and 1 otherwise.
            return new BitmapLoader.LoadResult(bitmap, new ExifInfo(orientation, degrees, exif.isFlipped() ? -1 : 1));
        } catch (Exception e) {
            return new BitmapLoader.LoadResult(e);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        // Copying into currentImageMatrix keeps it the single record of the drawn transform; the
        // post methods change it and pass it back here, where setting it from itself changes
        // nothing.
        currentImageMatrix.set(matrix);
    }

    /** The bitmap being shown, or null. */
    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public float getCurrentScale() {
        return matrixScale(currentImageMatrix);
    }

    protected static float matrixScale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        // The length of the first column is the scale whatever the rotation. Scale 2 rotated 90
        // degrees has MSCALE_X 0 and MSKEW_Y 2, giving 2. This holds for the uniform scales the
        // post methods apply.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        // A zero factor would collapse the matrix and make it non-invertible, and cropRectInImage
        // and the crop both invert it.
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            currentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(currentImageMatrix);
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(currentImageMatrix);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Also runs without a size change when a bitmap is decoded but not yet placed.
        if (changed || (bitmapDecoded && !bitmapLaidOut)) {
            onImageLaidOut();
        }
    }

    /** Called once the bitmap is set and the view has its size; subclasses place the image here. */
    public void onImageLaidOut() {
        bitmapLaidOut = getDrawable() != null && getWidth() > 0 && getHeight() > 0;
    }

    public interface TransformImageListener {
        void onLoadFailure(Exception e);
    }

    /** What the loader's callback adapter holds to reach this view. */
    public static class LoadCallback {
        public final TransformImageView transformImageView;

        public LoadCallback(TransformImageView transformImageView) {
            this.transformImageView = transformImageView;
        }
    }
}

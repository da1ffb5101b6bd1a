/*
 * Applies a background decoding result to the TransformImageView reached through the callback
 * adapter: on success it sets paths, EXIF data, the bitmap and its size on the view; on failure it
 * logs and notifies the view's listener. The callback must be an ImageLoadCallbackAdapter and the
 * emitted object a BitmapLoader.LoadResult, or the casts throw ClassCastException.
 */
package app.crop.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.syneno.photocollage.module.ucrop.TransformImageView;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import io.reactivex.functions.Consumer;

/**
 * 把后台解码的结果交给 TransformImageView
 */
public class LoadResultConsumer implements Consumer<Object> {
    public final BitmapLoader loader;
    public final BitmapLoadCallback callback;

    public LoadResultConsumer(BitmapLoader loader, BitmapLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        BitmapLoader.LoadResult result = (BitmapLoader.LoadResult) o;
        // A null callback drops the result silently, failures included.
        if (callback != null) {
            Exception exception = result.exception;
            if (exception == null) {
                Bitmap bitmap = result.bitmap;
                ExifInfo exifInfo = result.exifInfo;
                // sourceUri is dereferenced without a check, so it must be set before a result
                // arrives; a null outputUri just gives a null output path.
                String imageInputPath = loader.sourceUri.getPath();
                Uri outputUri = loader.outputUri;
                String imageOutputPath = (outputUri == null) ? null : outputUri.getPath();
                TransformImageView view = ((ImageLoadCallbackAdapter) callback).callback.transformImageView;
                view.imageInputPath = imageInputPath;
                view.imageOutputPath = imageOutputPath;
                view.exifInfo = exifInfo;
                view.bitmapDecoded = true;
                view.setImageBitmap(bitmap);
                view.onImageLaidOut();
                view.currentBitmap = bitmap;
                // Size fields change only for a live bitmap; a null or recycled one leaves the
                // previous width and height in place.
                if (bitmap != null && !bitmap.isRecycled()) {
                    view.bitmapWidth = bitmap.getWidth();
                    view.bitmapHeight = bitmap.getHeight();
                }
            } else {
                ImageLoadCallbackAdapter adapter = (ImageLoadCallbackAdapter) callback;
                Log.e("TransformImageView", "onFailure: setImageUri", exception);
                TransformImageView.TransformImageListener listener = adapter.callback.transformImageView.transformImageListener;
                // The listener is optional; without it the failure is only logged.
                if (listener != null) {
                    listener.onLoadFailure(exception);
                }
            }
        }
    }
}

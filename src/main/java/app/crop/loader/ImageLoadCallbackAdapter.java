/*
 * Wraps a TransformImageView load callback as a BitmapLoadCallback; LoadResultConsumer casts back
 * to reach the view.
 */
package app.crop.loader;

import com.syneno.photocollage.module.ucrop.TransformImageView;

import com.yalantis.ucrop.callback.BitmapLoadCallback;

public class ImageLoadCallbackAdapter implements BitmapLoadCallback {

    public final TransformImageView.LoadCallback callback;

    public ImageLoadCallbackAdapter(TransformImageView.LoadCallback callback) {
        this.callback = callback;
    }

}

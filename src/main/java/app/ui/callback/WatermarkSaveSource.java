/*
 * RxJava source that loads the image at the activity's imageUri (passing 1500 to getBitmapFromUri)
 * and draws the watermark described by the WatermarkConfig held in sizeRef. It saves the result as
 * a public JPEG and emits the saved path. An image that fails to load emits the empty path
 * instead, and onComplete is never called.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.WatermarkActivity;

import app.image.core.analysis.MediaSaver;
import app.image.core.analysis.ImageUtils;
import app.model.WatermarkConfig;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WatermarkSaveSource<T> implements ObservableOnSubscribe<String> {

    public final WatermarkActivity activity;
    /**
     * The holder is read only when subscribe runs, so the config current at subscription is used
     * rather than the one present at construction.
     */
    public final Ref.ObjectRef sizeRef;

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        String path = "";
        try {
            Uri uri = Uri.parse(activity.imageUri);
            Bitmap bitmap = ImageUtils.getBitmapFromUri(uri, 1500);
            if (bitmap == null) {
                // The empty string tells the subscriber that the image could not be decoded;
                // nothing is saved.
                emitter.onNext(path);
                return;
            }

            Bitmap watermarkBitmap = ImageUtils.generateWatermarkBitmap(bitmap, (WatermarkConfig)this.sizeRef.element);
            // If no watermark bitmap is produced, nothing is emitted at all; a caught exception is
            // passed to onError.
            if (watermarkBitmap != null) {
                // The saved file's path is emitted as the single success value.
                path = MediaSaver.saveJpgInPublic(watermarkBitmap);
                emitter.onNext(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }

    }

    public WatermarkSaveSource(WatermarkActivity activity, Ref.ObjectRef sizeRef) {
        super();
        this.activity = activity;
        this.sizeRef = sizeRef;
    }
}

/*
 * Loads a photo for the mixer screen, scales it to fit inside the mixer area while keeping its
 * aspect ratio, and emits the scaled bitmap once. The source is a content URI or a file path,
 * chosen by isUri, and both loaders are given 1500. The mixer area's width and height are read
 * inside subscribe, so the result depends on the layout having been measured by then. A null
 * decoded bitmap or a null scaled bitmap ends subscribe with no value.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;

import app.image.core.analysis.ImageUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.PhotoMixerActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class MixerBitmapSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final PhotoMixerActivity activity;
    public final boolean isUri;
    public final String path;

    public MixerBitmapSubscriber(PhotoMixerActivity photoMixerActivity, boolean isUri, String path) {
        this.activity = photoMixerActivity;
        this.isUri = isUri;
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            throw null;
        }
        Bitmap bitmapFromUri = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 1500) : ImageUtils.decodeBitmapFromFile(this.path, 1500);
        if (bitmapFromUri != null) {
            RelativeLayout rlMixerArea = (RelativeLayout) this.activity._$_findCachedViewById(R.id.rlMixerArea);
            int containerWidth = rlMixerArea.getWidth();
            int containerHeight = rlMixerArea.getHeight();
            int imageWidth = bitmapFromUri.getWidth();
            int imageHeight = bitmapFromUri.getHeight();
            // Landscape or square images fit the width first. A 2000x1000 image in a 1080x1200
            // area gives showHeight 1000 × 1080 / 2000 = 540, which fits, so the result is
            // 1080x540. If showHeight is too tall, the width shrinks instead. For example,
            // 1000x900 in 1000x600 gives showHeight 900, so width becomes 1000 × 600 / 900 = 666
            // by integer division and height stays 600.
            if (imageWidth >= imageHeight) {
                int showHeight = (imageHeight * containerWidth) / imageWidth;
                if (showHeight > containerHeight) {
                    containerWidth = (containerWidth * containerHeight) / showHeight;
                } else {
                    containerHeight = showHeight;
                }
            } else {
                int showWidth = (imageWidth * containerHeight) / imageHeight;
                if (showWidth > containerWidth) {
                    containerHeight = (containerHeight * containerWidth) / showWidth;
                } else {
                    containerWidth = showWidth;
                }
            }
            Bitmap scaledBit = Bitmap.createScaledBitmap(bitmapFromUri, containerWidth, containerHeight, true);
            if (scaledBit != null) {
                emitter.onNext(scaledBit);
            }
        }
    }
}

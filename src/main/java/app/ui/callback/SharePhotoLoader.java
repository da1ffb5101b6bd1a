/*
 * Decodes the photo to share from SharePhotoActivity's photoPath and emits it. photoPath is read
 * as a Uri string when isUri is set and as a file path otherwise. Both activity fields are read at
 * subscribe time.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.SharePhotoActivity;
import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SharePhotoLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final SharePhotoActivity activity;

    public SharePhotoLoader(SharePhotoActivity sharePhotoActivity) {
        this.activity = sharePhotoActivity;
    }

    @Override // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        // Any exception during decoding is caught here, so the subscriber then receives no item
        // and no error. Unlike BitmapLoader5, these decode calls pass no 800 argument.
        try {
            SharePhotoActivity sharePhotoActivity = this.activity;
            Bitmap bitmapFromUri;
            if (sharePhotoActivity.isUri) {
                bitmapFromUri = ImageUtils.getBitmapFromUri(Uri.parse(sharePhotoActivity.photoPath));
            } else {
                bitmapFromUri = ImageUtils.decodeBitmapFromFile(sharePhotoActivity.photoPath);
            }
            emitter.onNext(bitmapFromUri);
        } catch (Exception ignored) {
        }
    }
}

package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.SharePhotoActivity;
import app.lib.core.module.util.ImageUtils;
import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b.a;

/**
 * Loads the photo shown on the share screen, either from the activity's URI or from its file path.
 */
public final class SharePhotoLoader<T> implements f_2<Bitmap> {
    public final SharePhotoActivity activity;

    public SharePhotoLoader(SharePhotoActivity sharePhotoActivity) {
        this.activity = sharePhotoActivity;
    }

    @Override // e0.a.f_2
    public final void subscribe(e<Bitmap> emitter) {
        try {
            SharePhotoActivity sharePhotoActivity = this.activity;
            Bitmap bitmapFromUri;
            if (sharePhotoActivity.isUri) {
                bitmapFromUri = ImageUtils.getBitmapFromUri(Uri.parse(sharePhotoActivity.photoPath));
            } else {
                bitmapFromUri = ImageUtils.decodeBitmapFromFile(sharePhotoActivity.photoPath);
            }
            ((a) emitter).onNext(bitmapFromUri);
        } catch (Exception ignored) {
        }
    }
}

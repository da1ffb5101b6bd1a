/*
 * Swaps the flare overlay of MirrorPhotoActivity when subscribed. The previous flare bitmap is
 * recycled, the one at flareIndex is loaded from FlareCatalog into the activity's flareBitmap
 * field, and TRUE is emitted once the swap is done. That activity field is the shared state, and
 * the loader writes it directly.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;
import app.flare.FlareCatalog;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MirrorFlareLoader<T> implements ObservableOnSubscribe<Boolean> {
    public final MirrorPhotoActivity activity;
    public final int flareIndex;

    public MirrorFlareLoader(MirrorPhotoActivity mirrorPhotoActivity, int flareIndex) {
        this.activity = mirrorPhotoActivity;
        this.flareIndex = flareIndex;
    }

    @Override // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Bitmap bitmap = this.activity.flareBitmap;
        if (bitmap != null) {
            // The old bitmap is recycled and the field nulled before the new load, so if loading
            // throws, the activity holds null rather than a recycled bitmap.
            bitmap.recycle();
        }
        this.activity.flareBitmap = null;
        MirrorPhotoActivity mirrorPhotoActivity = this.activity;
        int i = this.flareIndex;
        MirrorView mirrorView = mirrorPhotoActivity.mirrorView;
        if (mirrorView != null) {
            int sourceBitmapWidth = mirrorView.getSourceBitmapWidth();
        }
        MirrorView mirrorView2 = this.activity.mirrorView;
        if (mirrorView2 != null) {
            int sourceBitmapHeight = mirrorView2.getSourceBitmapHeight();
        }
        mirrorPhotoActivity.flareBitmap = FlareCatalog.getFlareBitmapa(i);
        // The emitted value is always TRUE; the new bitmap is reached through the activity field,
        // not through the event.
        Boolean bool = Boolean.TRUE;
        emitter.onNext(bool);
    }
}

/*
 * Reloads the frame editor's current photo, runs it through the filter described by the icon data,
 * and emits the filtered bitmap once.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.filter.cache.FilterCache;
import app.image.core.analysis.ImageUtils;
import app.model.IconData;
import com.syneno.photocollage.activity.FrameEditActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class FrameFilterSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final FrameEditActivity activity;
    public final IconData iconData;

    public FrameFilterSubscriber(FrameEditActivity frameEditActivity, IconData iconData) {
        this.activity = frameEditActivity;
        this.iconData = iconData;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
        // The photo is read as a content URI or as a file path according to the activity's
        // loadedPhotoIsUri flag, and both loaders are given 1500. The flag and path are read when
        // subscribe runs, not when this object is built, so a photo changed in between is the one
        // filtered.
        Bitmap bitmapChangeFilter = FilterCache.changeFilter(this.activity.loadedPhotoIsUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.activity.loadedPhotoPath), 1500) : ImageUtils.decodeBitmapFromFile(this.activity.loadedPhotoPath, 1500), this.iconData);
        emitter.onNext(bitmapChangeFilter);
    }
}

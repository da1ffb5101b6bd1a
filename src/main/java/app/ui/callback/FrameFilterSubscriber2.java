/*
 * Decodes the activity's loaded photo, read either from a URI or from a file path depending on
 * loadedPhotoIsUri and capped at 1500 in both cases. It then applies the filter currently chosen
 * in the frame filter strip and emits the filtered bitmap once.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import app.filter.cache.FilterCache;
import app.image.core.analysis.ImageUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Ref;

public final class FrameFilterSubscriber2<T> implements ObservableOnSubscribe<Bitmap> {
    public final FrameEditActivity activity;
    public final Ref.FloatRef progressRef;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        FrameEditActivity activity = this.activity;
        Bitmap bitmap = activity.loadedPhotoIsUri ? ImageUtils.getBitmapFromUri(Uri.parse(activity.loadedPhotoPath), 1500) : ImageUtils.decodeBitmapFromFile(activity.loadedPhotoPath, 1500);
        FilterScrollLayout filterLayout = (FilterScrollLayout) this.activity._$_findCachedViewById(R.id.fslFrameFilter);
        // The strength is read from the shared float reference when subscribe runs, not when this
        // object is built, so later changes to it before subscription are honoured.
        Bitmap filteredBitmap = FilterCache.changeFilterProgress(bitmap, filterLayout.getCurrentFilterBean(), this.progressRef.element);
        it.onNext(filteredBitmap);
    }

    public FrameFilterSubscriber2(FrameEditActivity activity, Ref.FloatRef progressRef) {
        this.activity = activity;
        this.progressRef = progressRef;
    }
}

/*
 * Re-filters the current collage shape when subscribed. It takes the shape index from the
 * activity's CollageView and fetches that shape's bitmap. It then applies the filter selected in
 * footerShapeFilter at the strength held in progressRef and emits the result. Nothing is emitted
 * when the CollageView is null.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import app.filter.cache.FilterCache;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Ref.FloatRef;

public final class ShapeFilterLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public final CollagePhotoActivity activity;
    /**
     * Shared mutable box; its element is read at subscribe time, so the latest progress written
     * before subscription is the one used.
     */
    public final FloatRef progressRef;

    public ShapeFilterLoader(CollagePhotoActivity collagePhotoActivity, FloatRef progressRef) {
        this.activity = collagePhotoActivity;
        this.progressRef = progressRef;
    }

    @Override // ObservableOnSubscribe
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            int shapeIndex = collageView.getShapeIndex();
            Bitmap shapeBitmap = CollagePhotoActivity._access$getShapeBitmap(this.activity, shapeIndex);
            FilterScrollLayout filterScrollLayout = (FilterScrollLayout) this.activity._$_findCachedViewById(R.id.footerShapeFilter);
            emitter.onNext(FilterCache.changeFilterProgress(shapeBitmap, filterScrollLayout.getCurrentFilterBean(), this.progressRef.element));
        }
    }
}

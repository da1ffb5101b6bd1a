package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import app.filter.cache.FilterCache;
import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b.a;
import g0.n.c.n;

/**
 * Applies the current filter at the current progress to the bitmap of the collage's selected
 * shape, and emits the result.
 */
public final class ShapeFilterLoader<T> implements f_2<Bitmap> {
    public final CollagePhotoActivity activity;
    public final n progressRef;

    public ShapeFilterLoader(CollagePhotoActivity collagePhotoActivity, n progressRef) {
        this.activity = collagePhotoActivity;
        this.progressRef = progressRef;
    }

    @Override // e0.a.f_2
    public final void subscribe(e<Bitmap> emitter) {
        CollageView collageView = this.activity.collageView;
        // With no collage view, nothing is emitted.
        if (collageView != null) {
            int shapeIndex = collageView.getShapeIndex();
            Bitmap shapeBitmap = CollagePhotoActivity._access$getShapeBitmap(this.activity, shapeIndex);
            // The footer filter layout is assumed to exist. If it is missing, getCurrentFilterBean
            // throws.
            FilterScrollLayout filterScrollLayout = (FilterScrollLayout) this.activity._$_findCachedViewById(R.id.footerShapeFilter);
            ((a) emitter).onNext(FilterCache.changeFilterProgress(shapeBitmap, filterScrollLayout.getCurrentFilterBean(), this.progressRef.e));
        }
    }
}

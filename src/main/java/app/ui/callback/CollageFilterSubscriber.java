/*
 * Produces one array of filtered bitmaps for the collage when an RxJava observable built on it is
 * subscribed. The collage's bitmaps are loaded through the activity. Each one gets the filter
 * currently selected in the footer filter panel, at the strength held in a shared FloatRef. The
 * result is sent with a single onNext.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;

import app.filter.cache.FilterCache;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Ref.FloatRef;

public final class CollageFilterSubscriber<T> implements ObservableOnSubscribe<Bitmap[]> {

    public final CollagePhotoActivity activity;
    /**
     * Shared mutable holder whose element is read again for each bitmap, so the value present
     * during subscription is the strength applied.
     */
    public final FloatRef progress;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap[]> it) {
        if (it != null) {
            Bitmap[] bitmapArray = CollagePhotoActivity._access$loadCollage(this.activity);

            // The output array has the loaded array's length, but only the first count slots are
            // filled; any slot past count stays null.
            Bitmap[] bitmaps = new Bitmap[bitmapArray.length];
            int count = 0;
            // Count comes from the collage view's own bitmaps, not from the loaded array. With no
            // collage view or no bitmaps it stays 0, and an array of nulls is emitted.
            if (this.activity.collageView != null) {
                Bitmap[] collageBitmaps = this.activity.collageView.getBitmaps();
                if (collageBitmaps != null) {
                    count = collageBitmaps.length;
                }
            }

            for (int i = 0; i < count; i++) {
                Bitmap bitmap = bitmapArray[i];
                // The footer view is looked up again on every pass, and the Kotlin check throws if
                // it is absent.
                FilterScrollLayout filterScrollLayout = (FilterScrollLayout) this.activity._$_findCachedViewById(R.id.footerFilter);
                Intrinsics.checkExpressionValueIsNotNull(filterScrollLayout, "footerFilter");
                // Each bitmap gets the footer's current filter at the strength held by progress.element.
                bitmaps[i] = FilterCache.changeFilterProgress(bitmap, filterScrollLayout.getCurrentFilterBean(), this.progress.element);
            }
            it.onNext(bitmaps);
        } else {
            // A null emitter fails the Kotlin parameter check, which throws, so the throw after it
            // is not reached.
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
    }

    public CollageFilterSubscriber(CollagePhotoActivity activity, FloatRef progress) {
        this.activity = activity;
        this.progress = progress;
    }
}

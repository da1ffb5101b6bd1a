/*
 * Builds the filtered layer bitmap for the poster editor as an Observable source. Each
 * subscription looks up the poster layer view and the filter strip on the activity and reads the
 * selected sticker's original bitmap. It passes that bitmap, the strip's current filter and the
 * shared strength to FilterCache.changeFilterProgress, then emits the result.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import com.syneno.photocollage.widget.StickerView;

import app.filter.cache.FilterCache;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Ref.FloatRef;

/**
 * Applies the current filter at filterRef.element strength to the original bitmap of the selected
 * sticker and emits the result.
 */
public final class FilterPosterSubscriber<T> implements ObservableOnSubscribe<Bitmap> {
    public final LayerPosterEditActivity activity;
    /**
     * This is a shared mutable holder, so the strength used is whatever element holds when
     * subscribe runs, not when this object was built.
     */
    public final FloatRef filterRef;

    public FilterPosterSubscriber(LayerPosterEditActivity layerPosterEditActivity, FloatRef nVar) {
        this.activity = layerPosterEditActivity;
        this.filterRef = nVar;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> eVar) {
        if (eVar == null) {
            Intrinsics.checkNotNullParameter(eVar, "it");
            throw null;
        }
        try {
            View findViewById = this.activity.findViewById(R.id.levPosterLayer);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<LayerPoster…iew>(R.id.levPosterLayer)");
            StickerView currentStickerView = ((LayerPosterEditView) findViewById).getCurrentStickerView();
            // With no sticker selected nothing is emitted. The catch below also swallows failures
            // in the lookup or the filter, so in either case a subscriber gets neither a value nor
            // an error.
            if (currentStickerView != null) {
                Bitmap originBitmap = currentStickerView.getOriginBitmap();
                View findViewById2 = this.activity.findViewById(R.id.lyLayerFilter);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById<FilterScrol…yout>(R.id.lyLayerFilter)");
                originBitmap = FilterCache.changeFilterProgress(originBitmap, ((FilterScrollLayout) findViewById2).getCurrentFilterBean(), this.filterRef.element);
                ObservableEmitter<Bitmap> aVar = eVar;
                aVar.onNext(originBitmap);
            }
        } catch (Exception unused) {
        }
    }
}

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

/**
 * Applies the current filter at filterRef.e strength to the original bitmap of the selected
 * sticker and emits the result.
 */
public final class FilterPosterSubscriber<T> implements e0.a.f_2<Bitmap> {
    public final LayerPosterEditActivity activity;
    public final g0.n.c.n filterRef;

    public FilterPosterSubscriber(LayerPosterEditActivity layerPosterEditActivity, g0.n.c.n nVar) {
        this.activity = layerPosterEditActivity;
        this.filterRef = nVar;
    }

    @Override
    public final void subscribe(e0.a.e<Bitmap> eVar) {
        if (eVar == null) {
            Intrinsics.b("it");
            throw null;
        }
        try {
            View findViewById = this.activity.findViewById(R.id.levPosterLayer);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<LayerPoster…iew>(R.id.levPosterLayer)");
            StickerView currentStickerView = ((LayerPosterEditView) findViewById).getCurrentStickerView();
            // With no selected sticker nothing is emitted, so the stream stays silent.
            if (currentStickerView != null) {
                Bitmap originBitmap = currentStickerView.getOriginBitmap();
                View findViewById2 = this.activity.findViewById(R.id.lyLayerFilter);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById<FilterScrol…yout>(R.id.lyLayerFilter)");
                // The filter always starts from the origin bitmap, so repeated changes do not
                // stack.
                originBitmap = FilterCache.changeFilterProgress(originBitmap, ((FilterScrollLayout) findViewById2).getCurrentFilterBean(), this.filterRef.e);
                e0.a.p.e.b.b.a aVar = (e0.a.p.e.b.b.a) eVar;
                aVar.onNext(originBitmap);
            }
        } catch (Exception unused) {
        }
    }
}

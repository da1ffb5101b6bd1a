package app.ui.callback;

import android.graphics.Bitmap;

import app.filter.cache.FilterCache;
import app.model.IconData;
import e0.a.ObservableEmitter;
import e0.a.ObservableOnSubscribe;
import e0.a.p.e.b.ObservableCreate;

/**
 * Emits the filter's lookup bitmap, applied to the bitmap held in the e field of bitmapRef, which
 * is read when subscribe runs.
 */
public final class LookupFilterSource<T> implements ObservableOnSubscribe<Bitmap> {
    public final IconData filter;
    public final g0.n.c.p bitmapRef;

    public LookupFilterSource(IconData iconData, g0.n.c.p bitmapRef) {
        this.filter = iconData;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> e) {
        Bitmap lookupFilterBitmap = FilterCache.getLookupFilterBitmap(this.filter, (Bitmap) this.bitmapRef.e);
        ((ObservableCreate.CreateEmitter) e).onNext(lookupFilterBitmap);
    }
}

/*
 * Emits the bitmap that FilterCache.getLookupFilterBitmap returns for an IconData filter and a
 * bitmap held in a Kotlin ObjectRef.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import app.filter.cache.FilterCache;
import app.model.IconData;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LookupFilterSource<T> implements ObservableOnSubscribe<Bitmap> {
    public final IconData filter;
    public final ObjectRef bitmapRef;

    public LookupFilterSource(IconData iconData, ObjectRef bitmapRef) {
        this.filter = iconData;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> e) {
        // The bitmap is read from bitmapRef at subscribe time, not when the source is built.
        // Whatever the ref holds at that moment is the bitmap that gets filtered.
        Bitmap lookupFilterBitmap = FilterCache.getLookupFilterBitmap(this.filter, (Bitmap) this.bitmapRef.element);
        e.onNext(lookupFilterBitmap);
    }
}

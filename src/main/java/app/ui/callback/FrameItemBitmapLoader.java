/*
 * Observable source that fills in a bitmap for each element of one element group from the asset
 * named by the element's text, then emits the group. Elements whose text is null are left as they
 * are, and onComplete is not called.
 */
package app.ui.callback;

import app.image.core.analysis.ImageUtils;
import app.model.ElementGroup;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FrameItemBitmapLoader<T> implements ObservableOnSubscribe<ElementGroup> {
    public final ElementGroup item;

    public FrameItemBitmapLoader(ElementGroup elementGroup) {
        this.item = elementGroup;
    }

    @Override
    public final void subscribe(ObservableEmitter<ElementGroup> emitter) {
        if (emitter != null) {
            // Loading runs on the subscriber's chosen scheduler and changes the group in place
            // before it is emitted.
            for (ElementGroup.Element element : this.item.elements) {
                Intrinsics.checkExpressionValueIsNotNull(element, "drawItemInfo");
                String str = element.text;
                if (str != null) {
                    element.bitmap = ImageUtils.getBitmapFromAsset(str);
                }
            }
            emitter.onNext(this.item);
            return;
        }
        Intrinsics.checkNotNullParameter(emitter, "it");
        throw null;
    }
}

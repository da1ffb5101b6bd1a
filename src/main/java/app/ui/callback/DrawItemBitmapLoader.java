/*
 * Attaches bitmaps loaded from app assets to the elements of one element group, then emits that
 * same group once so the subscriber receives it with images filled in.
 */
package app.ui.callback;

import app.image.core.analysis.ImageUtils;
import app.model.ElementGroup;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class DrawItemBitmapLoader<T> implements ObservableOnSubscribe<ElementGroup> {
    public final ElementGroup elementGroup;

    public DrawItemBitmapLoader(ElementGroup elementGroup) {
        this.elementGroup = elementGroup;
    }

    @Override
    public final void subscribe(ObservableEmitter<ElementGroup> emitter) {
        if (emitter == null) {
            Intrinsics.checkNotNullParameter(emitter, "it");
            throw null;
        }
        // Each element's text is used as an asset path. Elements with null text keep whatever
        // bitmap they already had. The group is changed in place and emitted as the same object.
        for (ElementGroup.Element element : this.elementGroup.elements) {
            Intrinsics.checkExpressionValueIsNotNull(element, "drawItemInfo");
            String picPath = element.text;
            if (picPath != null) {
                element.bitmap = ImageUtils.getBitmapFromAsset(picPath);
            }
        }
        emitter.onNext(this.elementGroup);
    }
}

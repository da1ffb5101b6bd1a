package app.ui.callback;

import app.image.core.analysis.util.ImageUtils;
import app.model.ElementGroup;
import g0.n.c.Intrinsics;

/**
 * Loads an asset bitmap into each element that has a text path, then emits the same group;
 * elements whose text is null keep their current bitmap.
 */
public final class FrameItemBitmapLoader<T> implements e0.a.f_2<ElementGroup> {
    public final ElementGroup item;

    public FrameItemBitmapLoader(ElementGroup elementGroup) {
        this.item = elementGroup;
    }

    @Override
    public final void subscribe(e0.a.e<ElementGroup> emitter) {
        if (emitter != null) {
            for (ElementGroup.Element element : this.item.elements) {
                Intrinsics.checkExpressionValueIsNotNull(element, "drawItemInfo");
                String str = element.text;
                if (str != null) {
                    element.bitmap = ImageUtils.getBitmapFromAsset(str);
                }
            }
            ((e0.a.p.e.b.b.a) emitter).onNext(this.item);
            return;
        }
        Intrinsics.b("it");
        throw null;
    }
}

package app.ui.callback;

import app.photo.editor.core.image.ImageUtils;
import app.model.ElementGroup;

/**
 * Loads an asset bitmap for each element whose text is set, then emits the same group with bitmaps
 * filled in.
 */
public final class DrawItemBitmapLoader<T> implements e0.a.f_2<ElementGroup> {
    public final ElementGroup elementGroup;

    public DrawItemBitmapLoader(ElementGroup elementGroup) {
        this.elementGroup = elementGroup;
    }

    @Override
    public final void subscribe(e0.a.e<ElementGroup> emitter) {
        if (emitter == null) {
            g0.n.c.h.b("it");
            throw null;
        }
        for (ElementGroup.Element element : this.elementGroup.elements) {
            g0.n.c.h.checkExpressionValueIsNotNull(element, "drawItemInfo");
            String picPath = element.text;
            // Elements with a null text keep their existing bitmap.
            if (picPath != null) {
                element.bitmap = ImageUtils.getBitmapFromAsset(picPath);
            }
        }
        ((e0.a.p.e.b.b.a) emitter).onNext(this.elementGroup);
    }
}

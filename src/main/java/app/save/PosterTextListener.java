/*
 * Handles gestures on one text view in the poster editor: delete removes it, and single or double
 * taps make it current, each then notifying editListener if set. onTop moves the matching text
 * layer, the first with id 2 and a name equal to the view's layer id, to the end of layers.
 */
package app.save;

import com.syneno.photocollage.module.layer.LayerPosterEditView;
import com.syneno.photocollage.module.text.DrawTextView;

import app.model.LayerItem;
import app.text.TextItem;

public class PosterTextListener implements DrawTextView.OnDrawTextChangeListener {
    public final LayerPosterEditView layerView;
    public final TextItem textItem;

    public PosterTextListener(LayerPosterEditView layerView, TextItem textItem) {
        this.layerView = layerView;
        this.textItem = textItem;
    }

    @Override
    public void onDelete(DrawTextView tv) {
        layerView.removeText(tv);

        if (layerView.editListener != null) {
            layerView.editListener.onRemoveTextView();
        }
    }

    @Override
    public void onDoubleTap(TextItem info, DrawTextView tv) {
        layerView.setCurrentTextView(tv);

        if (layerView.editListener != null) {
            layerView.editListener.onDoubleTapTextView(info, tv);
        }
    }

    @Override
    public void onSingleTap(DrawTextView tv) {
        layerView.setCurrentTextView(tv);

        if (layerView.editListener != null) {
            layerView.editListener.onTextViewTap();
        }
    }

    @Override
    public void onTop(DrawTextView tv) {
        if (layerView.layers != null && layerView.layers.size() > 0) {
            int listSize = layerView.layers.size();
            int index = -1;

            int i = 0;
            for (LayerItem item : layerView.layers) {
                if (item.id == 2 && item.name.equals(tv.getLayerId())) {
                    index = i;
                    break;
                }
                i++;
            }

            // Nothing changes when no layer matches or the match is already last.
            if (index > -1 && index == listSize - 1)
                return;

            // Removing and appending keeps the other items in order; e.g. [A, T, B] with T matched
            // becomes [A, B, T].
            if (index > -1 && listSize > index) {
                LayerItem item = layerView.layers.remove(index);
                layerView.layers.add(item);
            }
        }
    }
}

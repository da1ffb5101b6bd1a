/*
 * Relays gestures from a DrawTextView to the FrameEditView that owns it. Tap and double tap make
 * the view current before notifying frameEditListener, and delete removes the view before
 * notifying. onTop reorders editView.layerList so that the text's layer moves to the end.
 * frameEditListener is optional and is null-checked on every call.
 */
package app.frame.select;

import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.text.DrawTextView;

import app.model.LayerItem;
import app.text.TextItem;

public class DrawTextListener implements DrawTextView.OnDrawTextChangeListener {

    public final FrameEditView editView;
    public final TextItem textLayer;

    public DrawTextListener(FrameEditView editView, TextItem text) {
        this.editView = editView;
        this.textLayer = text;
    }

    /**
     * 删除文字
     */
    @Override
    public void onDelete(DrawTextView textView) {
        // Removal comes before the callback, so the listener sees the edit view without this text.
        editView.removeText(textView);
        if (editView.frameEditListener != null) {
            editView.frameEditListener.onRemoveTextView();
        }
    }

    /**
     * 双击事件
     */
    @Override
    public void onDoubleTap(TextItem text, DrawTextView textView) {
        // The current view is set before the callback, so the listener can act on it through the
        // edit view.
        editView.setCurrentTextView(textView);
        if (editView.frameEditListener != null) {
            editView.frameEditListener.onDoubleTapTextView(text, textView);
        }
    }

    /**
     * 单击事件
     */
    @Override
    public void onSingleTap(DrawTextView textView) {
        editView.setCurrentTextView(textView);
        if (editView.frameEditListener != null) {
            editView.frameEditListener.onTextViewTap();
        }
    }

    /**
     * 置顶事件
     */
    @Override
    public void onTop(DrawTextView textView) {
        // A null or empty layer list leaves nothing to reorder.
        if (editView.layerList != null && editView.layerList.size() > 0) {
            int index = -1;
            int i = 0;
            for (LayerItem item : editView.layerList) {
                // layers of type 2 are matched against the text view's layer id
                if (item.id == 2 && item.name.equals(textView.getLayerId())) {
                    index = i;
                    break;
                }
                i++;
            }

            int layerSize = editView.layerList.size();
            // A layer already at the end is left in place. A text with no matching layer keeps
            // index -1, and nothing changes.
            if (index > -1 && index == (layerSize -1)) {
                return;
            }

            if (index > -1 && editView.layerList != null && layerSize > index) {
                // Remove, then append: for layers [A, T, B] with T matched at index 1, the list
                // becomes [A, B, T].
                LayerItem layerItem = editView.layerList.remove(index);
                editView.layerList.add(layerItem);
            }
        }
    }
}

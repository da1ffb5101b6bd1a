/*
 * Handles a tap on one sticker in a StickerDetailAdapter's grid: mode 0 chooses the sticker at
 * position and mode 1 asks to delete it. Both go through the adapter's listener, which must be a
 * StickerDetailView.AdapterCallback because it is cast to that type, and end at the detail view's
 * actionListener. A null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollage.module.sticker.StickerDetailView;

import app.adapter.StickerDetailAdapter;

public final class StickerChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final int position;
    public final Object adapter;

    public StickerChoiceClickListener(int i, int i2, Object obj) {
        mode = i;
        position = i2;
        this.adapter = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                StickerDetailAdapter.StickerDetailCallback stickerDetailCallback = ((StickerDetailAdapter) this.adapter).listener;
                if (stickerDetailCallback != null) {
                    // The item at position is turned into a string with String.valueOf before it
                    // is passed to onChoose.
                    String valueOf = String.valueOf(((StickerDetailAdapter) this.adapter).iconList.get(position));
                    int spacing = ((StickerDetailAdapter) this.adapter).spacing;
                    StickerDetailView.AdapterCallback adapterCallback = (StickerDetailView.AdapterCallback) stickerDetailCallback;
                    // Type 103 stickers can only be chosen once unlocked.
                    if (adapterCallback.detailView.maxCount != 103 || adapterCallback.detailView.isUnlocked) {
                        adapterCallback.detailView.actionListener.onChoose(valueOf);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                StickerDetailAdapter.StickerDetailCallback stickerDetailCallback2 = ((StickerDetailAdapter) this.adapter).listener;
                if (stickerDetailCallback2 != null) {
                    String path = ((StickerDetailAdapter) this.adapter).iconList.get(position);
                    StickerDetailView.AdapterCallback adapterCallback2 = (StickerDetailView.AdapterCallback) stickerDetailCallback2;
                    // Deletion only goes through when the callback's showDelete flag is set;
                    // otherwise the click is dropped.
                    if (adapterCallback2.showDelete) {
                        adapterCallback2.detailView.actionListener.onDelete(path);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}

/*
 * Runs when deletion of a custom sticker is confirmed in the frame editor: it removes the sticker
 * file and its StickerManager record, then refreshes the llFrameStickers list.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;

public final class FrameStickerDeleteListener implements ConfirmDialog.ConfirmListener {
    public final FrameEditActivity activity;
    public final String path;

    @Override
    public final void onConfirm() {
        FileUtils.INSTANCE.deleteFile(this.path);
        // The file is deleted before the record, and the list refresh waits until both are gone.
        StickerManager.getInstance().deleteCustomSticker(this.path);
        ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llFrameStickers)).refreshCustomStickers();
    }

    public FrameStickerDeleteListener(FrameEditActivity frameEditActivity, String path) {
        this.activity = frameEditActivity;
        this.path = path;
    }
}

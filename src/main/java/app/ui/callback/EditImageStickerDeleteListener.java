/*
 * Runs when deletion of a custom sticker is confirmed in the image editor: the file at path is
 * deleted, its StickerManager record is removed, and the llStickers list is refreshed.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;

public final class EditImageStickerDeleteListener implements ConfirmDialog.ConfirmListener {
    public final EditImageActivity activity;
    public final String path;

    @Override
    public final void onConfirm() {
        FileUtils.INSTANCE.deleteFile(this.path);
        // The refresh comes last, so the list is rebuilt only after both the file and the record
        // are gone.
        StickerManager.getInstance().deleteCustomSticker(this.path);
        ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llStickers)).refreshCustomStickers();
    }

    public EditImageStickerDeleteListener(EditImageActivity editImageActivity, String path) {
        this.activity = editImageActivity;
        this.path = path;
    }
}

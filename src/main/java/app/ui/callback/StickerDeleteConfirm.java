/*
 * Runs when the user confirms deleting a custom sticker. It removes the sticker file, deletes its
 * database entry by the same path, and reloads the custom sticker list in the sticker panel.
 */
package app.ui.callback;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

public final class StickerDeleteConfirm implements ConfirmDialog.ConfirmListener {

    @Override
    public final void onConfirm() {
        // The file and the record are removed before the refresh, so the reloaded list no longer
        // includes the sticker.
        FileUtils.INSTANCE.deleteFile(this.stickerPath);
        StickerManager.getInstance().deleteCustomSticker(this.stickerPath);
        ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llStickers)).refreshCustomStickers();
    }


    public StickerDeleteConfirm(CollagePhotoActivity activity, String stickerPath) {
        this.activity = activity;
        this.stickerPath = stickerPath;
    }

    public final CollagePhotoActivity activity;
    public final String stickerPath;
}

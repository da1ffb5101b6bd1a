/*
 * Runs when the user confirms deleting a sticker on the mirror screen. It deletes the sticker
 * file, removes the sticker from StickerManager's custom stickers, then refreshes the sticker
 * strip.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;

public final class DeleteStickerConfirm implements ConfirmDialog.ConfirmListener {

    public final MirrorPhotoActivity activity;
    public final String $path;

    @Override
    public final void onConfirm() {
        // The refresh comes last, so the redrawn strip reflects both the deleted file and the
        // removed entry.
        FileUtils.INSTANCE.deleteFile($path);
        StickerManager.getInstance().deleteCustomSticker($path);
        ((StickerScrollLayout) activity._$_findCachedViewById(R.id.llMirrorStickers)).refreshCustomStickers();
    }

    public DeleteStickerConfirm(MirrorPhotoActivity mirrorPhotoActivity, String str) {
        this.activity = mirrorPhotoActivity;
        this.$path = str;
    }
}

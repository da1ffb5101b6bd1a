/*
 * Runs when the user confirms deleting a custom sticker. It removes the sticker's file, removes
 * its path from StickerManager, and then refreshes the lyLayerSticker list in the poster editor.
 */
package app.ui.callback;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;

public final class DeleteStickerCallback implements ConfirmDialog.ConfirmListener {
    public final LayerPosterEditActivity activity;
    public final String path;

    public DeleteStickerCallback(LayerPosterEditActivity layerPosterEditActivity, String str) {
        this.activity = layerPosterEditActivity;
        this.path = str;
    }

    @Override
    public final void onConfirm() {
        FileUtils.INSTANCE.deleteFile(this.path);
        // The list refresh comes last, so it runs only after both the file and the stored entry
        // have been removed.
        StickerManager.getInstance().deleteCustomSticker(this.path);
        ((StickerScrollLayout) this.activity.findViewById(R.id.lyLayerSticker)).refreshCustomStickers();
    }
}

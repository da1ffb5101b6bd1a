/*
 * When the user confirms a delete dialog, this deletes a custom sticker file from disk, removes
 * its record from the sticker store and refreshes the activity's custom sticker strip.
 */
package app.ui.callback;

import app.database.manager.StickerManager;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.BannerActivity;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

public final class BannerDeleteConfirmAction implements ConfirmDialog.ConfirmListener {
    public final BannerActivity activity;
    /**
     * Path of the sticker, used both as the file to delete and as the key for its stored record.
     */
    public final String path;

    public BannerDeleteConfirmAction(BannerActivity bannerActivity, String str) {
        this.activity = bannerActivity;
        this.path = str;
    }

    @Override
    public final void onConfirm() {
        FileUtils.INSTANCE.deleteFile(this.path);
        StickerManager.getInstance().deleteCustomSticker(this.path);
        ((StickerScrollLayout) this.activity._$_findCachedViewById(R.id.llLayerSticker)).refreshCustomStickers();
    }
}

/*
 * Routes events from the image editor's sticker strip to the editor activity. These events are
 * opening the shop for more stickers, confirming before a custom sticker is deleted, placing a
 * chosen sticker bitmap, opening the VIP purchase dialog and opening the gallery to pick a photo.
 * The listener holds only the activity, and all the state it touches lives there.
 */
package app.ui.callback;

import android.app.Dialog;
import android.graphics.Bitmap;

import app.dialog.ConfirmDialog;
import app.dialog.PurchaseVipDialog;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import common.helper.DrawHelper;

import java.util.Objects;

public final class EditStickerListener implements StickerScrollLayout.Listener {
    public final EditImageActivity activity;

    public EditStickerListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onClickAddStickerResource() {
        EditImageActivity editImageActivity = this.activity;
        int i = ShopActivity.TYPE_STICKER;
        EditImageActivity editImageActivity2 = this.activity;
        ShopActivity.startTypeResult(editImageActivity, 601, editImageActivity2.refreshStickersRequestCode);
    }

    /**
     * 删除贴纸
     */
    @Override
    public void onDeleteSticker(String str) {
        EditImageActivity editImageActivity = this.activity;
        int i = EditImageActivity.ZERO;
        Objects.requireNonNull(editImageActivity);
        // This step only shows the dialog. The deletion itself runs in
        // EditImageStickerDeleteListener when the user confirms, using the path captured here.
        ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder();
        confirmDialogBuilder.context = editImageActivity;
        confirmDialogBuilder.listener = new EditImageStickerDeleteListener(editImageActivity, str);
        confirmDialogBuilder.buildDeleteDialog();
        confirmDialogBuilder.show();
    }

    @Override
    public void onAddSticker(Bitmap bitmap) {
        EditImageActivity.addSticker(this.activity, bitmap);
    }

    @Override
    public void onGotoVip(StickerPackageInfo stickerPackageInfo) {
        String str;
        if (stickerPackageInfo != null) {
            // The string passed to the purchase dialog is built from this prefix and the package
            // name; without a package, the bare prefix is used.
            StringBuilder builder = DrawHelper.newBuilder("Editor_Sticker_Goto_Vip_");
            builder.append(stickerPackageInfo.getName());
            str = builder.toString();
        } else {
            str = "Editor_Sticker_Goto_Vip_";
        }
        EditImageActivity editImageActivity = this.activity;
        // After a successful purchase, the sticker dialog is closed if it exists, and the strip
        // updates the status of its stickers.
        PurchaseVipDialog.PurchaseDoneListener doneListener = new PurchaseVipDialog.PurchaseDoneListener() {
            @Override
            public void onPurchaseSuccessDone() {
                Dialog dialog = EditStickerListener.this.activity.stickerDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((StickerScrollLayout) EditStickerListener.this.activity._$_findCachedViewById(R.id.llStickers)).updateStickerStatus();
            }
        };
        int i = EditImageActivity.ZERO;
        editImageActivity.showPurchaseDialog(str, doneListener);
    }

    @Override
    public void onSelectPhoto() {
        EditImageActivity editImageActivity = this.activity;
        int i = GallerySelectActivity.COMPANION;
        // Opens gallery selection with the activity's selectPhotoRequestCode, then hides the
        // footer sub-menu.
        GallerySelectActivity.start(editImageActivity, 1007, editImageActivity.selectPhotoRequestCode);
        this.activity.hideFooterSubMenu();
    }
}

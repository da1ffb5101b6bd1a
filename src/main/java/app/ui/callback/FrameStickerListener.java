/*
 * Connects the frame editor's sticker panel to its activity. Added bitmaps go to the frame edit
 * view, and the resource button opens the shop for a result. Deleting a sticker first asks for
 * confirmation, and VIP packages open a purchase dialog. Choosing a photo opens the gallery for a
 * result and closes the sticker panel.
 */
package app.ui.callback;

import common.helper.DrawHelper;

import android.app.Dialog;
import android.graphics.Bitmap;

import app.dialog.ConfirmDialog;
import app.dialog.PurchaseVipDialog;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import java.util.Objects;

public final class FrameStickerListener implements StickerScrollLayout.Listener {
    public final FrameEditActivity activity;

    public FrameStickerListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddSticker(Bitmap bitmap) {
        FrameEditView view = (FrameEditView) activity._$_findCachedViewById(R.id.fevFramePhoto);
        // The bitmap goes straight to the frame edit view, which creates the new sticker view for
        // it.
        view.addStickerView(bitmap);
    }

    @Override
    public void onClickAddStickerResource() {
        FrameEditActivity activity = this.activity;
        int unused = ShopActivity.TYPE_STICKER;
        ShopActivity.startTypeResult(activity, 601, activity.REQUEST_STICKER_REFRESH);
    }

    @Override
    public void onDeleteSticker(String path) {
        FrameEditActivity activity = this.activity;
        int unused = FrameEditActivity.NO_ACTION;
        Objects.requireNonNull(activity);
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
        builder.context = activity;
        // The sticker path is handed to FrameStickerDeleteListener, which the confirmation dialog
        // calls back; nothing is deleted in this method itself.
        builder.listener = new FrameStickerDeleteListener(activity, path);
        builder.buildDeleteDialog();
        builder.show();
    }

    @Override
    public void onGotoVip(StickerPackageInfo packageInfo) {
        // The source string for the purchase dialog is the fixed prefix followed by the package
        // name, or only the prefix when no package info is given.
        String source = (packageInfo != null ? DrawHelper.builderOf("Frame_Sticker_Goto_Vip_").append(packageInfo.getName()) : DrawHelper.builderOf("Frame_Sticker_Goto_Vip_")).toString();
        FrameEditActivity activity = this.activity;
        PurchaseVipDialog.PurchaseDoneListener listener = new PurchaseVipDialog.PurchaseDoneListener() {
            // After a successful purchase, the open sticker dialog, if any, is dismissed and the
            // sticker strip refreshes its sticker status.
            @Override
            public void onPurchaseSuccessDone() {
                Dialog dialog = activity.stickerDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ((StickerScrollLayout) activity._$_findCachedViewById(R.id.llFrameStickers)).updateStickerStatus();
            }
        };
        // The dialog is stored in the activity's secondaryDialog field before it is shown, so the
        // activity keeps a reference to the open dialog.
        int unused = FrameEditActivity.NO_ACTION;
        Objects.requireNonNull(activity);
        (activity.secondaryDialog = new PurchaseVipDialog(activity, new PurchaseSuccessListener(activity, listener), source)).show();
    }

    @Override
    public void onSelectPhoto() {
        FrameEditActivity activity = this.activity;
        int unused = GallerySelectActivity.COMPANION;
        GallerySelectActivity.start(activity, 1007, activity.REQUEST_PICK_PHOTO_URI);
        // The sticker panel is closed right after the gallery is launched, so it is not open when
        // the user comes back with a photo.
        activity.toggleStickerPanel(false);
    }
}

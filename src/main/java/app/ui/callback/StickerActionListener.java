/*
 * Routes sticker-strip events in MirrorPhotoActivity to other screens or back to the activity.
 * Picking a photo opens the gallery picker, the VIP prompt opens the billing screen tagged with
 * the package name, and the add-resource button opens the shop. Deleting a sticker asks for
 * confirmation through DeleteStickerConfirm, and chosen bitmaps go to addSticker. Every screen it
 * launches receives one of the activity's request-code fields.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.BillingVipActivity;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.activity.ShopActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class StickerActionListener implements StickerScrollLayout.Listener {
    public final MirrorPhotoActivity activity;

    public StickerActionListener(MirrorPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelectPhoto() {
        MirrorPhotoActivity mirrorActivity = this.activity;
        // The sticker submenus are hidden right after the picker is launched.
        GallerySelectActivity.start(mirrorActivity, 1007, mirrorActivity.requestPickPhoto);
        this.activity.hideSubMenus();
    }

    @Override
    public void onGotoVip(StickerPackageInfo info) {
        // The tag names the package; for example, a package named "Love" gives
        // "Mirror_Sticker_Goto_Vip_Love". A null info keeps the bare prefix.
        String fromButton = info != null ? "Mirror_Sticker_Goto_Vip_" + info.getName()
                : "Mirror_Sticker_Goto_Vip_";
        MirrorPhotoActivity mirrorActivity = this.activity;
        BillingVipActivity.start(mirrorActivity, mirrorActivity.requestSticker, fromButton);
    }

    @Override
    public void onClickAddStickerResource() {
        MirrorPhotoActivity mirrorActivity = this.activity;
        ShopActivity.startTypeResult(mirrorActivity, 601, mirrorActivity.requestStickerRefresh);
    }

    @Override
    public void onDeleteSticker(String path) {
        MirrorPhotoActivity mirrorActivity = this.activity;
        Objects.requireNonNull(mirrorActivity);
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
        builder.context = mirrorActivity;
        // The sticker path goes to DeleteStickerConfirm, which serves as the dialog's confirm
        // listener.
        builder.listener = new DeleteStickerConfirm(mirrorActivity, path);
        builder.buildDeleteDialog();
        builder.show();
    }

    @Override
    public void onAddSticker(Bitmap bitmap) {
        this.activity.addSticker(bitmap);
    }
}

/*
 * Carries out one click action of the poster layer editor: the actionType chosen at construction
 * picks a branch in onClick, and owner is treated as the LayerPosterEditActivity on every click.
 * The ratio branches work out a background height from the activity's screenWidth and write width
 * and height into bgItem's offsetX and offsetY. They then call toggleOrientation, and rebuild the
 * levPosterLayer view from bgItem when that call returns false. The other branches toggle the
 * activity's panels, switch the adjust-photo tab, or start child screens whose results come back
 * under the activity's request codes. All mutable state lives on the activity; the listener holds
 * only its two final fields.
 */
package com.syneno.photocollage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.layer.LayerPosterEditView;

import app.dialog.CustomSizeDialog;
import app.model.SavedItem;
import app.ui.callback.LayerDoneListener;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LayerPosterEditActionListener implements View.OnClickListener {
    // Selects which of the editor's click actions this listener performs
    public final int actionType;
    /**
     * Typed as Object but cast to LayerPosterEditActivity in every branch, so any other type fails
     * with a ClassCastException on the first click.
     */
    public final Object owner;

    public LayerPosterEditActionListener(int actionType, Object owner) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int sizeY;
        int sizeX;
        // Each branch reads the activity's fields at click time, so changes to screenWidth or
        // bgItem made after construction are seen here.
        switch (this.actionType) {
            case 0: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // Integer division truncates: a screenWidth of 1000 gives 1777, not 1777.8.
                sizeY = (sizeX * 16) / 9;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                // Read once into a local, so the two null checks below always agree: both offsets
                // are written or neither is.
                SavedItem savedItem = activity.bgItem;
                // With no bgItem the sizes are dropped, yet the frame and layer refresh below
                // still run.
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                // Only when toggleOrientation returns false is the layer view rebuilt from bgItem
                // here; a true result leaves the refresh to whatever toggleOrientation did.
                if (!activity.toggleOrientation(1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 1: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // 1000 wide gives 562 high; this wider-than-tall shape passes 0 to toggleOrientation,
                // while the taller shapes pass 1.
                sizeY = (sizeX * 9) / 16;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(0)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 2: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // On a 1080-wide screen this gives 1440 high (1080 * 4 / 3); taller than wide, so
                // orientation 1 is passed below.
                sizeY = (sizeX * 4) / 3;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 3: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // On a 1080-wide screen this gives 810 high (1080 * 3 / 4); wider than tall, so
                // orientation 0 is passed below.
                sizeY = (sizeX * 3) / 4;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(0)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 4: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // On a 1080-wide screen this gives 1620 high (1080 * 3 / 2), passed with
                // orientation 1.
                sizeY = (sizeX * 3) / 2;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            // Cancel: restores the size saved when the ratio panel opened, then
            // switches from the ratio bar to the layer footer.
            case 5: {
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    // bgItem gets back the activity's savedOffsetX and savedOffsetY, overwriting
                    // any ratio picked in the cases above while the panel was open.
                    savedItem.offsetX = activity.savedOffsetX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = activity.savedOffsetY;
                }
                View bottomRatioView = activity.findViewById(R.id.llBottomRatio);
                // checkExpressionValueIsNotNull throws, quoting this lookup, if the layout has no
                // view with this id; the cast below is therefore never reached with null.
                Intrinsics.checkExpressionValueIsNotNull(bottomRatioView, "findViewById<LinearLayout>(R.id.llBottomRatio)");
                ((LinearLayout) bottomRatioView).setVisibility(View.GONE);
                View layerFooterView = ((LayerPosterEditActivity) this.owner).findViewById(R.id.cvLayerFooter);
                Intrinsics.checkExpressionValueIsNotNull(layerFooterView, "findViewById<CardView>(R.id.cvLayerFooter)");
                ((CardView) layerFooterView).setVisibility(View.VISIBLE);
                LayerPosterEditActivity ownerActivity = (LayerPosterEditActivity) this.owner;
                // Set false before toggleOrientation is called, so that call and the layer rebuild
                // run with the ratio flag already cleared.
                ownerActivity.isRatioOpen = false;
                // The orientation follows the restored size: 1080 wide by 1920 high gives 1, 1080
                // by 810 gives 0, and equal sides give 1, the same value the square case passes.
                if (!ownerActivity.toggleOrientation(ownerActivity.savedOffsetX > ownerActivity.savedOffsetY ? 0 : 1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            // Case 18 makes the same toggleRatioPanel call, so two different buttons open and
            // close the ratio panel.
            case 6:
                ((LayerPosterEditActivity) this.owner).toggleRatioPanel();
                return;
            case 7:
                ((LayerPosterEditActivity) this.owner).toggleBlurPanel();
                return;
            case 8:
                ((LayerPosterEditActivity) this.owner).toggleStickerPanel();
                return;
            case 9:
                ((LayerPosterEditActivity) this.owner).finish();
                return;
            case 10: {
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                // The result comes back to the activity under requestGallery.
                GallerySelectActivity.start(activity, 1011, activity.requestGallery);
                return;
            }
            // Shows the filter panel and hides the transparency panel, then tints the filter tab's
            // icon and label orange and the transparency tab's white; case 12 does the mirror
            // image.
            case 11:
                // The onClick parameter is reused as a scratch variable for the lookups; the
                // clicked view is not read after this point.
                view = ((LayerPosterEditActivity) this.owner).findViewById(R.id.llFilterAdjustPhoto);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<LinearLayou\u2026R.id.llFilterAdjustPhoto)");
                ((LinearLayout) view).setVisibility(View.VISIBLE);
                view = ((LayerPosterEditActivity) this.owner).findViewById(R.id.llTransAdjustPhoto);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<LinearLayou\u2026(R.id.llTransAdjustPhoto)");
                ((LinearLayout) view).setVisibility(View.GONE);
                ((ImageView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.ivAdjustPhotoFilter)).setColorFilter(ResUtil.getColor(R.color.orangeCommon));
                ((TextView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.tvAdjustPhotoFilter)).setTextColor(ResUtil.getColor(R.color.orangeCommon));
                ((ImageView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.ivAdjustPhotoTrans)).setColorFilter(ResUtil.getColor(R.color.white));
                ((TextView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.tvAdjustPhotoTrans)).setTextColor(ResUtil.getColor(R.color.white));
                return;
            // Mirror of case 11: the panel case 11 shows is hidden here, the other is shown, and
            // the orange and white tints swap between the two tabs.
            case 12:
                view = ((LayerPosterEditActivity) this.owner).findViewById(R.id.llFilterAdjustPhoto);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<LinearLayou\u2026R.id.llFilterAdjustPhoto)");
                ((LinearLayout) view).setVisibility(View.GONE);
                view = ((LayerPosterEditActivity) this.owner).findViewById(R.id.llTransAdjustPhoto);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<LinearLayou\u2026(R.id.llTransAdjustPhoto)");
                ((LinearLayout) view).setVisibility(View.VISIBLE);
                ((ImageView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.ivAdjustPhotoTrans)).setColorFilter(ResUtil.getColor(R.color.orangeCommon));
                ((TextView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.tvAdjustPhotoTrans)).setTextColor(ResUtil.getColor(R.color.orangeCommon));
                ((ImageView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.ivAdjustPhotoFilter)).setColorFilter(ResUtil.getColor(R.color.white));
                ((TextView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.tvAdjustPhotoFilter)).setTextColor(ResUtil.getColor(R.color.white));
                return;
            case 13:
                ((LayerPosterEditActivity) this.owner).toggleBrushPanel();
                return;
            case 14:
                LayerPosterEditActivity._access$showTextLayout((LayerPosterEditActivity) this.owner, true);
                return;
            case 15: {
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                // The intent carries no extras; the WriteActivity result comes back to the
                // activity under requestCachedBitmap.
                activity.startActivityForResult(new Intent(activity, WriteActivity.class), activity.requestCachedBitmap);
                return;
            }
            case 16: {
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                // Falls back to screenWidth for both sides when no ratio is set, so the background
                // screen then gets a square.
                int bgWidth = savedItem != null ? savedItem.offsetX : activity.screenWidth;
                SavedItem currentItem = activity.bgItem;
                int bgHeight = currentItem != null ? currentItem.offsetY : activity.screenWidth;
                Intent intent = new Intent(activity, LayerBackgroundActivity.class);
                // The background screen receives the change flag and the current size, for example
                // 1080 and 1350 after case 21 on a 1080-wide screen.
                intent.putExtra("extra_is_change_bg", true);
                intent.putExtra("extra_bg_width", bgWidth);
                intent.putExtra("extra_bg_height", bgHeight);
                // The chosen background comes back to the activity under requestAddImage.
                activity.startActivityForResult(intent, activity.requestAddImage);
                return;
            }
            case 17:
                ((LayerPosterEditActivity) this.owner).toggleColorPanel();
                return;
            case 18:
                ((LayerPosterEditActivity) this.owner).toggleRatioPanel();
                return;
            case 19: {
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                // The dialog is stored on the activity before it is shown, and its completion goes
                // to a LayerDoneListener built on the same activity.
                activity.customSizeDialog = new CustomSizeDialog(activity, new LayerDoneListener(activity));
                activity.customSizeDialog.show();
                return;
            }
            case 20: {
                // Both offsets get screenWidth, so the background becomes square; orientation 1 is
                // passed.
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeX;
                }
                if (!activity.toggleOrientation(1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 21: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // On a 1080-wide screen this gives 1350 high (1080 * 5 / 4), passed with
                // orientation 1.
                sizeY = (sizeX * 5) / 4;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(1)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            case 22: {
                sizeX = ((LayerPosterEditActivity) ((LayerPosterEditActivity) this.owner)).screenWidth;
                // On a 1080-wide screen this gives 540 high; wider than tall, so orientation 0 is
                // passed below.
                sizeY = (sizeX * 1) / 2;
                LayerPosterEditActivity activity = (LayerPosterEditActivity) this.owner;
                SavedItem savedItem = activity.bgItem;
                if (savedItem != null) {
                    savedItem.offsetX = sizeX;
                }
                if (savedItem != null) {
                    savedItem.offsetY = sizeY;
                }
                if (!activity.toggleOrientation(0)) {
                    ((LayerPosterEditView) ((LayerPosterEditActivity) this.owner).findViewById(R.id.levPosterLayer)).initLayer(((LayerPosterEditActivity) this.owner).bgItem);
                    return;
                }
                return;
            }
            default:
                // Any actionType outside 0 to 22 lands here, and throw null raises a
                // NullPointerException at click time.
                throw null;
        }
    }
}

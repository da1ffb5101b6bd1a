/*
 * Handles the sticker package detail screen's buttons: mode 0 closes the screen, and mode 1 either
 * hands back an already downloaded package through returnUsedSticker or starts the download
 * progress through startProgressAnimation. The decision reads the activity's packageInfo on every
 * click. The activity object must be a ShopStickerDetailActivity, or the cast throws a
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollage.activity.ShopStickerDetailActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;

public final class StickerDownloadClickListener implements View.OnClickListener {

    public final int mode;
    public final Object activity;

    public StickerDownloadClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ShopStickerDetailActivity) this.activity).finish();
                return;
            case 1:
                // Already downloaded packages are returned for use; others start downloading.
                ShopStickerDetailActivity shopStickerDetailActivity = (ShopStickerDetailActivity) this.activity;
                // A null packageInfo makes every test below false, so the click starts the
                // progress animation.
                StickerPackageInfo packageInfo = shopStickerDetailActivity.packageInfo;
                // The VIP flag, then the allow-buy flag, only pick which branch runs. Each of the
                // three branches ends in the same getIsDownload test, so, for example, a
                // downloaded VIP package and a downloaded free one both call returnUsedSticker.
                if (packageInfo != null ? packageInfo.getIsNeedVip() : false) {
                    ShopStickerDetailActivity shopStickerDetailActivity2 = shopStickerDetailActivity;
                    StickerPackageInfo packageInfo2 = shopStickerDetailActivity2.packageInfo;
                    if (packageInfo2 != null ? packageInfo2.getIsDownload() : false) {
                        shopStickerDetailActivity.returnUsedSticker();
                        return;
                    } else {
                        shopStickerDetailActivity.startProgressAnimation();
                        return;
                    }
                } else {
                    ShopStickerDetailActivity shopStickerDetailActivity3 = shopStickerDetailActivity;
                    StickerPackageInfo packageInfo3 = shopStickerDetailActivity3.packageInfo;
                    if (packageInfo3 != null ? packageInfo3.getIsAllowBuy() : false) {
                        ShopStickerDetailActivity shopStickerDetailActivity4 = shopStickerDetailActivity;
                        StickerPackageInfo packageInfo4 = shopStickerDetailActivity4.packageInfo;
                        if (packageInfo4 != null ? packageInfo4.getIsDownload() : false) {
                            shopStickerDetailActivity.returnUsedSticker();
                            return;
                        } else {
                            shopStickerDetailActivity.startProgressAnimation();
                            return;
                        }
                    } else {
                        ShopStickerDetailActivity shopStickerDetailActivity5 = shopStickerDetailActivity;
                        StickerPackageInfo packageInfo5 = shopStickerDetailActivity5.packageInfo;
                        if (packageInfo5 != null ? packageInfo5.getIsDownload() : false) {
                            shopStickerDetailActivity.returnUsedSticker();
                            return;
                        } else {
                            shopStickerDetailActivity.startProgressAnimation();
                            return;
                        }
                    }
                }
            default:
                // Modes other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}

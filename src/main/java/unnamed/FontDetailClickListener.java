/*
 * Handles clicks on the font package detail screen: action 0 closes the ShopFontDetailActivity
 * held in activity, and action 1 acts on its font. For action 1 it reads the activity's
 * downloading flag and fontPackageInfo, then calls applyFont or startFontDownload on the activity.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollage.activity.ShopFontDetailActivity;
import com.syneno.photocollage.database.model.FontPackageInfo;

public final class FontDetailClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast to ShopFontDetailActivity in both branches, so any other object fails with
     * ClassCastException on click.
     */
    public final Object activity;

    public FontDetailClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ShopFontDetailActivity fontPackageDetailActivity = (ShopFontDetailActivity) activity;
                fontPackageDetailActivity.finish();
                break;
            case 1:
                ShopFontDetailActivity frontDetail = (ShopFontDetailActivity) activity;
                // While downloading is set the click is ignored, so repeated taps cannot start a
                // second download from this listener.
                if (!frontDetail.downloading) {
                    boolean isVipFont;
                    FontPackageInfo info = frontDetail.fontPackageInfo;
                    // A null fontPackageInfo counts as false for every flag, so such a click
                    // always ends in startFontDownload.
                    if (info != null) {
                        isVipFont = info.getIsNeedVip();
                    } else {
                        isVipFont = false;
                    }
                    // The VIP and purchase flags pick among three branches, and each ends the same
                    // way: applyFont when the package is downloaded, startFontDownload otherwise;
                    // a VIP font not yet downloaded starts a download.
                    if (!isVipFont) {
                        boolean isVipFont2;
                        FontPackageInfo info2 = frontDetail.fontPackageInfo;
                        if (info2 != null) {
                            isVipFont2 = info2.getIsAllowBuy();
                        } else {
                            isVipFont2 = false;
                        }
                        if (!isVipFont2) {
                            boolean isFontDownloaded;
                            FontPackageInfo info3 = frontDetail.fontPackageInfo;
                            if (info3 != null) {
                                isFontDownloaded = info3.getIsDownload();
                            } else {
                                isFontDownloaded = false;
                            }
                            if (isFontDownloaded) {
                                frontDetail.applyFont();
                                break;
                            } else {
                                frontDetail.startFontDownload();
                                break;
                            }
                        } else {
                            boolean isFontDownloaded2;
                            FontPackageInfo info4 = frontDetail.fontPackageInfo;
                            if (info4 != null) {
                                isFontDownloaded2 = info4.getIsDownload();
                            } else {
                                isFontDownloaded2 = false;
                            }
                            if (isFontDownloaded2) {
                                frontDetail.applyFont();
                                break;
                            } else {
                                frontDetail.startFontDownload();
                                break;
                            }
                        }
                    } else {
                        boolean isFontDownloaded3;
                        FontPackageInfo info5 = frontDetail.fontPackageInfo;
                        if (info5 != null) {
                            isFontDownloaded3 = info5.getIsDownload();
                        } else {
                            isFontDownloaded3 = false;
                        }
                        if (isFontDownloaded3) {
                            frontDetail.applyFont();
                            break;
                        } else {
                            frontDetail.startFontDownload();
                            break;
                        }
                    }
                }
                break;
            default:
                // Any action other than 0 or 1 raises a NullPointerException through throw null.
                throw null;
        }
    }
}

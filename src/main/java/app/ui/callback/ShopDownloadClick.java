/*
 * Handles the download button on the sticker package detail screen. When the package was not
 * synced recently, it stamps and stores a new sync time, then asks StickerDownloadManager for the
 * banner and the sticker files. Each download reports back through a callback held by the
 * activity. When the package was synced recently, it only shows the progress bar for three
 * seconds.
 */
package app.ui.callback;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.server.download.StickerDownloadManager;
import app.server.callback.ResultFinishCallback;
import app.database.manager.StickerPackageManager;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopStickerDetailActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;

public final class ShopDownloadClick implements View.OnClickListener {
    public final ShopStickerDetailActivity activity;

    @Override
    public final void onClick(View it) {
        StickerPackageInfo packageInfo = this.activity.packageInfo;
        long syncTime;
        boolean download2;
        // skip the download when the package was synced within the last ten minutes
        if (packageInfo != null && (syncTime = packageInfo.getSyncTime()) > 0L && System.currentTimeMillis() - syncTime <= 600000L) {
            // For example, a package synced five minutes ago is 300000 ms old, which is within the
            // 600000 ms window, so no download starts. A sync time of zero or less always leads to
            // a download.
            download2 = false;
        } else {
            download2 = true;
        }

        if (download2) {
            ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
            progressBar.setVisibility(View.VISIBLE);
            StickerPackageInfo info = this.activity.packageInfo;
            if (info != null) {
                // The sync time is stamped before anything is downloaded, so a second tap within
                // ten minutes takes the short path even while this download is still running.
                info.setSyncTime(System.currentTimeMillis());
            }

            // The new sync time is stored before the downloads begin.
            StickerPackageManager.getInstance().update(this.activity.packageInfo);
            StickerDownloadManager instance = StickerDownloadManager.getInstance();
            info = this.activity.packageInfo;
            String pgId;
            if (info != null) {
                pgId = info.getPgId();
            } else {
                pgId = null;
            }

            StickerPackageInfo bannerInfo = this.activity.packageInfo;
            String bannerPath;
            if (bannerInfo != null) {
                bannerPath = bannerInfo.getBannerPath();
            } else {
                bannerPath = null;
            }

            StickerPackageInfo hashInfo = this.activity.packageInfo;
            String stickerBannerHash;
            if (hashInfo != null) {
                stickerBannerHash = hashInfo.getStickerBannerHash();
            } else {
                stickerBannerHash = null;
            }

            ResultFinishCallback bannerLoadListener = this.activity.bannerCallback;
            // The banner is only requested when both the package id and the banner path are
            // non-empty; the hash may still be null.
            if (!TextUtils.isEmpty(pgId) && !TextUtils.isEmpty(bannerPath)) {
                instance.downloadBanner(0, pgId, bannerPath, stickerBannerHash, true, bannerLoadListener);
            }

            info = this.activity.packageInfo;
            if (info != null) {
                pgId = info.getPgId();
            } else {
                pgId = null;
            }

            StickerPackageInfo nameInfo = this.activity.packageInfo;
            String name;
            if (nameInfo != null) {
                name = nameInfo.getName();
            } else {
                name = null;
            }

            // The sticker download is requested without the emptiness check used for the banner.
            instance.downloadStickers(pgId, name, true, this.activity.iconDownloadCallback);
        } else {
            try {
                // This branch only gives feedback: the bar is shown and hidden three seconds later
                // by a Handler on the calling thread. Any exception thrown while doing so is
                // ignored.
                ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
                progressBar.setVisibility(View.VISIBLE);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ProgressBar progressBar = (ProgressBar) ShopDownloadClick.this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
                        progressBar.setVisibility(View.GONE);
                    }
                }, 3000L);
            } catch (Exception ignored) {
            }
        }
    }

    public ShopDownloadClick(ShopStickerDetailActivity activity) {
        this.activity = activity;
    }
}

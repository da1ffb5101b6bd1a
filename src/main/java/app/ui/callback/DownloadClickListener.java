/*
 * Handles the download button on a background package detail screen. When the package was never
 * synced or its last sync is stale, it stamps and stores a new sync time. It then starts the
 * banner download when a package id and banner path exist, and starts downloading the backgrounds.
 * Completion is reported through the activity's bannerListener and downloadListener. A tap during
 * the cool-down only shows the progress bar for three seconds and downloads nothing.
 */
package app.ui.callback;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.database.manager.BackgroundPackageDbService;
import app.server.download.BackgroundDownloadManager;
import app.server.callback.FinishCallback;
import app.storage.StoragePaths;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final ShopBackgroundDetailActivity activity;

    public DownloadClickListener(ShopBackgroundDetailActivity shopBackgroundDetailActivity) {
        this.activity = shopBackgroundDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        long syncTime;
        int i;
        BackgroundPackageInfo packageInfo = this.activity.packageInfo;
        // Sync again only when the last sync is missing or older than ten minutes
        if (packageInfo == null || (syncTime = packageInfo.getSyncTime()) <= 0 || System.currentTimeMillis() - syncTime > 600000) {
            // A null packageInfo also counts as stale, so the download path runs and every field
            // below falls back to an empty string or null.
            i = 1;
        } else {
            i = 0;
        }
        // For example, a sync 5 minutes ago gives a difference of 300000, which is not above the
        // limit, so i is 0 and only the spinner branch runs. After 11 minutes the difference is
        // 660000 and the downloads start.
        if (i != 0) {
            ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopBackgroundDetail);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopBackgroundDetail");
            progressBar.setVisibility(View.VISIBLE);
            BackgroundPackageInfo packageInfo2 = this.activity.packageInfo;
            if (packageInfo2 != null) {
                // The sync time is written and saved before any download begins. Another tap
                // within ten minutes therefore takes the spinner-only branch, even if this
                // download is still running or later fails.
                packageInfo2.setSyncTime(System.currentTimeMillis());
            }
            BackgroundPackageDbService.getInstance().update(this.activity.packageInfo);
            BackgroundDownloadManager instance = BackgroundDownloadManager.getInstance();
            BackgroundPackageInfo packageInfo3 = this.activity.packageInfo;
            String str = "";
            String pgId;
            if (packageInfo3 == null || (pgId = packageInfo3.getPgId()) == null) {
                pgId = "";
            }
            BackgroundPackageInfo packageInfo4 = this.activity.packageInfo;
            String bannerPath = packageInfo4 != null ? packageInfo4.getBannerPath() : null;
            BackgroundPackageInfo packageInfo5 = this.activity.packageInfo;
            String bgBannerHash = packageInfo5 != null ? packageInfo5.getBgBannerHash() : null;
            FinishCallback bannerListener = this.activity.bannerListener;
            // The banner is fetched only when both the package id and the banner path are
            // non-empty. It is cached under a bgBanner subfolder named by bannerPath, and
            // bgBannerHash is passed along with it.
            if (!TextUtils.isEmpty(pgId) && !TextUtils.isEmpty(bannerPath)) {
                instance.downloadResource(0, pgId, bannerPath, bgBannerHash,
                        StoragePaths.getCacheResourcePath("bgBanner" + File.separator + bannerPath, true), true, bannerListener);
            }
            BackgroundPackageInfo packageInfo6 = this.activity.packageInfo;
            String pgId2;
            if (packageInfo6 == null || (pgId2 = packageInfo6.getPgId()) == null) {
                pgId2 = "";
            }
            BackgroundPackageInfo packageInfo7 = this.activity.packageInfo;
            if (packageInfo7 != null) {
                String name = packageInfo7.getName();
                if (name != null) {
                    str = name;
                }
            }
            // The backgrounds download is requested whether or not the banner was skipped, using
            // an empty id or name when packageInfo lacks them.
            instance.downloadBackgrounds(pgId2, str, true, this.activity.downloadListener);
            return;
        }
        try {
            ProgressBar progressBar2 = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopBackgroundDetail);
            Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbShopBackgroundDetail");
            progressBar2.setVisibility(View.VISIBLE);
            // Only the spinner's visibility is touched here: it is hidden again after 3000 ms, and
            // any exception from the view lookup is swallowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ProgressBar progressBar3 = (ProgressBar) DownloadClickListener.this.activity._$_findCachedViewById(R.id.pbShopBackgroundDetail);
                    Intrinsics.checkExpressionValueIsNotNull(progressBar3, "pbShopBackgroundDetail");
                    progressBar3.setVisibility(View.GONE);
                }
            }, 3000);
        } catch (Exception unused) {
        }
    }
}

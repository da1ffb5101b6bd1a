/*
 * Handles a tap on the font package download control. When the package info is missing or its sync
 * stamp is old, it saves a new sync time and requests the banner and example downloads. For a
 * package already marked downloaded, it then deletes the local font file and fetches it again.
 * When the stamp is recent, it reuses or fetches the font file and hides the page spinner three
 * seconds later. The font file path is the cache directory path followed by fonts and the
 * package's font path.
 */
package app.ui.callback;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopFontDetailActivity;
import com.syneno.photocollage.database.model.FontPackageInfo;

import app.database.manager.FontPackageManager;
import app.server.callback.BatchFinishCallback;
import app.server.download.FontDownloader;
import app.storage.StoragePaths;
import app.util.FileUtils;
import common.helper.DrawHelper;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ShopFontDownloadClickListener implements View.OnClickListener {
    public final ShopFontDetailActivity activity;

    public ShopFontDownloadClickListener(ShopFontDetailActivity shopFontDetailActivity) {
        this.activity = shopFontDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        FontPackageInfo fontPackageInfo = this.activity.fontPackageInfo;
        long syncTime;
        // The package info is synced again only if the last sync is older than ten minutes
        if (fontPackageInfo == null || (syncTime = fontPackageInfo.getSyncTime()) <= 0 || System.currentTimeMillis() - syncTime > 600000) {
            ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopFontDetail);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopFontDetail");
            progressBar.setVisibility(View.VISIBLE);
            // The new stamp is written before update, so the stored record carries it, and a
            // repeat tap within ten minutes takes the quick branch.
            if (this.activity.fontPackageInfo != null) {
                this.activity.fontPackageInfo.setSyncTime(System.currentTimeMillis());
            }
            FontPackageManager.getInstance().update(this.activity.fontPackageInfo);
            FontDownloader instance = FontDownloader.getInstance();
            FontPackageInfo info = this.activity.fontPackageInfo;
            // Missing ids and names fall back to empty strings.
            String pgId = info != null ? info.getPgId() : null;
            if (pgId == null) {
                pgId = "";
            }
            String name = info != null ? info.getName() : null;
            if (name == null) {
                name = "";
            }
            String bannerHash = info != null ? info.getFontBannerHash() : null;
            BatchFinishCallback bannerLoadListener = this.activity.bannerLoadListener;
            // The banner request needs both id and name, since the name also forms the cache
            // folder fontBanner/<name>; the examples request below is sent even with empty values.
            if (!TextUtils.isEmpty(pgId) && !TextUtils.isEmpty(name)) {
                instance.downloadFontBanner(0, StoragePaths.getCacheResourcePath(DrawHelper.newBuilder("fontBanner").append(File.separator).append(name).toString(), true), pgId, name, bannerHash, true, bannerLoadListener);
            }
            String examplePgId = info != null ? info.getPgId() : null;
            if (examplePgId == null) {
                examplePgId = "";
            }
            String exampleName = info != null ? info.getName() : null;
            if (exampleName == null) {
                exampleName = "";
            }
            instance.downloadFontExamples(examplePgId, exampleName, true, this.activity.exampleListener);
            // Packages not marked as downloaded get no font download here.
            if (info != null && info.getIsDownload()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StoragePaths.getCacheDirPath());
                stringBuilder.append("fonts");
                stringBuilder.append(File.separator);
                stringBuilder.append(info.getFontPath());
                String fontPath = stringBuilder.toString();
                // A font file that is already downloaded is deleted and then downloaded again, so
                // the refreshed package data gets a fresh file. A missing file is downloaded too.
                if (FileUtils.INSTANCE.isExist(fontPath)) {
                    FileUtils.INSTANCE.deleteFile(fontPath);
                }
                this.activity.startFontDownload();
            }
        } else {
            try {
                ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopFontDetail);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopFontDetail");
                progressBar.setVisibility(View.VISIBLE);
                FontPackageInfo info = this.activity.fontPackageInfo;
                if (info != null && info.getIsDownload()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StoragePaths.getCacheDirPath());
                    stringBuilder.append("fonts");
                    stringBuilder.append(File.separator);
                    stringBuilder.append(info.getFontPath());
                    String fontPath = stringBuilder.toString();
                    // An existing file is not fetched again: the download bar is shown at 0, the
                    // rlUseFont background is made transparent, and startProgressAnimation plays
                    // the progress instead.
                    if (FileUtils.INSTANCE.isExist(fontPath)) {
                        ProgressBar progressBar2 = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbDownloadFont);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbDownloadFont");
                        progressBar2.setVisibility(View.VISIBLE);
                        ((RelativeLayout) this.activity._$_findCachedViewById(R.id.rlUseFont)).setBackgroundColor(0);
                        ProgressBar progressBar3 = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbDownloadFont);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar3, "pbDownloadFont");
                        progressBar3.setProgress(0);
                        this.activity.startProgressAnimation();
                    } else {
                        this.activity.startFontDownload();
                    }
                }
                // The page spinner shown above is hidden after 3000 ms, whichever path was taken.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ProgressBar progressBar = (ProgressBar) ShopFontDownloadClickListener.this.activity._$_findCachedViewById(R.id.pbShopFontDetail);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopFontDetail");
                        progressBar.setVisibility(View.GONE);
                    }
                }, 3000);
            } catch (Exception unused) {
            }
        }
    }
}

/*
 * Runs after the example scan. It refreshes the example adapter when paths were found, starts a
 * download of the font's examples when the scan reported fewer cached files than declared, and
 * then hides the progress bar.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopFontDetailActivity;
import com.syneno.photocollage.database.model.FontPackageInfo;

import app.server.download.FontDownloader;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class FontExamplesLoadedHandler<T> implements Consumer {
    public final ShopFontDetailActivity activity;

    public FontExamplesLoadedHandler(ShopFontDetailActivity shopFontDetailActivity) {
        this.activity = shopFontDetailActivity;
    }

    @Override
    public void accept(Object o) {
        Boolean bool = (Boolean) o;
        String str = "";
        // The adapter is notified only when some paths exist; with none, nothing is redrawn.
        if (this.activity.exampleUrls.size() > 0) {
            RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(bool, "needAsync");
        if (bool.booleanValue()) {
            ShopFontDetailActivity shopFontDetailActivity = this.activity;
            FontDownloader instance = FontDownloader.getInstance();
            FontPackageInfo fontPackageInfo = shopFontDetailActivity.fontPackageInfo;
            String pgId;
            // A missing package or id falls back to an empty string, as does the name held in str,
            // so the downloader receives non-null strings.
            if (fontPackageInfo == null || (pgId = fontPackageInfo.getPgId()) == null) {
                pgId = "";
            }
            FontPackageInfo fontPackageInfo2 = this.activity.fontPackageInfo;
            if (fontPackageInfo2 != null) {
                String name = fontPackageInfo2.getName();
                if (name != null) {
                    str = name;
                }
            }
            // The activity's previewListener is handed to the downloader as its callback.
            instance.downloadFontExamples(pgId, str, false, shopFontDetailActivity.previewListener);
        }
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopFontDetail);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopFontDetail");
        // The bar is hidden at once, even when a download has just been started.
        progressBar.setVisibility(View.GONE);
    }
}

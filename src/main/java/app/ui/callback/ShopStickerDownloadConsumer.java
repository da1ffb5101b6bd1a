/*
 * This Rx consumer runs with a Boolean on the sticker detail screen. It redraws the sticker list
 * if the activity holds any sticker paths. When the value is true, it starts a download of the
 * screen's sticker package, and in every case it hides the loading bar.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.server.download.StickerDownloadManager;
import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopStickerDetailActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class ShopStickerDownloadConsumer<T> implements Consumer {
    public final ShopStickerDetailActivity activity;

    public ShopStickerDownloadConsumer(ShopStickerDetailActivity shopStickerDetailActivity) {
        this.activity = shopStickerDetailActivity;
    }

    @Override
    public void accept(Object o) {
        Boolean bool = (Boolean) o;
        // The refresh happens only when paths exist and the adapter has been set.
        if (this.activity.stickerPaths.size() > 0) {
            RecyclerView.Adapter adapter = this.activity.stickerAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(bool, "needAsync");
        // A null value fails the non-null check above. When the value is true, the download uses
        // the package id and name and reports through the activity's iconUpdateCallback; if
        // packageInfo is null, both the id and the name are passed as null.
        if (bool) {
            StickerDownloadManager instance = StickerDownloadManager.getInstance();
            StickerPackageInfo stickerPackageInfo = this.activity.packageInfo;
            String str = null;
            String pgId = stickerPackageInfo != null ? stickerPackageInfo.getPgId() : null;
            StickerPackageInfo stickerPackageInfo2 = this.activity.packageInfo;
            if (stickerPackageInfo2 != null) {
                str = stickerPackageInfo2.getName();
            }
            instance.downloadStickers(pgId, str, false, this.activity.iconUpdateCallback);
        }
        // The loading bar is hidden even when no download starts.
        ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopStickerDetail");
        progressBar.setVisibility(View.GONE);
    }
}

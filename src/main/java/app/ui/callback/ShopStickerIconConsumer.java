/*
 * Handles the damage check result for one file of the sticker package shown in the shop detail
 * screen. Damaged files are deleted. A file whose path contains "icon" becomes the package's icon
 * path, but only when the stored icon path is empty or points to a missing file. Any other file
 * hides the loading spinner and is either added to the sticker path list or has its existing row
 * refreshed.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.database.manager.StickerPackageManager;
import app.util.FileUtils;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopStickerDetailActivity;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShopStickerIconConsumer<T> implements Consumer<Boolean> {
    public final String path;

    public ShopStickerIconConsumer(ShopStickerDetailActivity shopStickerDetailActivity, String str) {
        this.activity = shopStickerDetailActivity;
        this.path = str;
    }

    @Override
    public final void accept(Boolean boolean_) {
        Intrinsics.checkExpressionValueIsNotNull(boolean_, "damaged");
        if (boolean_.booleanValue()) {
            FileUtils.INSTANCE.deleteFile(this.path);
            return;
        }
        if (StringsKt.contains(this.path, "icon", false)) {
            StickerPackageInfo stickerPackageInfo = this.activity.packageInfo;
            if (stickerPackageInfo != null) {
                String iconPath = stickerPackageInfo.getIconPath();
                // A null icon path is checked as an empty string. An icon path that is non-empty
                // and exists on disk is left unchanged.
                if (TextUtils.isEmpty(iconPath) || !FileUtils.INSTANCE.isExist(iconPath == null ? "" : iconPath)) {
                    stickerPackageInfo = this.activity.packageInfo;
                    if (stickerPackageInfo != null) {
                        stickerPackageInfo.setIconPath(this.path);
                    }
                    // The package info is saved through the package manager right after its icon
                    // path changes.
                    StickerPackageManager.getInstance().update(this.activity.packageInfo);
                }
            }
        } else {
            ProgressBar progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopStickerDetail");
            // A visibility of 0 is View.VISIBLE, so the spinner is hidden when the first non-icon
            // sticker file arrives.
            if (progressBar.getVisibility() == 0) {
                progressBar = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopStickerDetail);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopStickerDetail");
                progressBar.setVisibility(View.GONE);
            }
            // A new path is appended and the whole list is refreshed. A path already present only
            // redraws its own row, so a repeated result never duplicates a sticker.
            if (!this.activity.stickerPaths.contains(this.path)) {
                this.activity.stickerPaths.add(this.path);
                RecyclerView.Adapter adapter = this.activity.stickerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                int indexOf = this.activity.stickerPaths.indexOf(this.path);
                if (indexOf > -1) {
                    RecyclerView.Adapter adapter = this.activity.stickerAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(indexOf);
                    }
                }
            }
        }
    }

    public final ShopStickerDetailActivity activity;
}

/*
 * Handles the Boolean result of loading a background package's detail screen. It refreshes the
 * shown list, may start downloading the package, and then hides the loading spinner. It reads the
 * activity's imagePaths, adapter, packageInfo and backgroundDownloadListener directly, so these
 * must be set before the value arrives.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.server.download.BackgroundDownloadManager;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundDownloadConsumer<T> implements Consumer {

    public BackgroundDownloadConsumer(final ShopBackgroundDetailActivity activity) {
        this.activity = activity;
    }

    public final ShopBackgroundDetailActivity activity;

    /**
     * Refreshes the list and, when asked to, starts downloading the package's backgrounds.
     */
    @Override
    public final void accept(Object o) {
        // The emitted value says whether the package still needs downloading; a null value fails
        // the check below.
        Boolean it = (Boolean) o;
        // The adapter is told to redraw only when there is at least one image path; with an empty
        // list it is left alone.
        if (this.activity.imagePaths.size() > 0) {
            RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        Intrinsics.checkExpressionValueIsNotNull(it, "needAsync");
        String pgId;

        if (it) {
            ShopBackgroundDetailActivity detail = this.activity;
            String groupName = "";
            BackgroundPackageInfo packageInfo = this.activity.packageInfo;
            // A missing package or id falls back to an empty id, and a missing name falls back to
            // an empty group name, so the download call never receives null.
            if (packageInfo == null || (pgId = packageInfo.getPgId()) == null) {
                pgId = "";
            }

            packageInfo = this.activity.packageInfo;
            if (packageInfo != null) {
                String name = packageInfo.getName();
                if (name != null) {
                    groupName = name;
                }
            }
            // Progress and completion of the download are reported to the activity's own listener.
            BackgroundDownloadManager.getInstance().downloadBackgrounds(pgId, groupName, false, detail.backgroundDownloadListener);
        }

        // The spinner is hidden in every case, whether or not a download was started.
        ProgressBar pbShopBackgroundDetail = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbShopBackgroundDetail);
        Intrinsics.checkExpressionValueIsNotNull(pbShopBackgroundDetail, "pbShopBackgroundDetail");
        pbShopBackgroundDetail.setVisibility(View.GONE);
    }
}

package listener;

import android.view.View;

import com.syneno.photocollage.activity.ShopBackgroundDetailActivity;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;

/**
 * Index 0 closes the background detail screen. Index 1 returns a downloaded package for use, and
 * otherwise starts the download progress.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final ShopBackgroundDetailActivity activity;

    public IndexedClickListener(int index, ShopBackgroundDetailActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The index is fixed when the listener is built, so each button gets its own instance with
        // its own index.
        switch (this.index) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // A null packageInfo counts as not downloaded.
                BackgroundPackageInfo packageInfo = this.activity.packageInfo;
                if (packageInfo != null ? packageInfo.getIsDownload() : false) {
                    this.activity.finishWithResult();
                } else {
                    this.activity.showDownloadProgress();
                }
                return;
            default:
                // Any index other than 0 or 1 ends here in a NullPointerException, because that is
                // what throw null raises.
                throw null;
        }
    }
}

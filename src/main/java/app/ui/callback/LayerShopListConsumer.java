/*
 * Receives the locally stored background list for the layer background screen. When it is
 * non-empty, it hides the progress bar, shows the list, starts loading packages and caches the
 * list. When it is empty, it only starts loading packages and leaves the progress bar visible. A
 * destroyed activity is skipped, and exceptions from this work are caught and dropped.
 */
package app.ui.callback;

import android.view.View;
import android.widget.ProgressBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerBackgroundActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LayerShopListConsumer<T> implements Consumer {

    @Override
    public final void accept(Object object) {
        List list = (List) object;
        try {
            // The destroyed flag keeps the consumer from touching views and the manager after the
            // screen has gone.
            if (!this.activity.destroyed) {
                if (list != null && list.size() > 0) {
                    ProgressBar pbLayerShopBgs = (ProgressBar) this.activity._$_findCachedViewById(R.id.pbLayerShopBgs);
                    Intrinsics.checkExpressionValueIsNotNull(pbLayerShopBgs, "pbLayerShopBgs");
                    pbLayerShopBgs.setVisibility(View.GONE);

                    // The list is shown before packages are requested and cached afterwards. This
                    // order keeps local items visible while loading runs.
                    LayerBackgroundActivity.addLocalListToShow(this.activity, list);
                    this.activity.downloadManager.loadPackages(0, this.activity.packageCallback);
                    LayerBackgroundActivity.addListToCache(this.activity, list);
                } else {
                    // A null or empty list still triggers package loading, so remote packages can
                    // fill the screen.
                    this.activity.downloadManager.loadPackages(0, this.activity.packageCallback);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public LayerShopListConsumer(LayerBackgroundActivity activity) {
        this.activity = activity;
    }

    public final LayerBackgroundActivity activity;
}

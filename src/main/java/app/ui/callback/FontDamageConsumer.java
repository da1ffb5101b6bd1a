/*
 * Handles the damaged flag for one downloaded font example file. Damaged files are deleted. Intact
 * ones are added to the shop font detail activity's example URL list, and the list adapter is
 * refreshed.
 */
package app.ui.callback;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;
import com.syneno.photocollage.activity.ShopFontDetailActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FontDamageConsumer<T> implements Consumer {
    public final ShopFontDetailActivity activity;
    public final String filePath;

    public FontDamageConsumer(ShopFontDetailActivity shopFontDetailActivity, String filePath) {
        this.activity = shopFontDetailActivity;
        this.filePath = filePath;
    }

    @Override
    public void accept(Object damaged) {
        // The value must be a Boolean, as emitted by a damaged-image check; any other type fails
        // the cast below.
        Intrinsics.checkExpressionValueIsNotNull(damaged, "damaged");
        if (((Boolean) damaged).booleanValue()) {
            FileUtils.INSTANCE.deleteFile(this.filePath);
        } else if (!this.activity.exampleUrls.contains(this.filePath)) {
            this.activity.exampleUrls.add(this.filePath);
            RecyclerView.Adapter adapter = this.activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Handles the result of a damaged-image check for a downloaded font example image. A damaged file
 * is deleted. Otherwise the activity's progress bar is hidden and the path is matched against the
 * activity's exampleUrls. A path already in the list gets its adapter row redrawn, while a new
 * path is appended and the whole adapter is refreshed. It changes views and the adapter, so it
 * must receive its value on the main thread.
 */
package app.ui.callback;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.ShopFontDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.FileUtils;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FontSyncConsumer<T> implements Consumer<Boolean> {
    public final ShopFontDetailActivity activity;
    public final String path;

    @Override
    public void accept(Boolean bool) {
        Intrinsics.checkExpressionValueIsNotNull(bool, "damaged");
        // True means damaged: the file is removed and the list is left alone, so no broken example
        // is shown.
        if (bool.booleanValue()) {
            FileUtils.INSTANCE.deleteFile(path);
            return;
        }
        ProgressBar progressBar = (ProgressBar) activity._$_findCachedViewById(R.id.pbShopFontDetail);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbShopFontDetail");
        // The bar is hidden only while it is still visible, so repeated results just leave it
        // gone.
        if (progressBar.getVisibility() == View.VISIBLE) {
            ProgressBar progressBar2 = (ProgressBar) activity._$_findCachedViewById(R.id.pbShopFontDetail);
            Intrinsics.checkExpressionValueIsNotNull(progressBar2, "pbShopFontDetail");
            progressBar2.setVisibility(View.GONE);
        }
        // Logs each known example URL and then the downloaded path, so the two can be compared in
        // the log.
        Iterator<String> it = activity.exampleUrls.iterator();
        while (it.hasNext()) {
            Log.d("Sync Font", "Sync Font origin example " + ((String) it.next()));
        }
        Log.d("Sync Font", "Sync Font download example " + path);
        ArrayList<String> arrayList = activity.exampleUrls;
        int i = 0;
        // Counts the entries equal to path. An ArrayList is always a Collection, so only emptiness
        // decides whether the loop runs. For exampleUrls [a, b, a] and path a, the count is 2.
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator<String> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                if (Intrinsics.areEqual(it2.next(), path)) {
                    i++;
                    // Overflow guard kept from the Kotlin count helper; it throws if the count
                    // wraps negative.
                    if (i < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        if (i > 0) {
            // Any match means the path is already listed. indexOf gives the first position, and
            // only that row is redrawn: for [a, b, a] and path a, row 0 is refreshed.
            int indexOf = activity.exampleUrls.indexOf(path);
            if (indexOf > -1) {
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(indexOf);
                    return;
                }
                return;
            }
            return;
        }
        // A new path is appended at the end and the whole adapter redrawn. With a null adapter the
        // list still grows, but nothing is redrawn yet.
        activity.exampleUrls.add(path);
        RecyclerView.Adapter adapter2 = activity.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    public FontSyncConsumer(ShopFontDetailActivity shopFontDetailActivity, String str) {
        this.activity = shopFontDetailActivity;
        this.path = str;
    }
}

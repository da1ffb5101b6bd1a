/*
 * Adds one package tab to a sticker scroll layout for each emitted IdLabel. It inflates the tab
 * through the layout's createPackageView and appends the resulting holder to stickerPgViewList. It
 * then adds the holder's root view to the tab container and asks the pager adapter to refresh.
 */
package app.sticker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.model.IdLabel;

import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout.PackageViewHolder;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AddLayoutConsumer<T> implements Consumer<IdLabel> {

    public final StickerScrollLayout layout;

    public AddLayoutConsumer(StickerScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void accept(IdLabel it) {

        try {
            LayoutInflater layoutInflater = LayoutInflater.from(layout.getContext());
            StickerScrollLayout stickerScrollLayout = layout;
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
            // The list size before the add is the new tab's index, so tabs are numbered 0, 1, 2 in
            // arrival order.
            PackageViewHolder packageViewHolder = stickerScrollLayout.createPackageView(layoutInflater, layout.stickerPgViewList.size(), it);

            // A null holder adds nothing and skips the adapter refresh.
            if (packageViewHolder != null) {
                layout.stickerPgViewList.add(packageViewHolder);
                View view = packageViewHolder.rootView;
                if (view != null) {
                    // The root view is only shown when both it and the container exist, but the
                    // holder is still listed.
                    LinearLayout linearLayout = layout.stickerPgContainer;
                    if (linearLayout != null) {
                        linearLayout.addView(view);
                    }
                }

                PagerAdapter pagerAdapter = layout.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception ex) {

        }
    }
}

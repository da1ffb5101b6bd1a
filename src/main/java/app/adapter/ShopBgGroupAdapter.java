/*
 * Shows background groups as rows, each a title above a horizontal list of that group's
 * thumbnails. Binding sets the group name, or "Background" as a fallback, and hides the badge. It
 * then gives the row's inner RecyclerView a new horizontal layout manager and a new ShopBgAdapter
 * over a copy of the group's items. Every inner adapter gets the same selectListener, so a tap on
 * a thumbnail in any group reaches one callback with its SavedItem.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.CustomRecyclerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.image.core.analysis.ImageUtils;
import app.editor.listener.ClickCallback;
import app.model.ProjectEntry;
import kotlin.jvm.internal.Intrinsics;
import common.helper.DrawHelper;

public final class ShopBgGroupAdapter extends RecyclerView.Adapter {
    public ArrayList<ProjectEntry> groups = new ArrayList<>();
    public Context context;
    public ClickCallback selectListener;

    /**
     * A null group list throws; the context and callback may be null.
     */
    public ShopBgGroupAdapter(Context context2, ArrayList<ProjectEntry> arrayList, ClickCallback clickCallback) {
        super();
        if (arrayList != null) {
            this.context = context2;
            this.groups = arrayList;
            this.selectListener = clickCallback;
            return;
        }
        Intrinsics.checkNotNullParameter(arrayList, "shopBgs");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupHolder groupHolder = (GroupHolder) viewHolder;
        if (groupHolder != null) {
            ProjectEntry projectEntry = (ProjectEntry) this.groups.get(i);
            String str = null;
            if (projectEntry != null) {
                str = projectEntry.name;
            }
            String str2 = "Background";
            // TextUtils.isEmpty covers both null and empty names.
            if (TextUtils.isEmpty(str)) {
                str = str2;
            }
            TextView textView = groupHolder.titleView;
            Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvItemBgPgName");
            textView.setText(str);
            // Without a context only the title is bound, and the inner list is left unchanged.
            if (this.context != null) {
                ImageView imageView = groupHolder.vipBadge;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivVipShopBg");
                imageView.setVisibility(View.GONE);
                LinearLayoutManager customRecyclerLayoutManager = new CustomRecyclerLayoutManager(this.context);
                // 0 is LinearLayoutManager.HORIZONTAL.
                customRecyclerLayoutManager.setOrientation(0);
                RecyclerView recyclerView = groupHolder.detailList;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "holder.rvBgDetail");
                recyclerView.setLayoutManager(customRecyclerLayoutManager);
                Context context2 = this.context;
                if (context2 != null) {
                    // If the entry or its items are null, the row gets the new layout manager but
                    // no new adapter.
                    if (projectEntry != null) {
                        List items = projectEntry.items;
                        if (items != null) {
                            // The items are copied, so the inner adapter holds a list separate
                            // from the group's own list.
                            ArrayList arrayList2 = new ArrayList<>(items);
                            // The inner width is the screen width less 40 dp, split into 3
                            // columns. For example, 1080 px less 120 px gives 960, so cells are
                            // 320 px wide.
                            ShopBgAdapter shopBgAdapter = new ShopBgAdapter(context2, arrayList2, ImageUtils.getScreenWidth() - ImageUtils.dpToPx(40), 3, this.selectListener);
                            RecyclerView recyclerView2 = groupHolder.detailList;
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "holder.rvBgDetail");
                            recyclerView2.setAdapter(shopBgAdapter);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(groupHolder, "holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // The inflated layout holds the title, the badge and the inner list that the
            // GroupHolder looks up.
            View view = DrawHelper.inflate(viewGroup, R.layout.item_layer_bg_outer, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new GroupHolder(view);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public RecyclerView detailList;
        public TextView titleView;
        public ImageView vipBadge;

        public GroupHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvItemBgPgName);
            this.detailList = (RecyclerView) view.findViewById(R.id.rvBgDetail);
            this.vipBadge = (ImageView) view.findViewById(R.id.ivVipShopBg);
        }
    }
}

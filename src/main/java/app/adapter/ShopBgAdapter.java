/*
 * Shows background thumbnails from SavedItem entries in fixed-size cells. The constructor works
 * out the cell size once from the container width and column count, and each bind applies it. Each
 * bind also loads the item's file with Glide when it exists, or a placeholder otherwise, and
 * attaches a ShopBgClickListener that hands the item to the shared ClickCallback.
 * ShopBgGroupAdapter creates one of these for each group row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import java.util.ArrayList;

import app.image.core.analysis.ImageUtils;
import app.editor.listener.ClickCallback;
import app.model.SavedItem;
import app.util.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import common.helper.DrawHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ShopBgAdapter extends RecyclerView.Adapter {
    public ArrayList<SavedItem> backgrounds = new ArrayList<>();
    public int columnCount = 4;
    public Context context;
    public int containerWidth;
    public int itemSize;
    public ClickCallback selectListener;

    public static final class ShopBgHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;

        public ShopBgHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.rlItemLayerShopBg);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivItemLayerShopBg);
        }
    }

    @Override
    public int getItemCount() {
        return this.backgrounds.size();
    }

    /**
     * i is the container width in pixels and i2 the column count; a null context throws.
     */
    public ShopBgAdapter(Context context2, ArrayList<SavedItem> arrayList, int i, int i2, ClickCallback clickCallback) {
        super();
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            throw null;
        }
        this.context = context2;
        this.backgrounds = arrayList;
        this.selectListener = clickCallback;
        this.containerWidth = i;
        this.columnCount = i2;
        // itemSize is still 0 at this point in every construction, so the size is always computed.
        // Example: a width of 1040 and 3 columns give 346. A width of 0 or less falls back to the
        // screen width divided by the column count.
        if (this.itemSize == 0) {
            if (i > 0) {
                this.itemSize = i / i2;
            } else {
                this.itemSize = ImageUtils.getScreenWidth() / this.columnCount;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShopBgHolder shopBgHolder = (ShopBgHolder) viewHolder;
        if (shopBgHolder == null) {
            Intrinsics.checkNotNullParameter(shopBgHolder, "holder");
            throw null;
        }
        // Cells are itemSize wide and 20 px taller, with 4 dp top and bottom margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize + 20);
        layoutParams.topMargin = ImageUtils.dpToPx(4);
        layoutParams.bottomMargin = ImageUtils.dpToPx(4);
        RelativeLayout container = shopBgHolder.container;
        Intrinsics.checkExpressionValueIsNotNull(container, "holder.rlItemLayerShopBg");
        container.setLayoutParams(layoutParams);
        // Holder for the item, read later by the click listener
        Ref.ObjectRef backgroundRef = new Ref.ObjectRef<>();
        SavedItem savedItem = this.backgrounds.get(i);
        // A fresh Ref is made on every bind, so a recycled row's listener reports the item it now
        // shows.
        backgroundRef.element = savedItem;
        String str;
        // A null item or null name leaves the path as an empty string rather than null before the
        // existence check.
        if (savedItem == null || (str = savedItem.name) == null) {
            str = "";
        }
        if (FileUtils.INSTANCE.isExist(str)) {
            Context context2 = this.context;
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Glide loads the file at this path asynchronously into the thumbnail.
            RequestBuilder asDrawable = Glide.with(context2).asDrawable().load(str);
            Intrinsics.checkExpressionValueIsNotNull(asDrawable.into(shopBgHolder.thumbnail),
                    "Glide.with(context!!).lo\u2026holder.ivItemLayerShopBg)");
        } else {
            // The placeholder also replaces any image left over from a recycled row.
            shopBgHolder.thumbnail.setImageResource(R.drawable.ic_image);
        }
        shopBgHolder.container.setOnClickListener(new ShopBgClickListener(this, backgroundRef));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        View view = DrawHelper.inflate(viewGroup, R.layout.item_layer_shop_bg, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new ShopBgHolder(view);
    }
}

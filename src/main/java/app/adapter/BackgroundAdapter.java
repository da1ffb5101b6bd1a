/*
 * Shows a grid of background images, with each path in the list bound to one square cell. The
 * constructor fixes the cell size once, dividing the grid width (or the screen width when no grid
 * width is given) by the column count. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder sizes the cell and loads the image with Glide, falling back to a stock icon
 * when the file is absent.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.image.core.analysis.ImageUtils;
import app.util.FileUtils;
import common.helper.DrawHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Columns per row; the constructor overwrites this default, and a value of zero makes the
     * width division throw ArithmeticException.
     */
    public int columnCount = 4;
    /**
     * May be null; binding then falls back to the application context from
     * AppApplication.instance.
     */
    public Context context;
    public int gridWidth = 0;
    public ArrayList<String> backgroundList = new ArrayList<>();
    /**
     * Side of each square cell in pixels, computed once in the constructor and reused for every
     * bound row, so later changes to gridWidth or columnCount do not resize cells.
     */
    public int itemWidth;

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout backgroundItemLayout;
        public ImageView backgroundImage;

        public BackgroundViewHolder(View view) {
            super(view);
            this.backgroundItemLayout = (RelativeLayout) view.findViewById(R.id.rlShopBackgroundItem);
            this.backgroundImage = (ImageView) view.findViewById(R.id.ivItemShopBackground);
        }
    }

    public BackgroundAdapter(Context context2, ArrayList<String> arrayList, int gridWidth, int columnCount) {
        // The list is kept by reference, not copied, so changes the caller makes later show up on
        // the next bind; a null list is rejected with an exception.
        if (arrayList != null) {
            this.context = context2;
            this.backgroundList = arrayList;
            this.gridWidth = gridWidth;
            this.columnCount = columnCount;
            if (this.itemWidth == 0) {
                if (gridWidth > 0) {
                    // Example: gridWidth 1080 with 4 columns gives 270-pixel cells; integer
                    // division drops any remainder.
                    this.itemWidth = gridWidth / this.columnCount;
                } else {
                    this.itemWidth = ImageUtils.getScreenWidth() / this.columnCount;
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "backgroundList");
            throw null;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.backgroundList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder != null) {
            BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) viewHolder;
            // Each cell is itemWidth square with 16dp above and below, set on every bind so a
            // recycled view never keeps parameters from another row.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth);
            layoutParams.topMargin = ImageUtils.dpToPx(16);
            layoutParams.bottomMargin = ImageUtils.dpToPx(16);
            RelativeLayout relativeLayout = backgroundViewHolder.backgroundItemLayout;
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "holder.rlShopBackgroundItem");
            relativeLayout.setLayoutParams(layoutParams);
            Object obj = this.backgroundList.get(i);
            Intrinsics.checkExpressionValueIsNotNull(obj, "listBackgrounds[position]");
            String path = (String) obj;
            // Only an existing file is loaded from its path; otherwise the ic_image drawable is
            // requested, so a missing file still replaces the recycled image when a context is
            // available.
            if (FileUtils.INSTANCE.isExist(path)) {
                Context context2 = this.context;
                // Without an adapter context the application context is used; if neither exists
                // the row gets no load request.
                if (context2 == null) {
                    AppApplication noApp = AppApplication.NO_APP;
                    context2 = AppApplication.instance;
                    if (context2 != null) {
                        context2 = context2.getApplicationContext();
                    }
                }
                if (context2 != null) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context2).asDrawable();
                    requestBuilder = requestBuilder.load(path);
                    requestBuilder.into(backgroundViewHolder.backgroundImage);
                    return;
                }
                return;
            }
            Context context3 = this.context;
            if (context3 == null) {
                AppApplication noApp2 = AppApplication.NO_APP;
                context3 = AppApplication.instance;
                if (context3 != null) {
                    context3 = context3.getApplicationContext();
                }
            }
            if (context3 != null) {
                Glide.with(context3).load(Integer.valueOf(R.drawable.ic_image)).into(backgroundViewHolder.backgroundImage);
            }
        } else {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View view = DrawHelper.inflate(viewGroup, R.layout.item_shop_background, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new BackgroundViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }
}

/*
 * Shows a two-level list of background choices: a root list of EditOptions, and child lists found
 * in groupedItems under a group item's label. displayItems holds the level on screen and setData
 * replaces it, while items keeps the root list for going back. Each bind resets the tile, then
 * draws it by mode: 1 a solid color from index, 2 a drawable resource id from index, 3 a gradient
 * from filter, 4 an image path from tag, 5 an add tile. A hidden item draws a back arrow instead,
 * and taps go to BackgroundClickListener, which changes level or calls BackgroundListener.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;
import app.text.GradientStyle;
import app.model.EditOptions;
import app.util.ResUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.ItemGradientView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackgroundAdapter2 extends RecyclerView.Adapter {
    /**
     * The group item opened most recently; its flipped flag is passed on when an image of mode 4
     * is chosen.
     */
    public EditOptions selectedItem;
    public BackgroundListener listener;
    public Context context;
    /**
     * The root list, kept by reference; a tap on the back tile restores the display from it.
     */
    public ArrayList<EditOptions> items = new ArrayList<>();
    /**
     * Child lists keyed by a group item's label.
     */
    public Map<String, ArrayList<EditOptions>> groupedItems = new LinkedHashMap<>();
    /**
     * A separate list whose contents setData replaces, so changing what is shown never alters
     * items or the grouped lists.
     */
    public ArrayList<EditOptions> displayItems = new ArrayList<>();
    /**
     * Side length in pixels of the square that gradient thumbnails are drawn into.
     */
    public int thumbSize = ImageUtils.dpToPx(50);
    /**
     * Set by BackgroundClickListener when switching between the root list and a child list.
     */
    public boolean isRoot = true;
    /**
     * Path of the most recently chosen image of mode 4; it is cleared when a color, drawable or
     * gradient is chosen.
     */
    public String selectedPath;
    public boolean isSelected;
    public String selectedName;

    public static final class BackgroundHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ItemGradientView gradientView;
        public ImageView imageView;
        public ImageView backImageView;
        public ImageView vipBadge;
        public ImageView addBgView;

        public BackgroundHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.cvItemBackground);
            this.imageView = (ImageView) view.findViewById(R.id.ivItemBackground);
            this.backImageView = (ImageView) view.findViewById(R.id.ivBack);
            this.gradientView = (ItemGradientView) view.findViewById(R.id.igvItemGradient);
            this.vipBadge = (ImageView) view.findViewById(R.id.ivVip);
            this.addBgView = (ImageView) view.findViewById(R.id.ivItemAddBg);
        }
    }

    public interface BackgroundListener {
        void onAddClick();

        void onParentClick();

        void onSetBgImagePathClick(String path, boolean flag, boolean fromUser, boolean allowUnlock);

        void onSetColorClick(int color);

        void onSetGradientClick(GradientStyle gradientStyle);

        void onSetImageClick(int resId, boolean flag);
    }

    /**
     * context must be non-null, or checkNotNullParameter throws. list must also be non-null
     * because addAll reads it. displayItems starts with a copy of the root list's elements.
     */
    public BackgroundAdapter2(Context context, ArrayList<EditOptions> list, Map<String, ArrayList<EditOptions>> map, BackgroundListener backgroundListener) {
        if (context != null) {
            this.context = context;
            this.items = list;
            this.groupedItems = map;
            this.displayItems.addAll(list);
            this.listener = backgroundListener;
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public int getItemCount() {
        ArrayList<EditOptions> list = this.displayItems;
        return list != null ? list.size() : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            BackgroundHolder backgroundHolder = (BackgroundHolder) viewHolder;
            // ObjectRef holds the bound item so that the click listener made below reads this
            // bind's item.
            ObjectRef objectRef = new ObjectRef();
            Object obj = this.displayItems.get(position);
            Intrinsics.checkExpressionValueIsNotNull(obj, "listBackground.get(position)");
            objectRef.element = (EditOptions) obj;
            StringBuilder logText = new StringBuilder("Background Item ");
            logText.append(((EditOptions) objectRef.element).label);
            logText.append(", isVip ");
            logText.append(((EditOptions) objectRef.element).visible);
            logText.append(", isUnlocked ");
            logText.append(((EditOptions) objectRef.element).locked);
            logText.append(", isAllowUnlock ");
            logText.append(((EditOptions) objectRef.element).flipped);
            Log.d("Background Item", logText.toString());
            ImageView imageView = backgroundHolder.imageView;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivItemBackground");
            // Every optional view is hidden and the card color reset first because holders are
            // recycled. Without this step, a tile would keep the image, gradient or add icon of
            // the item it showed before.
            imageView.setVisibility(View.GONE);
            ImageView backImageView = backgroundHolder.backImageView;
            Intrinsics.checkExpressionValueIsNotNull(backImageView, "holder.ivBack");
            backImageView.setVisibility(View.GONE);
            ItemGradientView itemGradientView = backgroundHolder.gradientView;
            Intrinsics.checkExpressionValueIsNotNull(itemGradientView, "holder.igvItemGradient");
            itemGradientView.setVisibility(View.GONE);
            ImageView vipImageView = backgroundHolder.vipBadge;
            Intrinsics.checkExpressionValueIsNotNull(vipImageView, "holder.ivVip");
            vipImageView.setVisibility(View.GONE);
            backgroundHolder.cardView.setCardBackgroundColor(ResUtil.getColor(R.color.colorItemBg));
            ImageView addBgImageView = backgroundHolder.addBgView;
            Intrinsics.checkExpressionValueIsNotNull(addBgImageView, "holder.ivItemAddBg");
            addBgImageView.setVisibility(View.GONE);
            EditOptions item = (EditOptions) objectRef.element;
            int mode = item.mode;
            // Mode 1: index is itself a color, painted onto the card.
            if (mode == 1) {
                backgroundHolder.cardView.setCardBackgroundColor(item.index);
            } else if (mode == 2) {
                // A hidden item is the back tile: it draws only the back icon, and tapping it
                // returns to the root list.
                if (item.hidden) {
                    ImageView backIcon = backgroundHolder.backImageView;
                    Intrinsics.checkExpressionValueIsNotNull(backIcon, "holder.ivBack");
                    backIcon.setVisibility(View.VISIBLE);
                } else {
                    // With no context the bind ends here, before the tile's click listener is set.
                    if (this.context == null) {
                        return;
                    }
                    // Mode 2: index is passed to Glide as a resource id.
                    Glide.with(this.context).load(Integer.valueOf(((EditOptions) objectRef.element).index)).into(backgroundHolder.imageView);
                    ImageView shownImage = backgroundHolder.imageView;
                    Intrinsics.checkExpressionValueIsNotNull(shownImage, "holder.ivItemBackground");
                    shownImage.setVisibility(View.VISIBLE);
                }
            } else if (mode == 3) {
                if (item.hidden) {
                    ImageView backIcon = backgroundHolder.backImageView;
                    Intrinsics.checkExpressionValueIsNotNull(backIcon, "holder.ivBack");
                    backIcon.setVisibility(View.VISIBLE);
                } else {
                    GradientStyle gradientStyle = item.filter;
                    if (gradientStyle != null) {
                        int size = this.thumbSize;
                        // setRectInfo is called on the item's own GradientStyle, which is the same
                        // object a later tap passes to onSetGradientClick.
                        gradientStyle.setRectInfo(0.0f, 0.0f, size, size);
                    }
                    backgroundHolder.gradientView.setGradientData(gradientStyle);
                    ItemGradientView shownGradient = backgroundHolder.gradientView;
                    Intrinsics.checkExpressionValueIsNotNull(shownGradient, "holder.igvItemGradient");
                    shownGradient.setVisibility(View.VISIBLE);
                }
            } else if (mode == 4) {
                if (item.hidden) {
                    ImageView backIcon = backgroundHolder.backImageView;
                    Intrinsics.checkExpressionValueIsNotNull(backIcon, "holder.ivBack");
                    backIcon.setVisibility(View.VISIBLE);
                } else {
                    // Mode 4: tag is a file path. Memory and disk caches are skipped so the file
                    // is read again on each bind, and ic_image is shown if loading fails.
                    BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                    requestOptions.error(R.drawable.ic_image).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    if (this.context == null) {
                        return;
                    }
                    Glide.with(this.context).load(((EditOptions) objectRef.element).tag).apply(requestOptions).into(backgroundHolder.imageView);
                    ImageView shownImage = backgroundHolder.imageView;
                    Intrinsics.checkExpressionValueIsNotNull(shownImage, "holder.ivItemBackground");
                    shownImage.setVisibility(View.VISIBLE);
                    boolean vip = ((EditOptions) objectRef.element).visible;
                }
            } else if (mode == 5) {
                // Mode 5: the add tile, showing the add icon on an orange card.
                ImageView addBgIcon = backgroundHolder.addBgView;
                Intrinsics.checkExpressionValueIsNotNull(addBgIcon, "holder.ivItemAddBg");
                addBgIcon.setVisibility(View.VISIBLE);
                backgroundHolder.cardView.setCardBackgroundColor(ResUtil.getColor(R.color.orangeCommon));
            }
            backgroundHolder.cardView.setOnClickListener(new BackgroundClickListener(this, objectRef));
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }

    /**
     * list must be non-null. Its elements are copied into displayItems and every row is redrawn;
     * passing items or a grouped list leaves that list unchanged.
     */
    public final void setData(ArrayList<EditOptions> list) {
        if (list != null) {
            this.displayItems.clear();
            this.displayItems.addAll(list);
            notifyDataSetChanged();
            return;
        }
        Intrinsics.checkNotNullParameter(list, "list");
        throw null;
    }
}

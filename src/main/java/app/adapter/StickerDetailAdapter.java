/*
 * Shows a grid of sticker images as square cells whose pixel size is worked out once in the
 * constructor from the column width or the screen width. With spacing 10 each entry is an asset
 * file name; otherwise it is a path, and an empty entry draws an add-image card. In path mode the
 * cell at selectedIndex, except position 0, shows a delete button. Cell taps and delete taps both
 * go to StickerChoiceClickListener with codes 0 and 1, and long presses go to
 * StickerLongClickListener, each given the bound position.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;
import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StickerChoiceClickListener;

import java.util.ArrayList;
import java.util.List;

public final class StickerDetailAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> iconList = new ArrayList<>();
    public StickerDetailCallback listener;
    /**
     * Divides the width into cells, so it must be non-zero or the size division throws.
     */
    public int columnCount = 5;
    public int columnWidth;
    public int spacing = 10;
    public boolean showDelete;
    public int itemSize;
    /**
     * -1 matches no position, so no delete button shows until this is set.
     */
    public int selectedIndex = -1;

    public static final class StickerDetailHolder extends RecyclerView.ViewHolder {
        public RelativeLayout deleteLayout;
        public RelativeLayout itemLayout;
        public CardView addImageLayout;
        public ImageView imageView;

        public StickerDetailHolder(View view) {
            super(view);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.rlItemSticker);
            this.imageView = (ImageView) view.findViewById(R.id.ivItemStickerDetail);
            this.addImageLayout = (CardView) view.findViewById(R.id.cvAddCustomImage);
            this.deleteLayout = (RelativeLayout) view.findViewById(R.id.rlDeleteImage);
        }
    }

    public interface StickerDetailCallback {
        void onStickerLongClick(int position);
    }

    /**
     * context and list must be non-null; each is checked by checkNotNullParameter, which throws.
     */
    public StickerDetailAdapter(Context context, List<String> list, StickerDetailCallback callback, int columnWidth, int columnCount, int spacing, boolean showDelete) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (list != null) {
            this.context = context;
            this.iconList = list;
            this.listener = callback;
            this.columnCount = columnCount;
            this.columnWidth = columnWidth;
            this.spacing = spacing;
            this.showDelete = showDelete;
            // itemSize is still 0 here, so this always runs. For example, columnWidth 1000 with
            // columnCount 5 gives 200 px cells, and columnWidth 0 falls back to the screen width,
            // 1080 / 5 = 216. Integer division drops any remainder.
            if (this.itemSize == 0) {
                if (this.columnWidth > 0) {
                    this.itemSize = this.columnWidth / this.columnCount;
                } else {
                    this.itemSize = ImageUtils.getScreenWidth() / this.columnCount;
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(list, "iconList");
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        return this.iconList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker_detail, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new StickerDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            StickerDetailHolder stickerDetailHolder = (StickerDetailHolder) viewHolder;
            RelativeLayout.LayoutParams layoutParams;
            // Cells are square, with itemSize on both sides.
            layoutParams = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
            RelativeLayout itemLayout = stickerDetailHolder.itemLayout;
            Intrinsics.checkExpressionValueIsNotNull(itemLayout, "holder.rlItemSticker");
            itemLayout.setLayoutParams(layoutParams);
            CardView addImageLayout = stickerDetailHolder.addImageLayout;
            Intrinsics.checkExpressionValueIsNotNull(addImageLayout, "holder.cvAddCustomImage");
            // The add card and delete button are hidden and the image shown first, because holders
            // are reused and an earlier bind may have changed them.
            addImageLayout.setVisibility(View.GONE);
            RelativeLayout deleteLayout = stickerDetailHolder.deleteLayout;
            Intrinsics.checkExpressionValueIsNotNull(deleteLayout, "holder.rlDeleteImage");
            deleteLayout.setVisibility(View.GONE);
            ImageView imageView = stickerDetailHolder.imageView;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivItemStickerDetail");
            imageView.setVisibility(View.VISIBLE);
            // spacing 10 means the icons are bundled assets
            if (this.spacing == 10) {
                String assetPath = new StringBuilder("file:///android_asset/").append(this.iconList.get(position)).toString();
                Context context = this.context;
                if (context == null) {
                    return;
                }
                Intrinsics.checkExpressionValueIsNotNull(Glide.with(context).load(assetPath).into(stickerDetailHolder.imageView), "Glide.with(context?:retu\u2026lder.ivItemStickerDetail)");
            } else {
                String path = this.iconList.get(position);
                // A null or empty entry is the add-image slot: it shows the add card instead of an
                // image.
                if (TextUtils.isEmpty(path)) {
                    CardView addLayout = stickerDetailHolder.addImageLayout;
                    Intrinsics.checkExpressionValueIsNotNull(addLayout, "holder.cvAddCustomImage");
                    addLayout.setVisibility(View.VISIBLE);
                    ImageView stickerImage = stickerDetailHolder.imageView;
                    Intrinsics.checkExpressionValueIsNotNull(stickerImage, "holder.ivItemStickerDetail");
                    stickerImage.setVisibility(View.GONE);
                } else {
                    Context context = this.context;
                    if (context == null) {
                        return;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(Glide.with(context).load(path).into(stickerDetailHolder.imageView), "Glide.with(context?:retu\u2026lder.ivItemStickerDetail)");
                }
                // Position 0 never shows the delete button, even when it is selected.
                if (position == this.selectedIndex && position != 0) {
                    RelativeLayout deleteButton = stickerDetailHolder.deleteLayout;
                    Intrinsics.checkExpressionValueIsNotNull(deleteButton, "holder.rlDeleteImage");
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
            // Code 0 marks the cell and 1 the delete button; the position is captured at bind
            // time.
            stickerDetailHolder.itemLayout.setOnClickListener(new StickerChoiceClickListener(0, position, this));
            stickerDetailHolder.itemLayout.setOnLongClickListener(new StickerLongClickListener(this, position));
            // Without showDelete, the delete button gets no click listener from this bind.
            if (this.showDelete) {
                stickerDetailHolder.deleteLayout.setOnClickListener(new StickerChoiceClickListener(1, position, this));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }
}

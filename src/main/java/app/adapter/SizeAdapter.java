/*
 * Shows canvas size presets from ImageUtils.getSizeList as cards. Each card shows its name and
 * either a "W x Hpx" label with a logo or, for checked entries, an add icon. Card height is half
 * of the screen width less 24 dp, and even and odd positions get mirrored side margins. Each row
 * gets a PickClickListener built with its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import java.util.List;

import app.image.core.analysis.ImageUtils;
import app.model.ItemConfig;

public class SizeAdapter extends RecyclerView.Adapter {
    /**
     * Computed once per adapter. For example, a 1080 px screen with 24 dp at 72 px gives
     * (1080-72)/2 = 504.
     */
    public int itemWidth = (ImageUtils.getScreenWidth() - ImageUtils.dpToPx(24)) / 2;
    public Context context;
    public OnSizePickListener listener;
    /**
     * Loaded once when the adapter is created; the item count is 0 while this list is null.
     */
    public List<ItemConfig> sizes = ImageUtils.getSizeList();

    public interface OnSizePickListener {
        void onPick(int i);
    }

    public class SizeHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public LinearLayout container;
        public ImageView customLogoView;
        public ImageView logoView;
        public TextView pxView;
        public TextView widthView;

        public SizeHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.llItemSizeContainer);
            this.widthView = (TextView) view.findViewById(R.id.tvItemLayerSize);
            this.pxView = (TextView) view.findViewById(R.id.tvItemLayerSizePx);
            this.cardView = (CardView) view.findViewById(R.id.cvSizeLogoContainer);
            this.logoView = (ImageView) view.findViewById(R.id.ivSizeLogo);
            this.customLogoView = (ImageView) view.findViewById(R.id.ivCustomLogo);
        }
    }

    public SizeAdapter(Context context2, OnSizePickListener onSizePickListener) {
        this.context = context2;
        this.listener = onSizePickListener;
    }

    @Override
    public int getItemCount() {
        List list = this.sizes;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SizeHolder sizeHolder = (SizeHolder) viewHolder;
        ItemConfig itemConfig = (ItemConfig) this.sizes.get(i);
        // The entry's path field is the text shown in the title view.
        sizeHolder.widthView.setText(itemConfig.path);
        // The width is MATCH_PARENT (-1) and the height is itemWidth.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.itemWidth);
        // When laid out two per row, even positions sit on the left with 8 dp outside and 4 dp
        // inside, and odd positions mirror that. The gap between cards is then 8 dp, the same as
        // at the edges.
        if (i % 2 == 0) {
            layoutParams.leftMargin = ImageUtils.dpToPx(8);
            layoutParams.rightMargin = ImageUtils.dpToPx(4);
        } else {
            layoutParams.leftMargin = ImageUtils.dpToPx(4);
            layoutParams.rightMargin = ImageUtils.dpToPx(8);
        }
        sizeHolder.cardView.setLayoutParams(layoutParams);
        // Each branch sets the visibility of all three views, so a recycled row does not keep
        // state from the other branch.
        if (itemConfig.checked) {
            sizeHolder.pxView.setVisibility(View.GONE);
            sizeHolder.customLogoView.setImageResource(R.drawable.ic_add);
            sizeHolder.customLogoView.setVisibility(View.VISIBLE);
            sizeHolder.logoView.setVisibility(View.GONE);
        } else {
            TextView textView = sizeHolder.pxView;
            StringBuilder sb = new StringBuilder();
            // For example, a width of 1080 and a height of 1920 read "1080 x 1920px".
            sb.append(itemConfig.width);
            sb.append(" x ");
            sb.append(itemConfig.height);
            sb.append("px");
            textView.setText(sb.toString());
            sizeHolder.pxView.setVisibility(View.VISIBLE);
            sizeHolder.logoView.setImageResource(itemConfig.style);
            sizeHolder.logoView.setVisibility(View.VISIBLE);
            sizeHolder.customLogoView.setVisibility(View.GONE);
        }
        sizeHolder.container.setOnClickListener(new PickClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row uses item_layer_size.
        return new SizeHolder(LayoutInflater.from(this.context).inflate(R.layout.item_layer_size, viewGroup, false));
    }
}

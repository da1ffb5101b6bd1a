/*
 * Binds a list of IconData entries to RecyclerView rows. onCreateViewHolder inflates a row and
 * FilterViewHolder finds its views once. onBindViewHolder fills in the label and the icon, marks
 * the row whose index equals selectedPosition, and attaches a FilterItemClickListener. That
 * listener passes the tapped index and entry to the FilterChangeListener. Nothing in this file
 * changes selectedPosition after construction, so the caller sets it and must rebind rows for the
 * marker to move.
 */
package app.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IconData;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;

import common.helper.DrawHelper;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    public Context context;

    public List<IconData> filters;

    /**
     * -1 matches no row, because positions start at 0.
     */
    public int selectedPosition = -1;

    public FilterChangeListener listener;

    public FilterAdapter(Context context, List<IconData> filters, FilterChangeListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return filters != null ? filters.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder always returning a FilterViewHolder.
        FilterViewHolder holderView = (FilterViewHolder) holder;

        IconData filter = filters.get(position);
        // Empty or null text is cleared explicitly, since a recycled row would otherwise keep the
        // previous entry's label.
        if (!TextUtils.isEmpty(filter.text))
            holderView.nameText.setText(filter.text);
        else
            holderView.nameText.setText("");
        try {
            // A disk path, when present, wins over y, which is passed boxed to Glide's Integer
            // overload.
            if (!TextUtils.isEmpty(filter.iconDiskPath)) {
                Glide.with(context).load(filter.iconDiskPath).into(holderView.filterImage);
            } else {
                Glide.with(context).load(Integer.valueOf(filter.y)).into(holderView.filterImage);
            }
        } catch (Exception e) {
            // A load failure is only logged, and the row still gets its label, click handler and
            // marker.
            e.printStackTrace();
        }
        // A new handler is made on each bind, so it captures the position and entry of this bind.
        holderView.itemLayout.setOnClickListener(new FilterItemClickListener(this, position, filter));
        // VIP
        holderView.vipBadge.setVisibility(View.GONE);

        // Both branches are needed because recycled rows keep their old visibility.
        if (position == selectedPosition) {
            holderView.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holderView.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DrawHelper.inflate(parent, R.layout.item_filter_layout, parent, false);
        return new FilterViewHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once at creation so that binding avoids repeated
     * findViewById calls.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;

        public ImageView filterImage;

        public ImageView vipBadge;

        public TextView nameText;

        public View selectedIndicator;

        public FilterViewHolder(View itemView) {
            super(itemView);


            itemLayout = itemView.findViewById(R.id.rlItemFilter);
            filterImage = itemView.findViewById(R.id.ivItemFilter);
            vipBadge = itemView.findViewById(R.id.ivItemFilterVip);
            nameText = itemView.findViewById(R.id.tvItemFilterName);
            selectedIndicator = itemView.findViewById(R.id.vCurrentSelect);

        }
    }

    /**
     * Receives the tapped row's index and entry; the adapter's field may be null.
     */
    public interface FilterChangeListener {
        void onChange(int position, IconData filter);
    }
}

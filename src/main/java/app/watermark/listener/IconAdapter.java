/*
 * Supplies a RecyclerView with a fixed list of watermark icon drawables, each shown in a cell a
 * quarter of the screen wide. The constructor fills the list once. onCreateViewHolder inflates the
 * item layout into an IconViewHolder, and onBindViewHolder sizes the cell, sets its image and
 * attaches an IconClickListener carrying the position and drawable id. That listener reports the
 * choice through the listener field, so the order of the list decides which position is the
 * no-icon entry.
 */
package app.watermark.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.image.core.analysis.ImageUtils;

import com.syneno.photocollage.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter
        extends RecyclerView.Adapter {
    public Context context;
    public List<Integer> icons = new ArrayList<Integer>();
    /**
     * Computed once per adapter. With a 1080-pixel-wide screen, 1080 / 4 gives 270-pixel cells, so
     * four cells span the screen width.
     */
    public int itemWidth = ImageUtils.getScreenWidth() / 4;
    /**
     * The adapter never calls this itself; IconClickListener reads it on each click and does
     * nothing when it is null.
     */
    public IconAdapterListener listener;

    public IconAdapter(Context context, IconAdapterListener iconAdapterListener) {
        this.context = context;
        this.listener = iconAdapterListener;
        // Position 0 must stay this forbid icon, because IconClickListener reports 0 for that
        // position instead of the drawable id; inserting an entry before it would change which
        // item clears the icon.
        this.icons.add(R.drawable.ic_forbid);
        this.icons.add(R.drawable.ic_watermark_copyright);
        this.icons.add(R.drawable.ic_watermark_stamp);
        this.icons.add(R.drawable.ic_watermark_gift);
        this.icons.add(R.drawable.ic_watermark_shoppingcar);
        this.icons.add(R.drawable.ic_watermark_dollar);
        this.icons.add(R.drawable.ic_watermark_yen);
        this.icons.add(R.drawable.ic_watermark_euro);
        this.icons.add(R.drawable.ic_watermark_apple);
        this.icons.add(R.drawable.ic_watermark_rss);
        this.icons.add(R.drawable.ic_watermark_wechat);
        this.icons.add(R.drawable.ic_watermark_facebook);
        this.icons.add(R.drawable.ic_watermark_facebook2);
        this.icons.add(R.drawable.ic_watermark_facebook3);
        this.icons.add(R.drawable.ic_watermark_facebook_like);
        this.icons.add(R.drawable.ic_watermark_twitter);
        this.icons.add(R.drawable.ic_watermark_twitter2);
        this.icons.add(R.drawable.ic_watermark_twitter3);
        this.icons.add(R.drawable.ic_watermark_twitter4);
        this.icons.add(R.drawable.ic_watermark_whatsapp);
        this.icons.add(R.drawable.ic_watermark_ins);
        this.icons.add(R.drawable.ic_watermark_ins2);
        this.icons.add(R.drawable.ic_watermark_skype);
        this.icons.add(R.drawable.ic_watermark_skype2);
        this.icons.add(R.drawable.ic_watermark_pinterest);
        this.icons.add(R.drawable.ic_watermark_pinterest2);
        this.icons.add(R.drawable.ic_watermark_camera);
        this.icons.add(R.drawable.ic_watermark_running);
        this.icons.add(R.drawable.ic_watermark_basketball);
        this.icons.add(R.drawable.ic_watermark_diamond);
        this.icons.add(R.drawable.ic_watermark_market);
        this.icons.add(R.drawable.ic_watermark_market2);
        this.icons.add(R.drawable.ic_watermark_hot);
        this.icons.add(R.drawable.ic_watermark_new);
        this.icons.add(R.drawable.ic_watermark_phone);
        this.icons.add(R.drawable.ic_watermark_fivepointed_star);
    }

    @Override
    public int getItemCount() {
        // The null check covers a list replaced through the public field; a null or empty list
        // shows no cells.
        List<Integer> list = this.icons;
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder holder = (IconViewHolder) viewHolder;
        // Layout params are set on every bind so that recycled cells keep the quarter-screen
        // width; -2 is WRAP_CONTENT for the height.
        holder.container.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, -2));
        int iconResId = this.icons.get(position);
        holder.iconView.setImageResource(iconResId);
        // A new listener is made per bind to capture this position and drawable, so a recycled
        // holder never reports the item it showed before.
        holder.container.setOnClickListener(new IconClickListener(this, position, iconResId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new IconViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_watermark_icon, viewGroup, false));
    }

    public class IconViewHolder
            extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView iconView;

        public IconViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.rlItemIconContainer);
            this.iconView = (ImageView) view.findViewById(R.id.ivItemWatermark);
        }
    }

    /**
     * Declares no methods, but IconClickListener casts any non-null instance to
     * WatermarkIconsLayout.IconAdapterCallback, so the object passed to the adapter must be of
     * that type.
     */
    public static interface IconAdapterListener {
    }
}

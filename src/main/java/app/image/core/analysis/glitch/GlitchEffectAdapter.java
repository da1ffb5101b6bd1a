/*
 * Shows a row of 60 dp square text tiles for choosing a glitch effect. Position 0 carries the
 * origin string and every later position shows its own number, so there is one tile per effect id
 * after the first. The tile at selectPosition gets the orange background. A tap only passes the
 * tile's current position to the listener, so the caller has to set selectPosition and refresh the
 * list itself.
 */
package app.image.core.analysis.glitch;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.glitch.EffectFactory;

import app.image.core.analysis.ImageUtils;
import app.util.ResUtil;

/**
 * The glitch effect list of the editor: position 0 is no effect, then one item per effect id; the
 * selected item is framed and a tap reports its position.
 */
public class GlitchEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final GlitchEffectListener listener;
    /**
     * Starts at 0, so the origin tile is highlighted until the caller changes it; the adapter
     * never writes this field.
     */
    public int selectPosition = 0;

    public GlitchEffectAdapter(Context context, GlitchEffectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        int size = ImageUtils.dpToPx(60);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        item.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(position == 0 ? context.getString(R.string.origin) : String.valueOf(position));
        // Both branches set a color, transparent included, because a recycled tile may still carry
        // the highlight from an earlier bind.
        item.setBackgroundColor(position == selectPosition ? ResUtil.getColor(R.color.orangeCommon) : Color.TRANSPARENT);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows later inserts and moves.
                    listener.onSelect(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is one tile per effect id plus the origin tile; with 10 ids there are 11 tiles,
        // labelled origin and 1 to 10.
        return EffectFactory.effectIds.length + 1;
    }

    public interface GlitchEffectListener {
        void onSelect(int position);
    }
}

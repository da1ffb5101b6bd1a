/*
 * RecyclerView adapter for a grid of gradient swatches. The constructor fills a fixed list once: a
 * "no gradient" entry of type 0, then linear entries of type 1 and radial entries of type 2. Each
 * item is sized as one grid column. Each bind attaches a GradientItemClick holding this adapter
 * and the item's position. A bind also shows either the "none" placeholder or the gradient
 * preview, depending on the entry's type. The list is never changed after construction, so
 * positions stay stable.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.text.ItemGradientView;

import app.image.core.analysis.ImageUtils;
import app.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class GradientPicker extends RecyclerView.Adapter {
    public Context context;
    public List<GradientStyle> items;
    public OnGradientPickListener listener;

    /**
     * Both defaults are replaced by the constructor. They only apply until it assigns its
     * arguments.
     */
    public int spanCount = 6;
    public int itemSize = ImageUtils.getScreenWidth();

    public GradientPicker(Context context, OnGradientPickListener listener, int columns, int itemSize) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        spanCount = columns;
        this.itemSize = itemSize;

        // The preview square is one column minus an 8dp gap. For example, with itemSize 1080, 6
        // columns and dpToPx(8) = 24, it is 1080 / 6 - 24 = 156 px. columns must not be zero, or
        // the integer division throws ArithmeticException.
        int halfLineSpace = ImageUtils.dpToPx(8);
        int ovalWidth = itemSize / spanCount - halfLineSpace;

        // type 0: the "no gradient" entry
        GradientStyle g0 = new GradientStyle(0);
        // The type-0 entry gets no rect, because bind hides its gradient view anyway.
        items.add(g0);
        // Type-1 entries use the constructor that takes four floats. Each swatch is given the same
        // square rect of ovalWidth by ovalWidth, starting at the origin.
        GradientStyle g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient1Start), ResUtil.getColor(R.color.lineGradient1End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient2Start), ResUtil.getColor(R.color.lineGradient2End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient3Start), ResUtil.getColor(R.color.lineGradient3End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient4Start), ResUtil.getColor(R.color.lineGradient4End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        // Only the float arguments differ from the entries above (0, 2, 1, 2 instead of 2, 0, 2,
        // 1). The start and end colors come from resources.
        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                ResUtil.getColor(R.color.lineGradient5Start), ResUtil.getColor(R.color.lineGradient5End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient6Start), ResUtil.getColor(R.color.lineGradient6End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 0f, 2f, 1f,
                ResUtil.getColor(R.color.lineGradient4Start), ResUtil.getColor(R.color.lineGradient4End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        // This entry uses the float order 2, 1, 2, 0 instead.
        g = new GradientStyle(1, 2f, 1f, 2f, 0f,
                ResUtil.getColor(R.color.lineGradient8Start), ResUtil.getColor(R.color.lineGradient8End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 2f, 1f, 2f, 0f,
                ResUtil.getColor(R.color.lineGradient4Start), ResUtil.getColor(R.color.lineGradient4End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);


        // Type-2 entries use the constructor that takes two floats, here 2 and 2 for each entry.
        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient1Start), ResUtil.getColor(R.color.radalGradient1End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);


        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient2Start), ResUtil.getColor(R.color.radalGradient2End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient3Start), ResUtil.getColor(R.color.radalGradient3End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient4Start), ResUtil.getColor(R.color.radalGradient4End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient5Start), ResUtil.getColor(R.color.radalGradient5End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient6Start), ResUtil.getColor(R.color.radalGradient6End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                ResUtil.getColor(R.color.radalGradient7Start), ResUtil.getColor(R.color.radalGradient7End), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        // From here on the colors are parsed from hex literals with Color.parseColor instead of
        // read from resources.
        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#ff4b1f"), Color.parseColor("#1fddff"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#24C6DC"), Color.parseColor("#514A9D"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#FFE000"), Color.parseColor("#799F0C"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#FF512F"), Color.parseColor("#DD2476"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#ff6e7f"), Color.parseColor("#bfe9ff"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#c21500"), Color.parseColor("#ffc500"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#800080"), Color.parseColor("#ffc0cb"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(1, 0f, 2f, 1f, 2f,
                Color.parseColor("#3494E6"), Color.parseColor("#EC6EAD"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);

        g = new GradientStyle(2, 2f, 2f,
                Color.parseColor("#90F7EC"), Color.parseColor("#32CCBC"), Shader.TileMode.CLAMP);
        g.setRectInfo(0, 0, ovalWidth, ovalWidth);
        items.add(g);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, though the constructor always creates it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GradientViewHolder vh = (GradientViewHolder) holder;
        // A new click listener is made on each bind, holding the position captured now. This is
        // correct only because the list never changes after construction.
        vh.container.setOnClickListener(new GradientItemClick(this, position));
        // The cell is itemSize / spanCount square, so it is larger than the preview rect by the
        // 8dp gap. For 1080 and 6 columns the cell is 180 px and the preview is 156 px.
        int itemSz = itemSize / spanCount;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSz, itemSz);
        vh.container.setLayoutParams(params);

        GradientStyle g = items.get(position);
        // Both branches set both visibilities because holders are recycled. A holder that last
        // showed the "none" entry may be rebound to a gradient, and the reverse.
        if (g.type == 0) {
            vh.noGradientView.setVisibility(View.VISIBLE);
            vh.gradientView.setVisibility(View.GONE);

        } else {
            vh.noGradientView.setVisibility(View.GONE);
            vh.gradientView.setVisibility(View.VISIBLE);
        }
        // Gradient data is passed even for the type-0 entry, while its view is hidden.
        vh.gradientView.setGradientData(g);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gradient_picker, parent, false);
        GradientViewHolder holder = new GradientViewHolder(view);
        return holder;
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ItemGradientView gradientView;
        public RelativeLayout noGradientView;

        public GradientViewHolder(final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rvItemGradientContainer);
            CardView rvItemGradientContainer = itemView.findViewById(R.id.cvItemGradient);
            gradientView = itemView.findViewById(R.id.igvGradient);
            noGradientView = itemView.findViewById(R.id.rlNoGradient);
        }
    }


    /**
     * Callback that receives a chosen gradient entry.
     */
    public interface OnGradientPickListener {
        void onPick(GradientStyle gradient);
    }
}

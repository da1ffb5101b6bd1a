/*
 * Shows a list of frame category titles with a line marking the selected one. Each bind sets the
 * text, shows selectedLine only when the position equals selectedPosition, and attaches a
 * FrameTitleClickListener that reports the position to the listener. This adapter never changes
 * selectedPosition itself, so the caller must set it and rebind to move the mark.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import common.helper.DrawHelper;

public final class FrameTitleAdapter extends RecyclerView.Adapter {
    public OnTitleClickListener listener;
    /**
     * -1 matches no position, so no title is marked until this is set.
     */
    public int selectedPosition = -1;
    public ArrayList<String> titles = new ArrayList<>();

    public FrameTitleAdapter(Context context, ArrayList<String> arrayList, OnTitleClickListener onTitleClickListener) {
        // The list is kept as the same reference, so outside changes appear after a notify call.
        this.titles = arrayList;
        this.listener = onTitleClickListener;
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FrameTitleHolder frameTitleHolder = (FrameTitleHolder) viewHolder;
        if (frameTitleHolder != null) {
            String str = (String) this.titles.get(i);
            View view = frameTitleHolder.selectedLine;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.selectedLine");
            // Hidden first so a recycled holder that showed the mark loses it. INVISIBLE rather
            // than GONE keeps its space, so titles do not shift.
            view.setVisibility(View.INVISIBLE);
            if (i == this.selectedPosition) {
                View view2 = frameTitleHolder.selectedLine;
                Intrinsics.checkExpressionValueIsNotNull(view2, "holder.selectedLine");
                view2.setVisibility(View.VISIBLE);
            }
            frameTitleHolder.titleView.setText(str);
            // A new listener per bind captures the current position.
            frameTitleHolder.container.setOnClickListener(new FrameTitleClickListener(this, i));
            return;
        }
        Intrinsics.checkNotNullParameter(frameTitleHolder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View view = DrawHelper.inflate(viewGroup, R.layout.item_frame_title, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new FrameTitleHolder(view);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public static final class FrameTitleHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public View selectedLine;
        public TextView titleView;

        public FrameTitleHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.llItemFrameTitle);
            this.titleView = (TextView) view.findViewById(R.id.tvFrameTitle);
            this.selectedLine = view.findViewById(R.id.selectedLine);
        }
    }

    public interface OnTitleClickListener {
        void onClick(int i);
    }
}

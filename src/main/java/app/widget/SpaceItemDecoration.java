/*
 * Spaces RecyclerView items with 10dp above and below each item and 5dp on each side, converting
 * dp to pixels on every call.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 列表项四周留出10dp间距的ItemDecoration
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    public Context context;

    public SpaceItemDecoration(Context context, int space) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
            .State state) {

        int pos = parent.getChildAdapterPosition(view);

        // At density 3.0, 10dp is 30 px, so top and bottom get 30 and left and right get 15.
        // Neighbouring items then sit 20dp apart vertically and 10dp apart horizontally.
        final int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        outRect.top = top;
        outRect.right = outRect.left = top / 2;
        outRect.bottom = top;


    }

}

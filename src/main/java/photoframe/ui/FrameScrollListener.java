/*
 * Scroll listener for the two-column staggered frame grid. Each scroll-state change makes the
 * layout manager recompute its span assignments, and the grid uses GAP_HANDLING_NONE.
 */
package photoframe.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class FrameScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public FrameScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newScrollState) {
        layoutManager.invalidateSpanAssignments();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}

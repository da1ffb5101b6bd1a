/*
 * Click handler bound to one adapter position. It reports a newly chosen index, records it as
 * selected and redraws the adapter.
 */
package app.flare;

import android.view.View;

/**
 * 闪光点选择监听处理器。
 */
public final class FlareSelectListener implements View.OnClickListener {

    public final IconAdapter owner;
    public final int index;

    public FlareSelectListener(IconAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final void onClick(View view) {
        final IconAdapter iAdapter = owner;
        final int index = this.index;

        // 如果不是已选位置，则再处理
        if (iAdapter.selectedPosition != index) {
            // Runs before selectedPosition changes, so the callback still sees the previous
            // selection.
            iAdapter.listener.onChanged(index);

            // 保存状态，及时更新状态
            iAdapter.selectedPosition = index;

            // 通知UI更新
            iAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Long-press handler for one sticker cell: in delete mode it vibrates, notifies the adapter's
 * listener and marks this position selected before redrawing.
 */
package app.adapter

import android.content.Context
import android.os.Vibrator
import android.view.View

class StickerLongClickListener(private val adapter: StickerDetailAdapter, private val position: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // 判断是否支持长按删除
        if (adapter.showDelete) {
            (adapter.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
            adapter.listener?.onStickerLongClick(position)
            adapter.selectedIndex = position
            adapter.notifyDataSetChanged()
        }
        // Always consumes the press, even when deletion is off.
        return true
    }
}

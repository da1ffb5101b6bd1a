/*
 * Uses seek bar progress as the edge fade size of the touched mixer layer, with one size on all
 * four sides, so progress 20 sets 20 on each edge.
 */
package app.ui.callback

import android.widget.SeekBar
import com.syneno.photocollage.activity.PhotoMixerActivity
import com.syneno.photocollage.module.mixer.MixerFadeLayout

/**
 * Listener cho hiệu ứng làm mờ viền của layer.
 */
class MixerFadeListener(private val activity: PhotoMixerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.touchedView?.let {
            val view = it as MixerFadeLayout
            // Fading is switched on for all edges on every change, so the new size takes effect
            // even if fading was off.
            view.setFadeEdges(true, true, true, true)
            view.setFadeSizes(progress, progress, progress, progress)
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

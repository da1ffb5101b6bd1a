/*
 * Sets the opacity of the touched mixer layer from seek bar progress, divided by 100, so progress
 * 50 gives alpha 0.5. Nothing changes when no layer is touched.
 */
package app.ui.callback

import android.widget.SeekBar
import com.syneno.photocollage.activity.PhotoMixerActivity
import com.syneno.photocollage.module.mixer.MixerFadeLayout

/**
 * Listener cho việc thay đổi độ trong suốt của layer.
 */
class MixerAlphaListener(private val activity: PhotoMixerActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The touched view must be a MixerFadeLayout, otherwise the cast throws.
        activity.touchedView?.let {
            (it as MixerFadeLayout).setAlpha(progress.toFloat() / 100.0f)
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

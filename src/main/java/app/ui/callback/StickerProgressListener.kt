/*
 * Mirrors the background download listener for sticker packages. Each animator frame writes the
 * Int value to the download bar and a percent label. At 100 or more, the screen switches to its
 * "use" state and marks the package downloaded. It also sets RESULT_OK before posting a
 * StickerDownloadEvent with the package id, so a caller waiting on this activity's result sees
 * success.
 */
package app.ui.callback

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.module.event.StickerDownloadEvent
import com.syneno.photocollage.R
import com.syneno.photocollage.activity.ShopStickerDetailActivity
import org.greenrobot.eventbus.EventBus

/**
 * Listener update progress sticker processing.
 */
class StickerProgressListener(private val activity: ShopStickerDetailActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, because a float animator makes this cast throw.
        val value = animation.animatedValue as Int
        val pb = activity.findViewById<ProgressBar>(R.id.pbDownloadStickers)
        pb!!.progress = value
        activity.findViewById<TextView>(R.id.tvStickerDetailUse)!!.text = "$value%"
        if (value >= 100) {
            activity.findViewById<RelativeLayout>(R.id.rlUseStickers)!!.setBackgroundResource(R.drawable.bg_corner5_black_ripple)
            activity.findViewById<ProgressBar>(R.id.pbDownloadStickers)!!.visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvStickerDetailUse)!!.setText(R.string.use)
            activity.packageInfo?.isDownload = true
            // The result is set only at 100 or more, and it returns the activity's launch intent
            // as the result data.
            activity.setResult(Activity.RESULT_OK, activity.intent)
            EventBus.getDefault().post(StickerDownloadEvent(activity.stickerPackageId))
        }
    }
}

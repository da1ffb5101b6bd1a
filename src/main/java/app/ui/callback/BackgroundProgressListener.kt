/*
 * Drives the download UI of the background detail screen from a ValueAnimator whose values are
 * read as Int percentages. Each frame sets the progress bar and a percent label such as "42%".
 * Once the value reaches 100, it restyles the button, hides the bar, shows the "use" label, marks
 * the package downloaded and posts a BackgroundDownloadEvent with the package id.
 */
package app.ui.callback

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.module.event.BackgroundDownloadEvent
import com.syneno.photocollage.R
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity
import org.greenrobot.eventbus.EventBus

/**
 * Listener update progress background processing.
 */
class BackgroundProgressListener(private val activity: ShopBackgroundDetailActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, because a float animator makes this cast throw.
        val value = animation.animatedValue as Int
        val pb = activity.findViewById<ProgressBar>(R.id.pbDownloadBackgrounds)
        pb!!.progress = value
        activity.findViewById<TextView>(R.id.tvBackgroundDetailUse)!!.text = "$value%"
        // Using >= instead of == still finishes the download state if a frame lands past 100.
        if (value >= 100) {
            activity.findViewById<RelativeLayout>(R.id.rlUseBackgrounds)!!.setBackgroundResource(R.drawable.bg_corner5_black_ripple)
            activity.findViewById<ProgressBar>(R.id.pbDownloadBackgrounds)!!.visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvBackgroundDetailUse)!!.setText(R.string.use)
            activity.packageInfo?.isDownload = true
            EventBus.getDefault().post(BackgroundDownloadEvent(activity.backgroundPgId))
        }
    }
}

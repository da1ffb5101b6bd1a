/*
 * Handles the damage check result for one background file. A damaged file is deleted. A path
 * containing "icon" becomes the package icon in the database when it differs from the stored one.
 * Any other path is shown on the detail screen. Unlike BackgroundPathConsumer, it also hides the
 * loading spinner, and for a path already in the list it redraws just that item.
 */
package app.ui.callback

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import app.database.manager.BackgroundPackageDbService
import app.util.FileUtils
import com.syneno.photocollage.R
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity
import io.reactivex.functions.Consumer

/**
 * ConsumerIcon for processing Background package icons and images.
 */
class BackgroundIconConsumer(private val activity: ShopBackgroundDetailActivity, private val path: String?) : Consumer<Boolean> {
    override fun accept(damaged: Boolean) {
        if (damaged) {
            FileUtils.deleteFile(path)
        } else if (path?.contains("icon")!!) {
            activity.packageInfo?.let { info ->
                val iconPath = info.iconPath
                if (TextUtils.isEmpty(iconPath) || iconPath != path) {
                    activity.packageInfo?.iconPath = path
                    BackgroundPackageDbService.getInstance().update(activity.packageInfo)
                }
            }
        } else {
            // The spinner is hidden by the first usable image, and later calls find it GONE and
            // skip the change.
            if (activity.findViewById<ProgressBar>(R.id.pbShopBackgroundDetail)!!.visibility == View.VISIBLE) {
                activity.findViewById<ProgressBar>(R.id.pbShopBackgroundDetail)!!.visibility = View.GONE
            }
            if (!activity.imagePaths.contains(path)) {
                activity.imagePaths.add(path!!)
                // A new path changes the list size, so the whole adapter is refreshed instead of
                // one item.
                activity.adapter?.notifyDataSetChanged()
            } else {
                // For a path already listed, only its first matching position is redrawn.
                val position = activity.imagePaths.indexOf(path)
                if (position > -1) {
                    activity.adapter?.notifyItemChanged(position)
                }
            }
        }
    }
}

/*
 * Handles the damage check for one background file path. It deletes a damaged file and saves a
 * path containing "icon" as the package icon when it differs from the stored one. Otherwise it
 * appends a new path to imagePaths and refreshes the adapter. A path that is already listed is
 * left alone and gets no redraw.
 */
package app.ui.callback

import android.text.TextUtils
import app.database.manager.BackgroundPackageDbService
import app.util.FileUtils
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity
import io.reactivex.functions.Consumer

/**
 * Consumer for processing Background paths.
 */
class BackgroundPathConsumer(private val activity: ShopBackgroundDetailActivity, private val path: String?) : Consumer<Boolean> {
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
        } else if (!activity.imagePaths.contains(path)) {
            activity.imagePaths.add(path!!)
            activity.adapter?.notifyDataSetChanged()
        }
    }
}

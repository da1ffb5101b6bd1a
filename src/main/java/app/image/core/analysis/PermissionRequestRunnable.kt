/*
 * Runnable that, when run, asks the system for the given permissions on the activity, with request
 * code 1001 reported back to its result callback.
 */
package app.image.core.analysis

import android.app.Activity
import androidx.core.app.ActivityCompat
import java.util.ArrayList

class PermissionRequestRunnable(private val activity: Activity,
                                private val permissions: ArrayList<String>) : Runnable {
    override fun run() {
        val permissionArray = permissions.toTypedArray()

        ActivityCompat.requestPermissions(activity, permissionArray, 1001)
    }
}

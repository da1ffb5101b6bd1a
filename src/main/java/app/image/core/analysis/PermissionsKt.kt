/*
 * Runtime permission helpers for camera and storage access. Each check builds a fixed permission
 * list and filters it through getPermissionNeedGrant against the application context, falling back
 * to the activity's. The is-methods report whether nothing is missing, while the request-methods
 * ask the system only for the missing ones. Results of a request arrive later in the activity's
 * permission callback, so a true return means a dialog may be pending, not that access was
 * granted.
 */
package app.image.core.analysis

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.syneno.photocollage.AppApplication

object PermissionsKt {

// 权限
@JvmField
val STORAGE_PERMISSIONS = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

@JvmStatic
fun getPermissionNeedGrant(context: Context, permissions: ArrayList<String>) : ArrayList<String> {
    // Keeps the input order; an empty input or an all-granted input yields an empty list.
    val permissionsNeedGrant = ArrayList<String>(permissions.size)
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeedGrant.add(permission)
        }
    }
    return permissionsNeedGrant
}

@JvmStatic
fun isPermissionAllowCamera(activity: Activity) : Boolean {
    val perms = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    // Falls back to the activity's application context when the app instance is not set.
    val context = AppApplication.instance ?: activity.applicationContext
    val permissionsNeedGrant = getPermissionNeedGrant(context = context, permissions = perms)
    return permissionsNeedGrant.isEmpty()
}

@JvmStatic
fun isPermissionAllowStorage(activity: Activity) : Boolean {
    val perms = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val context = AppApplication.instance ?: activity.applicationContext
    val permissionsNeedGrant = getPermissionNeedGrant(context = context, permissions = perms)
    return permissionsNeedGrant.isEmpty()
}

@JvmStatic
fun requestCameraPermission(activity: Activity) : Boolean {
    val perms = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val context = AppApplication.instance ?: activity.applicationContext
    val permissionsNeedGrant = getPermissionNeedGrant(context = context, permissions = perms)
    // Returns true only when a request was issued, here with request code 1003; false means all
    // three were already granted.
    return if (permissionsNeedGrant.isNotEmpty()) {
        ActivityCompat.requestPermissions(activity, permissionsNeedGrant.toTypedArray(), 1003)
        true
    } else {
        false
    }
}

/**
 * 请求存储权限
 * @param activity Activity
 * @param requestCode Int
 * @return Boolean 若存在没有申请的权限，则返回true
 */
@JvmStatic
fun requestStoragePermission(activity: Activity, requestCode: Int) : Boolean {
    val permissions = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val context = AppApplication.instance ?: activity.applicationContext
    val permissionsNeedGrant = getPermissionNeedGrant(context = context, permissions = permissions)
    // Unlike the camera variant, the caller picks the request code to match in its result
    // callback.
    return if (permissionsNeedGrant.isNotEmpty()) {
        ActivityCompat.requestPermissions(activity,
                permissionsNeedGrant.toTypedArray(),
                requestCode)
        true
    } else {
        false
    }
}
}

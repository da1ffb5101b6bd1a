/*
 * Scans the cache folder of the current background package and sorts its files into the package
 * icon and images ending in ".resource", deleting damaged files of either kind. An undamaged
 * icon's path is written into packageInfo and saved through BackgroundPackageDbService when it
 * differs from the stored path. Undamaged images are appended to activity.imagePaths. The emitter
 * then gets a single value, which is true when fewer images were found than the package's bgSum.
 * Other file names are ignored.
 */
package app.ui.callback

import android.text.TextUtils
import android.util.Log
import app.database.manager.BackgroundPackageDbService
import app.storage.StoragePaths
import app.util.FileUtils
import com.syneno.photocollage.activity.ShopBackgroundDetailActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

/**
 * FileMigrator for Background files.
 */
class BackgroundFileMigrator(private val activity: ShopBackgroundDetailActivity) : ObservableOnSubscribe<Boolean> {
    @Throws(Exception::class)
    override fun subscribe(e: ObservableEmitter<Boolean>) {
        var count = 0
        val images = ArrayList<String>()
        val separator = File.separator
        // The path is the cache dir plus backgrounds/<package name>/, and with a null packageInfo
        // the name part becomes the text "null".
        val migrationDir = File(StoragePaths.getCacheDirPath() + "backgrounds" + separator + activity.packageInfo?.name + separator)
        // A missing folder, or a null listFiles result, leaves files null, so the loop is skipped
        // and images stays empty.
        val files = if (migrationDir.exists()) migrationDir.listFiles() else null

        files?.forEach { file ->
            when {
                // Any file name containing "icon" counts as the icon, even a ".resource" file, so
                // it never reaches the image list.
                file.name.contains("icon") -> {
                    Log.d("Migrate File", "Migrate File background icon ${file.path}")
                    if (FileUtils.isDamagedImage(file.path)) {
                        FileUtils.deleteFile(file.path)
                        Log.d("Migrate File", "Migrate File background icon ${file.path} damaged")
                    } else {
                        // Only undamaged icons are counted; the count is kept apart from the image
                        // total below.
                        count++
                        activity.packageInfo?.let { info ->
                            val iconPath = info.iconPath
                            Log.d("Migrate File", "Migrate File background icon path: $iconPath")
                            // The write happens only when the stored path is empty or different,
                            // so an icon that is already recorded causes no database update.
                            if (TextUtils.isEmpty(iconPath) || iconPath != file.path) {
                                activity.packageInfo?.iconPath = file.path
                                BackgroundPackageDbService.getInstance().update(activity.packageInfo)
                                Log.d("Migrate File", "Migrate File background update icon path: ${file.path}")
                            }
                        }
                    }
                }
                // The match is case-sensitive, so "a.RESOURCE" is neither listed nor deleted.
                file.path.endsWith(".resource", false) -> {
                    if (FileUtils.isDamagedImage(file.path)) {
                        FileUtils.deleteFile(file.path)
                    } else {
                        images.add(file.path)
                    }
                }
            }
        }

        // True when fewer usable files are cached than the package declares
        val hasMorePaths = images.size < (activity.packageInfo?.bgSum ?: 0)
        if (images.isNotEmpty()) {
            // Paths are appended to whatever imagePaths already holds, without clearing it first.
            activity.imagePaths.addAll(images)
        }
        // For example, 3 usable images with bgSum 5 emits true, while a null packageInfo makes the
        // limit 0 and emits false.
        e.onNext(hasMorePaths)
    }
}

/*
 * Routes clicks from the camera screen's controls to actions on a CameraActivity host, choosing
 * the action by the index given at construction. The activity creates one listener per control
 * with indexes 0 to 5. Each branch casts the host to CameraActivity and reads or flips its public
 * fields (lensFacing, isFlashOn, isAgeCamera, imageCapture). Where the lens changes, the branch
 * calls bindUseCases again so the new selection takes effect. A capture writes into a fresh temp
 * file and hands that file, with the activity, to a capture callback that runs on the activity's
 * single-thread executor.
 */
package com.syneno.photocollage.activity

import android.annotation.SuppressLint
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.Build
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.syneno.photocollage.AppApplication
import com.syneno.photocollage.R
import app.ui.callback.CameraCaptureCallback
import app.ui.callback.CameraFlashEffect
import app.storage.StoragePaths
import java.io.File

/**
 * index picks the branch in onClick. host is typed Any, but every branch casts it to
 * CameraActivity, so any other host fails the cast with a ClassCastException.
 */
class ButtonClickListener(private val index: Int, private val host: Any) : View.OnClickListener {

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                host as CameraActivity
                // Flips between the two lenses: front becomes back, and any other value, including
                // the initial back, becomes front.
                host.lensFacing = if (host.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
                // lensFacing has already changed when this runs, so if bindUseCases throws, the
                // exception is ignored and the field keeps the new value.
                try {
                    host.bindUseCases()
                } catch (e: Exception) {
                }
            }

            1 -> {
                host as CameraActivity
                host.finish()
            }

            2 -> {
                host as CameraActivity
                // The flag flips even when imageCapture is still null, and bindUseCases reads
                // isFlashOn when it builds the next ImageCapture, so the choice carries into a
                // later bind.
                host.isFlashOn = !host.isFlashOn
                val isFlashOn = host.isFlashOn
                val imageCapture = host.imageCapture
                if (imageCapture != null) {
                    // The icon swap sits inside the expression that chooses flashMode, so the icon
                    // only changes when an ImageCapture exists.
                    imageCapture.flashMode = if (isFlashOn) {
                        host.findViewById<ImageView>(R.id.ibFlash)!!.setImageResource(R.drawable.ic_flash)
                        ImageCapture.FLASH_MODE_ON
                    } else {
                        host.findViewById<ImageView>(R.id.ibFlash)!!.setImageResource(R.drawable.ic_flash_off)
                        ImageCapture.FLASH_MODE_OFF
                    }
                }
            }

            3 -> {
                host as CameraActivity

                // Create a time stamped temp file in the cache directory.
                val name = System.currentTimeMillis().toString()
                val outputPath: String
                val rootDir = StoragePaths.rootDir
                val state = Environment.getExternalStorageState()
                // Uses the external cache directory when external storage is mounted or built in,
                // and the internal cache otherwise; both paths end in a tempres subfolder.
                outputPath = if (Environment.MEDIA_MOUNTED == state
                    || !Environment.isExternalStorageRemovable()
                ) {
                    (AppApplication.instance!!.externalCacheDir!!.path
                            + File.separator + "tempres")
                } else {
                    (AppApplication.instance!!.cacheDir.path
                            + File.separator + "tempres")
                }
                val path = outputPath + File.separator
                val distFile = File(path)
                // mkdirs creates the folder on first use, because createTempFile below fails if
                // the directory is missing.
                if (!distFile.exists()) {
                    distFile.mkdirs()
                }
                // createTempFile adds a random part between the millisecond name and .jpg, so two
                // captures in the same millisecond still get distinct files; the empty file is
                // created even when imageCapture is null.
                val distTmpFile = File.createTempFile(name, ".jpg", File(path))
                val imageCapture = host.imageCapture
                if (imageCapture != null) {
                    val metadata = ImageCapture.Metadata()
                    // Mirror image when using the front camera
                    metadata.isReversedHorizontal = host.lensFacing == CameraSelector.LENS_FACING_FRONT
                    // Create output options object which contains file + metadata
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(distTmpFile)
                        .setMetadata(metadata)
                        .build()

                    // The callback is given the target file along with the activity, and
                    // takePicture delivers its results on cameraExecutor rather than the main
                    // thread.
                    val callback = CameraCaptureCallback(host, distTmpFile)
                    val cameraExecutor = host.cameraExecutor
                    imageCapture.takePicture(outputOptions, cameraExecutor, callback)
                }
                // The flash effect is posted 100 ms after the click on API 23 and above only,
                // whatever the outcome of the capture.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    host.findViewById<ConstraintLayout>(R.id.layoutCamera)!!.postDelayed(
                        CameraFlashEffect(host)
                        , 100L
                    )
                }
            }

            4 -> {
                host as CameraActivity
                // Both branches open GallerySelectActivity with host.REQUEST_CODE; only the second
                // argument differs between age mode and normal mode.
                if (host.isAgeCamera) {
                    GallerySelectActivity.start(host, 1006, host.REQUEST_CODE)
                } else {
                    GallerySelectActivity.start(host, 1001, host.REQUEST_CODE)
                }
            }

            5 -> {
                host as CameraActivity
                // Entering age mode forces the front lens and leaving it forces the back lens,
                // rebinding only when the lens actually changes. The view changes match the ones
                // CameraActivity.onCreate makes for the same two modes.
                host.isAgeCamera = !host.isAgeCamera
                if (host.isAgeCamera) {
                    if (CameraSelector.LENS_FACING_FRONT != host.lensFacing) {
                        host.lensFacing = CameraSelector.LENS_FACING_FRONT
                        host.bindUseCases()
                    }

                    host.findViewById<RelativeLayout>(R.id.rlAgeOverlay)!!.visibility = View.VISIBLE
                    host.findViewById<ImageView>(R.id.ivModeOld)!!.visibility = View.GONE
                    host.findViewById<ImageView>(R.id.ivModeCamera)!!.visibility = View.VISIBLE
                    host.findViewById<RelativeLayout>(R.id.rlAgeCamera)!!
                        .setBackgroundResource(R.drawable.ic_outer_middle_circle)
                } else {
                    if (CameraSelector.LENS_FACING_BACK != host.lensFacing) {
                        host.lensFacing = CameraSelector.LENS_FACING_BACK
                        host.bindUseCases()
                    }

                    host.findViewById<RelativeLayout>(R.id.rlAgeOverlay)!!.visibility = View.GONE
                    host.findViewById<ImageView>(R.id.ivModeOld)!!.visibility = View.VISIBLE
                    host.findViewById<ImageView>(R.id.ivModeCamera)!!.visibility = View.GONE
                    host.findViewById<RelativeLayout>(R.id.rlAgeCamera)!!.setBackgroundResource(0)
                }
            }

            else -> throw NullPointerException()
        }
    }
}

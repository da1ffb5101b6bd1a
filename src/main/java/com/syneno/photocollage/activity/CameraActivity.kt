/*
 * Hosts a CameraX screen: it reads the launch flags, sets the mode views, binds the camera use
 * cases once the preview view is laid out, and shows the newest gallery photo as a round
 * thumbnail. Its public fields are the shared state that ButtonClickListener reads and changes,
 * and the activity itself is passed to CameraBindRunnable and CameraOrientationListener. isFlashOn
 * must be set before bindUseCases rebuilds imageCapture. Camera work runs on a single-thread
 * executor, and thumbnail loading runs on a coroutine scope tied to job; onDestroy cancels the job
 * and shuts the executor down.
 */
package com.syneno.photocollage.activity

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ImageButton
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.common.util.concurrent.ListenableFuture
import com.syneno.photocollage.AppApplication
import com.syneno.photocollage.R
import com.syneno.photocollage.bean.album.AlbumThumbnailBean
import com.syneno.photocollage.module.camera.CameraXPreviewView
import app.image.core.analysis.ImageUtils
import app.util.FileUtils
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.CameraBindRunnable
import app.ui.callback.CameraOrientationListener
import androidx.camera.core.CameraInfo
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CameraActivity : BaseLocaleActivity(), LifecycleObserver, CoroutineScope {
    /**
     * The scope runs on Dispatchers.Default under a SupervisorJob, so a failing child coroutine
     * does not cancel its siblings, and cancelling job stops all work launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job
    val job = SupervisorJob()

    /**
     * A single thread means capture callbacks run one at a time in submission order; the executor
     * is shut down in onDestroy.
     */
    val cameraExecutor = Executors.newSingleThreadExecutor()
    @JvmField var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    @JvmField var imageCapture: ImageCapture? = null
    @JvmField var imageAnalysis: ImageAnalysis? = null
    var preview: Preview? = null
    @JvmField var cameraInfo: CameraInfo? = null
    @JvmField var cameraControl: CameraControl? = null
    @JvmField var captureMode = 0
    /**
     * Starts on the back lens; onCreate switches to the front lens for age mode before the first
     * bind is posted.
     */
    @JvmField var lensFacing = CameraSelector.LENS_FACING_BACK
    var isFlashOn = false
    @JvmField var isAgeCamera = false
    /**
     * When true, onCreate hides the age toggle, the overlay and the thumbnail area, and skips the
     * gallery query.
     */
    @JvmField var isReturnDirectly = false
    /**
     * Evaluates to 2003 and is passed as the request code when ButtonClickListener opens
     * GallerySelectActivity.
     */
    val REQUEST_CODE: Int = 1001 + 1002

    /**
     * Any OK result from a started activity closes this one with OK too. On other results, a
     * CANCELED result carrying handle_not_save is set only when that extra is true, and the
     * activity stays open either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else {
            val hasNoSave = data?.getBooleanExtra("handle_not_save", false)
            if (hasNoSave == true) {
                setResult(RESULT_CANCELED, Intent().apply {
                    putExtra("handle_not_save", true)
                })
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        isAgeCamera = intent.getBooleanExtra("extra_is_age_camera", false)
        isReturnDirectly = intent.getBooleanExtra("extra_is_return_directly", false)
        Log.d("Camera Photo", "Camera Photo isReturnDirectly $isReturnDirectly ")
        // Age mode matches the toggled-on state of ButtonClickListener index 5, return-directly
        // hides the mode and preview controls, and the default matches the toggled-off state.
        if (isAgeCamera) {
            lensFacing = CameraSelector.LENS_FACING_FRONT
            findViewById<RelativeLayout>(R.id.rlAgeOverlay)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivModeOld)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.ivModeCamera)!!.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAgeCamera)!!.setBackgroundResource(R.drawable.ic_outer_middle_circle)
        } else if (isReturnDirectly) {
            findViewById<RelativeLayout>(R.id.rlAgeOverlay)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAgeCamera)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlPreview)!!.visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlAgeOverlay)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.ivModeOld)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivModeCamera)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAgeCamera)!!.setBackgroundResource(0)
        }

        val cameraView = findViewById<CameraXPreviewView>(R.id.pvCameraX)!!
        // Binding is posted so it runs after the preview view is attached and laid out, when its
        // display rotation can usually be read; bindUseCases falls back if it cannot.
        cameraView.post {
            bindUseCases()
        }

        // Each index matches a branch of ButtonClickListener.onClick: 0 flips the lens, 1
        // finishes, 2 toggles the flash and 3 captures.
        findViewById<ImageView>(R.id.ibToggle)!!.setOnClickListener(ButtonClickListener(0, this))
        findViewById<ImageView>(R.id.ivBackCamera)!!.setOnClickListener(ButtonClickListener(1, this))
        findViewById<ImageView>(R.id.ibFlash)!!.setOnClickListener(ButtonClickListener(2, this))
        findViewById<ImageButton>(R.id.ibShutter)!!.setOnClickListener(ButtonClickListener(3, this))

        // Show the latest existing gallery photo as the preview thumbnail.
        if (!isReturnDirectly) {
            var cursor: Cursor? = null
            val thumbnailBean = AlbumThumbnailBean()
            try {
                val resolver = AppApplication.instance?.contentResolver
                // Sorting by DATE_TAKEN descending, with ties broken by the lower _ID, makes the
                // loop visit photos from newest to oldest.
                cursor = resolver?.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.ORIENTATION
                    ),
                    null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC, "
                            + MediaStore.Images.Media._ID + " ASC"
                )

                if (cursor != null && cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val orientationColumn = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
                    // Walks rows until it finds one whose path exists on disk. Every row
                    // overwrites the bean, so if no file exists, the bean ends with the last row's
                    // values. displayOrder is set to 3 for GIF, 2 for JPG, 1 for PNG and 0 for
                    // anything else.
                    do {
                        val id = cursor.getInt(idColumn)
                        val itemId = ContentUris
                            .withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id.toLong()
                            )
                        val path = cursor.getString(pathColumn)
                        val orientation = cursor.getInt(orientationColumn)
                        thumbnailBean.thumbnailUri = itemId
                        thumbnailBean.thumbnailPath = path
                        thumbnailBean.albumPosition = orientation
                        if (FileUtils.isGifType(path)) {
                            thumbnailBean.displayOrder = 3
                        } else if (FileUtils.isJpgType(path)) {
                            thumbnailBean.displayOrder = 2
                        } else if (FileUtils.isPngType(path)) {
                            thumbnailBean.displayOrder = 1
                        } else {
                            thumbnailBean.displayOrder = 0
                        }
                        if (FileUtils.isExist(thumbnailBean.thumbnailPath)) {
                            break
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // A failed query is only logged, and the bean keeps whatever fields were set
                // before the error.
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            // The thumbnail is loaded from the content URI; the path check only confirms that some
            // row was read, not that its file exists.
            if (!TextUtils.isEmpty(thumbnailBean.thumbnailPath)) {
                loadLatestPhoto("${thumbnailBean.thumbnailUri}")
            }
        }
        // These two listeners are attached even in return-directly mode, where onCreate has hidden
        // their views.
        findViewById<ImageView>(R.id.ibPreview)!!.setOnClickListener(ButtonClickListener(4, this))
        findViewById<RelativeLayout>(R.id.rlAgeCamera)!!.setOnClickListener(ButtonClickListener(5, this))

        val zoomTipView = findViewById<TextView>(R.id.tvZoomTip)!!
        zoomTipView.visibility = View.VISIBLE
        // The zoom tip fades in once over 1500 ms and hides 3000 ms after the fade ends, so it
        // shows for about 4.5 seconds. The isFinishing check skips the hide when the activity is
        // closing.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                Handler().postDelayed({
                    if (!isFinishing) {
                        zoomTipView.visibility = View.GONE
                    }
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        alphaAnimation.duration = 1500
        alphaAnimation.repeatCount = 0
        zoomTipView.startAnimation(alphaAnimation)
    }

    /**
     * Rebuilds imageCapture and imageAnalysis from the current isFlashOn, then adds
     * CameraBindRunnable as a listener on the provider future, run on the main executor. That
     * listener is added last, so both fields are already replaced by the time it can run. Each
     * call fetches the provider future again.
     */
    fun bindUseCases() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        val screenWidth = ImageUtils.getScreenWidth()
        // The target resolution is the screen width by 480 dp, converted to pixels by ImageUtils.
        val screenHeight = ImageUtils.dpToPx(480)
        try {
            val builder = ImageCapture.Builder().apply {
                setFlashMode(if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
                setTargetRotation(findViewById<CameraXPreviewView>(R.id.pvCameraX)!!.viewFinder.display.rotation)
                setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                setTargetResolution(Size(screenWidth, screenHeight))
            }
            imageCapture = builder.build()
        } catch (e: Exception) {
            // Build without a target rotation when the view finder's display is not available.
            val builder = ImageCapture.Builder().apply {
                setFlashMode(if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
                setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                setTargetResolution(Size(screenWidth, screenHeight))
            }
            imageCapture = builder.build()
        }

        // A new CameraOrientationListener is created and enabled on every bind, including each
        // lens switch.
        CameraOrientationListener(this, this).enable()

        val screenWidth2 = ImageUtils.getScreenWidth()
        val screenHeight2 = ImageUtils.dpToPx(480)
        val imageAnalysisBuilder = ImageAnalysis.Builder()
        // KEEP_ONLY_LATEST drops frames that arrive while analysis is busy and keeps only the
        // newest one.
        imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        imageAnalysis = imageAnalysisBuilder.build()

        val cameraProviderCallback = CameraBindRunnable(this)
        val cameraProviderExecutor: Executor = ContextCompat.getMainExecutor(this)
        cameraProviderFuture?.addListener(cameraProviderCallback, cameraProviderExecutor)
    }

    /**
     * Launches in this activity's scope and switches to Main for the view and Glide work, so
     * cancelling job in onDestroy drops a load that has not started yet.
     */
    fun loadLatestPhoto(path: String) {
        launch {
            withContext(Dispatchers.Main) {
                val previewLayout = findViewById<RelativeLayout>(R.id.rlPreview)!!
                previewLayout.visibility = View.VISIBLE
                try {
                    // circleCropTransform draws the thumbnail as a circle; exceptions thrown while
                    // setting up the Glide request are only logged.
                    val requestOptions = RequestOptions.circleCropTransform()
                    Glide.with(this@CameraActivity)
                        .load(path)
                        .apply(requestOptions)
                        .into(findViewById<ImageView>(R.id.ibPreview)!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Looks the view up with findViewById on every call, with no caching.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun onDestroy() {
        // The job is cancelled and the executor shut down before super.onDestroy. shutdown lets
        // tasks already submitted finish but rejects new ones.
        job.cancel()
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}

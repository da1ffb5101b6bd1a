/*
 * Shows one font package from the local database with its name, size, banner, example previews and
 * a button that downloads or applies the font. onCreate reads the package id from the intent and
 * loads its record. It then chooses a cached or server banner, sets the button label through
 * updateUseButton, and starts a background scan for examples. applyFont either returns the id to
 * the caller when the font file is on disk or starts FontDownloader with downloadCallback. That
 * callback's methods hop to the UI thread to drive the progress bar and button. The downloading
 * flag and fontPackageInfo are shared by all these paths.
 */
package com.syneno.photocollage.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.syneno.photocollage.R
import com.syneno.photocollage.database.greendao.FontPackageInfoDao
import com.syneno.photocollage.database.model.FontPackageInfo
import com.syneno.photocollage.widget.CustomRecyclerLayoutManager
import app.adapter.FontExampleAdapter
import app.database.manager.FontPackageManager
import app.module.event.FontDownloadEvent
import app.server.callback.BatchFinishCallback
import app.server.callback.DownloadProgressCallback
import app.server.callback.SimpleDownloadCallback
import app.server.download.FontDownloader
import app.storage.StoragePaths
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.FontDamageConsumer
import app.ui.callback.FontExampleScanner
import app.ui.callback.FontExamplesLoadedHandler
import app.ui.callback.FontSyncConsumer
import app.ui.callback.DamagedImageChecker
import app.ui.callback.ShopFontDownloadClickListener
import app.util.FileUtils
import app.util.ResUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import org.greenrobot.eventbus.EventBus
import unnamed.FontDetailClickListener
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.schedulers.Schedulers

class ShopFontDetailActivity : BaseLocaleActivity() {

    /**
     * Package id read from the "extra_font_pg_id" extra; 0 means none was given, and onCreate then
     * stops before loading anything.
     */
    var fontPgId: Long = 0L
    @JvmField var fontPackageInfo: FontPackageInfo? = null
    /**
     * Set true when a download or progress animation starts; cleared by the download callbacks or
     * when the animation reaches 100.
     */
    @JvmField var downloading: Boolean = false
    /**
     * Handed to FontExampleAdapter when it is built in onCreate.
     */
    @JvmField var exampleUrls: ArrayList<String> = ArrayList()
    @JvmField var adapter: FontExampleAdapter? = null
    /**
     * onActivityResult refreshes the button only for results that come back with this code.
     */
    val requestCode = 701

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_font_detail)
        this.transStatusBarLightMode(ResUtil.getColor(R.color.white))
        // The back and use views share one listener class, told apart only by the first
        // constructor argument.
        findViewById<ImageView>(R.id.ivBackShopFontDetail)!!.setOnClickListener(FontDetailClickListener(0, this))
        findViewById<RelativeLayout>(R.id.rlUseFont)!!.setOnClickListener(FontDetailClickListener(1, this))
        findViewById<ImageView>(R.id.ivSyncShopFontDetail)!!.setOnClickListener(ShopFontDownloadClickListener(this))
        val pbFont = findViewById<ProgressBar>(R.id.pbShopFontDetail)
        // The loading spinner is shown first and hidden again on each early return below.
        pbFont!!.visibility = View.VISIBLE
        fontPgId = intent.getLongExtra("extra_font_pg_id", 0L)
        if (fontPgId == 0L) {
            pbFont!!.visibility = View.GONE
            return
        }
        // greenDAO's unique() gives null when no row has this id, which the next check treats like
        // a missing id.
        fontPackageInfo = (FontPackageManager.getInstance().dao as FontPackageInfoDao).queryBuilder()
            .where(FontPackageInfoDao.Properties.Id.eq(fontPgId)).unique()
        if (fontPackageInfo == null) {
            pbFont!!.visibility = View.GONE
            return
        }
        val tvFontPgName = findViewById<TextView>(R.id.tvFontPgName)
        tvFontPgName!!.text = fontPackageInfo?.shopTitle
        val tvFontSize = findViewById<TextView>(R.id.tvFontSize)
        tvFontSize!!.text = getString(R.string.size)+": "+fontPackageInfo?.size
        var setImage = false
        // A cached banner is preferred: the path "fontBanner/<bannerPath>" is resolved in the
        // cache, and Glide loads it only if the file exists and is not a damaged image. Memory and
        // disk caching are skipped so a replaced file is read fresh.
        if (fontPackageInfo?.bannerPath != null) {
            var bp = "fontBanner${File.separator}${fontPackageInfo?.bannerPath}"
            bp = StoragePaths.getCacheResourcePath(bp, true)
            if (FileUtils.isExist(bp)) {
                if (!FileUtils.isDamagedImage(bp)) {
                    val options = RequestOptions()
                    options.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    Glide.with(this).asDrawable().load(bp).apply(options).into(findViewById<ImageView>(R.id.ivFontBanner)!!)
                    setImage = true
                }
            }
        }
        // Falls back to the server copy under "FontBanner/", showing the default banner while it
        // loads.
        if (!setImage) {
            val bannerUrl = StoragePaths.getServerFilePath("FontBanner/" + fontPackageInfo?.bannerPath)
            Glide.with(this).load(bannerUrl).placeholder(R.drawable.banner_shop_default).into(findViewById<ImageView>(R.id.ivFontBanner)!!)
        }
        updateUseButton()
        // Nested scrolling is turned off so the example list does not run its own nested scroll.
        val manager = CustomRecyclerLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rvFontExamples)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvFontExamples)!!.isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvFontExamples)!!.layoutManager = manager
        adapter = FontExampleAdapter(this, exampleUrls)
        findViewById<RecyclerView>(R.id.rvFontExamples)!!.adapter = adapter
        // The example scan runs on the io scheduler and its result is delivered on the main
        // thread; both the scanner and the handler receive this activity.
        ObservableCreate<Boolean>(FontExampleScanner<Any>(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FontExamplesLoadedHandler<Any>(this))
    }

    /**
     * Picks the button label from the record. A VIP-only or buyable package shows "use" once
     * downloaded and "download" before that. Any other package shows "use" once downloaded and
     * "freeDownload" otherwise, as does a null record.
     */
    fun updateUseButton() {
        val packageInfo = fontPackageInfo
        if (packageInfo != null && packageInfo.getIsNeedVip()) {
            if (packageInfo.getIsDownload()) {
                findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.use)
                return
            }
            findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.download)
            return
        }
        if (packageInfo != null && packageInfo.getIsAllowBuy()) {
            if (packageInfo.getIsDownload()) {
                findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.use)
                return
            }
            findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.download)
            return
        }
        if (packageInfo != null && packageInfo.getIsDownload()) {
            findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.use)
        } else {
            findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.freeDownload)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results tagged with this screen's request code refresh the label.
        if (requestCode == this.requestCode) {
            updateUseButton()
        }
    }

    /**
     * Font file path is the cache dir + "fonts/" + fontPath. If it exists, the font is applied at
     * once; otherwise a real download starts and the result comes through downloadCallback.
     */
    fun applyFont() {
        val fontPath = StoragePaths.getCacheDirPath() + "fonts" + File.separator + fontPackageInfo?.fontPath
        if (FileUtils.isExist(fontPath)) {
            // The record is written back only when it is not yet flagged as downloaded, so an
            // already flagged package causes no database write.
            if (fontPackageInfo == null || !fontPackageInfo!!.isDownload) {
                fontPackageInfo?.setIsDownload(true)
                FontPackageManager.getInstance().update(fontPackageInfo)
            }
            val data = Intent()
            // The caller reads the package id under "result_use_font" and RESULT_OK closes this
            // screen, so nothing after finish() should touch the views.
            data.putExtra("result_use_font", fontPgId)
            setResult(Activity.RESULT_OK, data)
            finish()
            return
        }
        downloading = true
        // A transparent background lets the progress bar underneath show through the button.
        findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundColor(0)
        val pbFont = findViewById<ProgressBar>(R.id.pbDownloadFont)
        pbFont!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvFontDetailUse)!!.text = getString(R.string.waiting)
        FontDownloader.getInstance().downloadFont(fontPackageInfo?.pgId, fontPackageInfo?.fontPath, fontPackageInfo?.fontHash, downloadCallback)
    }

    /**
     * Unlike applyFont, an existing but unflagged file plays the fake progress animation instead
     * of downloading. An existing, flagged file returns with no change to the views.
     */
    fun startFontDownload() {
        downloading = true
        val fontPath = StoragePaths.getCacheDirPath() + "fonts" + File.separator + fontPackageInfo?.fontPath
        if (FileUtils.isExist(fontPath)) {
            // font file is already on disk: only play the progress animation
            if (fontPackageInfo == null || !fontPackageInfo!!.isDownload) {
                findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundColor(0)
                val pbFont = findViewById<ProgressBar>(R.id.pbDownloadFont)
                pbFont!!.visibility = View.VISIBLE
                startProgressAnimation()
                return
            }
            return
        }
        findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundColor(0)
        val pbFont = findViewById<ProgressBar>(R.id.pbDownloadFont)
        pbFont!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvFontDetailUse)!!.text = getString(R.string.waiting)
        FontDownloader.getInstance().downloadFont(fontPackageInfo?.pgId, fontPackageInfo?.fontPath, fontPackageInfo?.fontHash, downloadCallback)
    }

    /**
     * Runs the progress bar from 0 to 100 over 3000 ms with an accelerate-decelerate curve, and
     * shows each value as "N%" on the button.
     */
    fun startProgressAnimation() {
        val pbFont = findViewById<ProgressBar>(R.id.pbDownloadFont)
        pbFont!!.progress = 0
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 3000L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            findViewById<ProgressBar>(R.id.pbDownloadFont)!!.progress = progress
            findViewById<TextView>(R.id.tvFontDetailUse)!!.text = "$progress%"
            // On the final frame the button is restored and the record is flagged in memory only,
            // with no DAO update. The flag is cleared and FontDownloadEvent is posted with this
            // package id.
            if (progress >= 100) {
                findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundResource(R.drawable.bg_corner5_black_ripple)
                findViewById<ProgressBar>(R.id.pbDownloadFont)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.use)
                fontPackageInfo?.setIsDownload(true)
                downloading = false
                EventBus.getDefault().post(FontDownloadEvent(fontPgId))
            }
        }
        animator.start()
    }

    /**
     * No cleanup beyond the superclass; callbacks guard against a destroyed activity through the
     * destroyed checks.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * On a finished example download, the file is checked for damage on the io scheduler and the
     * result is passed to FontSyncConsumer on the main thread. Failures are ignored.
     */
    private inner class FontExampleListener : SimpleDownloadCallback {
        override fun onDownload(filePath: String?) {
            // destroyed is Activity.isDestroyed(), so late callbacks do not touch a finished
            // screen.
            if (destroyed) return
            if (filePath != null) {
                ObservableCreate<Boolean>(DamagedImageChecker<Any>(filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FontSyncConsumer<Any>(this@ShopFontDetailActivity, filePath))
            }
        }
        override fun onFail(filePath: String?) {}
    }

    /**
     * Same flow as FontExampleListener, but the damage check result goes to FontDamageConsumer.
     */
    private inner class FontPreviewListener : SimpleDownloadCallback {
        override fun onDownload(filePath: String?) {
            if (destroyed) return
            if (filePath != null) {
                ObservableCreate<Boolean>(DamagedImageChecker<Any>(filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(FontDamageConsumer<Any>(this@ShopFontDetailActivity, filePath))
            }
        }
        override fun onFail(filePath: String?) {}
    }

    /**
     * Treats value as the local banner path and returns when it is null. A damaged file is
     * deleted; a good one is loaded into the banner view, bypassing Glide's caches.
     */
    private inner class BannerLoadListener : BatchFinishCallback {
        override fun onFinish(msg: String?, path: String?, value: String?, checksum: String?) {
            val bp = value ?: return
            ObservableCreate<Boolean>(DamageChecker(bp)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
                override fun accept(result: Any?) {
                    val isDamaged = result as Boolean
                    if (isDamaged) {
                        FileUtils.deleteFile(bp)
                    } else {
                        val options = RequestOptions()
                        options.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        Glide.with(this@ShopFontDetailActivity).load(bp).apply(options).into(findViewById<ImageView>(R.id.ivFontBanner)!!)
                    }
                }
            })
        }
        override fun onFail(path: String?, value: String?, checksum: String?) {}
    }

    /**
     * Emits a single damage result and never calls onComplete.
     */
    private inner class DamageChecker(private val path: String) : ObservableOnSubscribe<Boolean> {
        override fun subscribe(observer: ObservableEmitter<Boolean>) {
            val isDamaged = FileUtils.isDamagedImage(path)
            observer.onNext(isDamaged)
        }
    }

    /**
     * Download callbacks may arrive off the UI thread, so view work is posted with runOnUiThread,
     * while downloading is cleared on the calling thread.
     */
    private inner class FontDownloadCallback : DownloadProgressCallback {
        /**
         * On success the button returns to its ripple background with "use". The record is flagged
         * in memory and FontDownloadEvent tells listeners this package is ready.
         */
        override fun onDownload(pgId: String?, fontPath: String?) {
            downloading = false
            runOnUiThread {
                findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundResource(R.drawable.bg_corner5_black_ripple)
                findViewById<ProgressBar>(R.id.pbDownloadFont)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tvFontDetailUse)!!.setText(R.string.use)
                fontPackageInfo?.setIsDownload(true)
                EventBus.getDefault().post(FontDownloadEvent(fontPgId))
            }
        }
        /**
         * onExist and onFail clear the flag and put the button back in its usable state with the
         * progress bar hidden.
         */
        override fun onExist(path: String?) { downloading = false; runOnUiThread { restoreButton() } }
        override fun onFail() { downloading = false; runOnUiThread { restoreButton() } }
        /**
         * The label comes from updateUseButton rather than a fixed "use", because the font was not
         * confirmed as installed.
         */
        private fun restoreButton() {
            findViewById<RelativeLayout>(R.id.rlUseFont)!!.setBackgroundResource(R.drawable.bg_corner5_black_ripple)
            findViewById<ProgressBar>(R.id.pbDownloadFont)!!.visibility = View.GONE
            updateUseButton()
        }
        override fun onProgress(progress: Int) {
            runOnUiThread {
                // A progress of 0 is ignored, so the "waiting" label stays until the first
                // positive report.
                if (progress > 0) {
                    findViewById<ProgressBar>(R.id.pbDownloadFont)!!.progress = progress
                    findViewById<TextView>(R.id.tvFontDetailUse)!!.text = "$progress%"
                }
            }
        }
    }


    /**
     * Public listener instances whose methods reach back into this activity's views and record.
     */
    @JvmField val bannerLoadListener: BatchFinishCallback = BannerLoadListener()

    @JvmField val exampleListener: SimpleDownloadCallback = FontExampleListener()

    @JvmField val previewListener: SimpleDownloadCallback = FontPreviewListener()

    /**
     * One callback instance serves both applyFont and startFontDownload; property initializers run
     * at construction, before onCreate.
     */
    val downloadCallback: DownloadProgressCallback = FontDownloadCallback()

    /**
     * Looks the view up on every call; nothing is cached.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    companion object {
        const val ZERO_INDEX: Int = 0
    }
}

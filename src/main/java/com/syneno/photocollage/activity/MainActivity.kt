/*
 * Drives the app's home screen: onCreate wires every feature button to onClick, which asks
 * PermissionsKt for storage or camera access and either opens the target screen at once or leaves
 * that to onRequestPermissionsResult, which repeats the same launch once access is allowed. On its
 * first resume the activity checks cached version data, then fetches server configs through
 * Retrofit; serverConfigCallback writes them into ConfigService rows and re-runs
 * checkServerVersionUpdate on the fresh values. PurchaseManager reports owned purchases to
 * purchaseListener, which sets or ends VIP through ImageUtils and refreshes the banner area. A
 * PhotoSavedEvent only raises photoSaved; the next onResume consumes it to choose between a
 * delayed review step and a one-time purchase dialog.
 */
package com.syneno.photocollage.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide
import com.syneno.photocollage.AppApplication
import com.syneno.photocollage.R
import com.syneno.photocollage.database.greendao.CollageConfigDao
import com.syneno.photocollage.database.model.CollageConfig
import com.syneno.photocollage.module.server.response.ResponseServerConfigs

import app.image.core.analysis.PermissionsKt
import billing.PurchaseManager
import app.module.event.LoadEditAdsEvent
import app.module.event.PhotoSavedEvent
import app.module.event.ShowEditAdsEvent
import app.module.event.VipSuccessEvent
import app.server.download.ServerApi
import app.server.download.ServerConfigCallback
import app.server.download.InstanceHolder
import app.server.download.ServerUrlProvider
import app.server.callback.ServerConfigsCallback
import app.image.core.analysis.ImageUtils
import app.database.manager.ConfigService
import app.dialog.PurchaseSuccessDialog
import app.dialog.PurchaseVipDialog
import app.dialog.VersionUpdateDialog
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.PurchaseSuccessListener2
import app.util.ResUtil

import org.greenrobot.eventbus.Subscribe

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so the single onClick below serves every button
 * registered with setOnClickListener(this) in onCreate and dispatches on the view id.
 */
class MainActivity : BaseLocaleActivity(), View.OnClickListener {

    private val timeoutShort = 10000L
    private val timeoutLong = 25000L
    /**
     * Window for the double-back exit in onKeyDown: a second back press within 3000 ms of the
     * previous toast lets the key through.
     */
    private val exitIntervalMs = 3000L
    /**
     * Permission request codes 101 to 112 are handed to PermissionsKt from onClick; each one has a
     * matching branch in onRequestPermissionsResult that repeats the same launch, so a code and
     * its target must be changed in both places together.
     */
    private val requestCodeMainStorage = 101
    private val requestCodeMainStorageAlt = 102
    private val requestCodeMainStorageAlt2 = 103
    private val requestCodeMainStorageAlt3 = 104
    private val requestCodeLayer = 105
    private val requestCodeFrame = 106
    private val requestCodeAlbum = 107
    private val requestCodeShop = 108
    private val requestCodeBanner = 109
    private val requestCodeFreestyle = 110
    private val requestCodeMixer = 111
    private val requestCodeGalleryAlt = 112
    /**
     * Activity-result codes; onActivityResult reacts to requestCodeGallery, requestCodeCamera,
     * requestCodeStillCamera and requestCodeShopResult, and any other returning code passes
     * through with no action.
     */
    private var requestCodeGallery = 2001
    private var requestCodeCamera = 2002
    private var requestCodeStillCamera = 2003
    private var requestCodeBannerSize = 2004
    private var requestCodeFrameSelect = 2006
    private var requestCodeShopResult = 2007
    private var requestCodeLayerResult = 2008
    private var requestCodeVipBilling = 2019
    /**
     * Message id that messageTask sends to uiHandler.
     */
    private val handlerWhatRefresh = 9967
    /**
     * Created in onCreate with purchaseListener, which then receives the purchase query results.
     */
    private var purchaseManager: PurchaseManager? = null
    /**
     * Set by the rate button; while true, onResume skips the review-timing check after a saved
     * photo and goes straight to the price dialog step.
     */
    private var mixerPending = false
    /**
     * Timestamp of the last back press that showed the exit toast; starting at 0 means the first
     * press is always far enough from it to show the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Raised by onPhotoSavedEvent and cleared by the next onResume, so each save is handled once.
     */
    private var photoSaved = false
    /**
     * Keeps the purchase dialog in onResume to at most one showing per activity instance.
     */
    private var localPriceDialogShown = false
    /**
     * Held so onDestroy can dismiss the dialog if it is still showing.
     */
    private var firstDialog: PurchaseVipDialog? = null
    /**
     * Public JVM field so it is visible as a plain field from Java; onDestroy dismisses it if
     * showing.
     */
    @JvmField var secondDialog: PurchaseSuccessDialog? = null
    /**
     * Held so checkServerVersionUpdate does not stack a second dialog while one is visible;
     * updateListener clears it after the user chooses to update.
     */
    private var versionUpdateDialog: VersionUpdateDialog? = null
    /**
     * Makes the version check and server-config fetch in onResume run once per activity instance
     * rather than on every resume.
     */
    private var configChecked = false
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the activity.
     */
    private val uiHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == handlerWhatRefresh) {
            }
        }
    }
    /**
     * Sends one refresh message to uiHandler and removes any further pending posts of itself;
     * refreshBannerState also removes it from the queue.
     */
    private val messageTask = object : Runnable {
        override fun run() {
            val msg = uiHandler.obtainMessage()
            msg.what = handlerWhatRefresh
            uiHandler.sendMessage(msg)
            uiHandler.removeCallbacks(this)
        }
    }
    /**
     * Receives PurchaseManager callbacks; onQueryPurchase is the one that changes app state.
     */
    private val purchaseListener = object : PurchaseManager.PurchaseListener {
        override fun onPurchaseResponse(code: Int, msg: String) {
        }

        override fun onPurchaseRetryError(code: Int, msg: String) {
        }

        // Recomputes VIP from scratch on every query: for example, purchases holding the SKUs
        // "photocollage_1_year" and some other id set VIP once and leave hasVipSku true, so endVip
        // is skipped.
        override fun onQueryPurchase(code: Int, type: Int, isVip: Boolean, purchases: List<Purchase>?) {
            var hasVipSku = false
            // A null or empty list leaves hasVipSku false, which ends VIP below.
            purchases?.forEach { purchase ->
                val skus = purchase.skus
                if (skus.size > 0) {
                    skus.forEach { sku ->
                        if (!TextUtils.isEmpty(sku)) {
                            when (sku) {
                                "photocollage_1_month", "photocollage_monthly", "photocollage_1_year", "photocollage_vip_1year_no_trail" -> {
                                    ImageUtils.setVip()
                                    hasVipSku = true
                                }
                            }
                        }
                    }
                }
                // Every purchase is handed back to PurchaseManager, whatever SKUs it holds.
                purchaseManager?.handlePurchase(purchase)
            }
            // Ending VIP when no listed SKU was found means a lapsed subscription removes VIP on
            // the next query.
            if (!hasVipSku) {
                ImageUtils.endVip()
            }
            // Updates the banner views after the VIP state has been set.
            refreshBannerState()
        }

        override fun onConnectError(code: Int, msg: String) {
        }

        override fun onPurchaseError(code: Int, msg: String) {
        }

        override fun onPurchaseSuccess(purchase: Purchase) {
        }

        override fun onAcknowledgeError(code: Int, msg: String) {
        }

        override fun onSkuDetailQueryResponse(code: Int, msg: String, skuDetails: List<SkuDetails>) {
        }
    }
    /**
     * Receives the server config list; failures are ignored, so stored values stay as they were.
     */
    private val serverConfigCallback = object : ServerConfigsCallback {
        override fun onFail() {
        }

        // Walks each server config and upserts the recognised keys into ConfigService, then runs
        // the version check; a null response or null list skips both the writes and the check.
        override fun onSuccess(configs: ResponseServerConfigs?) {
            if (configs != null && configs.getConfigs() != null) {
                val configService = ConfigService.getInstance()
                val serverConfigs = configs.getConfigs()
                if (serverConfigs != null) {
                    for (config in serverConfigs) {
                        // Entries with an empty key or with isAllowUpdate false are never written.
                        if (TextUtils.isEmpty(config.configKey) || !config.isAllowUpdate) {
                            continue
                        }
                        val configKey = config.configKey
                        var storedConfig: CollageConfig? = null
                        // The allow-ads flag is stored under a different row name than the server
                        // key; a missing row or a query error reads as false, so for example
                        // server true with no row gives false != true and falls through to the
                        // insert below.
                        if (configKey == "config_allow_ads") {
                            val storedAllowAds = try {
                                val allowAdsConfig = (configService.dao as CollageConfigDao).queryBuilder()
                                    .where(CollageConfigDao.Properties.Name.eq("key_server_allow_ads"))
                                    .unique()
                                allowAdsConfig?.booleanValue ?: false
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            // Equal values need no write, which avoids touching the database on
                            // every launch.
                            if (storedAllowAds == config.isBooValue) {
                                continue
                            }
                            // Looks up the same row again to decide between update and insert; a
                            // query error leaves storedConfig null and leads to an insert.
                            try {
                                storedConfig = (configService.dao as CollageConfigDao).queryBuilder()
                                    .where(CollageConfigDao.Properties.Name.eq("key_server_allow_ads"))
                                    .unique()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (storedConfig != null) {
                                storedConfig.booleanValue = config.isBooValue
                                configService.update(storedConfig)
                                continue
                            }
                            val newConfig = CollageConfig()
                            newConfig.name = "key_server_allow_ads"
                            newConfig.booleanValue = config.isBooValue
                            configService.insert(newConfig)
                            continue
                        }
                        // The ads type is upserted without comparing to the stored value, and any
                        // failure while writing is logged and the loop moves on.
                        if (configKey == "config_ads_type") {
                            val intValue = config.intValue
                            try {
                                storedConfig = (configService.dao as CollageConfigDao).queryBuilder()
                                    .where(CollageConfigDao.Properties.Name.eq("key_ads_type"))
                                    .unique()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                if (storedConfig != null) {
                                    storedConfig.intValue = intValue
                                    configService.update(storedConfig)
                                    continue
                                }
                                val newConfig = CollageConfig()
                                newConfig.name = "key_ads_type"
                                newConfig.intValue = intValue
                                configService.insert(newConfig)
                                continue
                            } catch (e: Exception) {
                                e.printStackTrace()
                                continue
                            }
                        }
                        // Version name is kept through setString only when non-empty, so an empty
                        // server value leaves the previous name.
                        if (configKey == "server_app_version_name") {
                            val strValue = config.strValue
                            if (!TextUtils.isEmpty(strValue)) {
                                ConfigService.getInstance().setString("server_app_version_name", strValue)
                            }
                            continue
                        }
                        // Version code is stored as a config row because checkServerVersionUpdate
                        // reads it back through the dao; a value of zero or less leaves the
                        // previous row untouched.
                        if (configKey == "server_app_version_code") {
                            val intValue = config.intValue
                            if (intValue > 0) {
                                val versionService = ConfigService.getInstance()
                                try {
                                    storedConfig = (versionService.dao as CollageConfigDao).queryBuilder()
                                        .where(CollageConfigDao.Properties.Name.eq("server_app_version_code"))
                                        .unique()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    if (storedConfig != null) {
                                        storedConfig.intValue = intValue
                                        versionService.update(storedConfig)
                                        continue
                                    }
                                    val newConfig = CollageConfig()
                                    newConfig.name = "server_app_version_code"
                                    newConfig.intValue = intValue
                                    versionService.insert(newConfig)
                                    continue
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            continue
                        }
                        // Package id is kept only when non-empty; updateListener falls back to the
                        // default market call when it is empty.
                        if (configKey == "server_app_package_id") {
                            val strValue = config.strValue
                            if (!TextUtils.isEmpty(strValue)) {
                                ConfigService.getInstance().setString("server_app_package_id", strValue)
                            }
                            continue
                        }
                        // Last recognised key; any other key falls out of the chain with nothing
                        // written.
                        if (configKey == "server_app_force_update") {
                            val booValue = config.isBooValue
                            ConfigService.getInstance().setBoolean("server_app_force_update", booValue)
                        }
                    }
                }
                // Runs after the loop so the check sees the version code, name, package id and
                // force flag just written.
                checkServerVersionUpdate()
            }
        }
    }
    /**
     * Opens the market page when the user accepts the update dialog.
     */
    private val updateListener = object : VersionUpdateDialog.VersionUpdateCallback {
        // An empty or null package id uses the no-argument gotoMarket.
        override fun onUpdate(packageId: String?) {
            if (!TextUtils.isEmpty(packageId)) {
                ImageUtils.gotoMarket(packageId)
            } else {
                ImageUtils.gotoMarket()
            }
            // Cleared so a later check may create a new dialog.
            versionUpdateDialog = null
        }
    }

    /**
     * Shows the update dialog when the stored server version code is above the installed one: for
     * example server 35 and installed 30, not forced, with the tip flag false, sets the flag and
     * shows; the next check returns early. If the server code drops to 30 or below, the flag is
     * reset so a later higher code shows the tip again.
     */
    private fun checkServerVersionUpdate() {
        // Prevents a second dialog when this runs both from onResume and from the config callback.
        if (versionUpdateDialog?.isVisible == true) {
            return
        }
        val configService = ConfigService.getInstance()
        val versionConfig = try {
            (configService.dao as CollageConfigDao).queryBuilder()
                .where(CollageConfigDao.Properties.Name.eq("server_app_version_code"))
                .unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing row or failed query yields 0, which skips the whole check.
        val serverVersionCode = versionConfig?.intValue ?: 0
        val packageManager = AppApplication.instance.packageManager
        val versionCode = try {
            // Reads the installed versionCode; a lookup failure yields 0 and likewise skips the
            // check.
            packageManager.getPackageInfo(AppApplication.instance.packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (serverVersionCode > 0 && versionCode > 0) {
            if (serverVersionCode > versionCode) {
                val serverVersionName = ConfigService.getInstance().getString("server_app_version_name")
                val forceUpdate = ConfigService.getInstance().getBoolean("server_app_force_update")
                val packageId = ConfigService.getInstance().getString("server_app_package_id")
                // A forced update bypasses the shown-once flag, so it appears on every check while
                // the server code stays higher.
                if (!forceUpdate) {
                    // A non-forced update tip is shown only once
                    if (ConfigService.getInstance().getBoolean("key_is_show_update_tip")) {
                        return
                    }
                    // The flag is written before the dialog is shown.
                    ConfigService.getInstance().setBoolean("key_is_show_update_tip", true)
                }
                // Passes version name, force flag and package id to the dialog through its
                // arguments bundle.
                val dialog = VersionUpdateDialog()
                val bundle = Bundle()
                bundle.putString("extra_version_name", serverVersionName)
                bundle.putBoolean("extra_is_force", forceUpdate)
                bundle.putString("extra_package_id", packageId)
                dialog.arguments = bundle
                versionUpdateDialog = dialog
                dialog.callback = updateListener
                // showNow commits the fragment immediately under the tag "version_update_dialog".
                dialog.showNow(supportFragmentManager, "version_update_dialog")
            } else {
                // Installed version is current, so the shown-once flag is cleared for the next
                // newer release.
                ConfigService.getInstance().setBoolean("key_is_show_update_tip", false)
            }
        }
    }

    /**
     * Each storage branch calls PermissionsKt with its own request code; a false result opens the
     * screen here, otherwise the branch with the same code in onRequestPermissionsResult opens it
     * once storage access is allowed.
     */
    override fun onClick(v: View?) {
        // While the app is not ready, each click posts ClickDelayResetTask to mark it ready after
        // 2500 ms; the click itself still goes on to the dispatch below.
        if (!AppApplication.isReady) {
            Handler(Looper.getMainLooper()).postDelayed(
                ClickDelayResetTask.instance,
                2500L
            )
        }
        when (v?.id) {
            // The gallery-based buttons all open GallerySelectActivity for requestCodeGallery and
            // differ only in the extra_goto value and permission code; the same pairs are repeated
            // in onRequestPermissionsResult.
            R.id.btnStartCollage -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeMainStorage)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1001)
                    startActivityForResult(intent, requestCodeGallery)
                }
            }
            R.id.btnStartFreestyle -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeMainStorageAlt)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1003)
                    startActivityForResult(intent, requestCodeGallery)
                }
            }
            R.id.btnStartShop -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeShop)) {
                    startActivityForResult(Intent(this, ShopActivity::class.java), requestCodeShopResult)
                }
            }
            R.id.btnStartEdit -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeMainStorageAlt2)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1004)
                    startActivityForResult(intent, requestCodeGallery)
                }
            }
            R.id.btnStartMixer -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeMixer)) {
                    startActivity(Intent(this, PhotoMixerActivity::class.java))
                }
            }
            R.id.btnStartMirror -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeMainStorageAlt3)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1002)
                    startActivityForResult(intent, requestCodeGallery)
                }
            }
            // On SDK levels above 21 the in-app CameraActivity is used after the camera permission
            // call; level 21 and below use the system still-image camera, whose result
            // onActivityResult turns into a gallery launch.
            R.id.btnStartCamera -> {
                if (Build.VERSION.SDK_INT > 21) {
                    if (!PermissionsKt.requestCameraPermission(this)) {
                        startActivityForResult(Intent(this, CameraActivity::class.java), requestCodeCamera)
                    }
                } else {
                    startActivityForResult(Intent("android.media.action.STILL_IMAGE_CAMERA"), requestCodeStillCamera)
                }
            }
            // Requests only the permissions from this list that are still missing, with code 1004,
            // matching the 1004 branch in onRequestPermissionsResult; with nothing missing the
            // aging camera opens at once.
            R.id.btnStartAging -> {
                val permissions = arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Uses the application instance when present, else this activity's application
                // context.
                val context = AppApplication.instance ?: applicationContext
                val filtered = PermissionsKt.getPermissionNeedGrant(context, permissions)
                var requestedPermission = false
                if (filtered.isNotEmpty()) {
                    ActivityCompat.requestPermissions(this, filtered.toTypedArray(), 1004)
                    requestedPermission = true
                }
                if (!requestedPermission) {
                    val intent = Intent(this, CameraActivity::class.java)
                    intent.putExtra("extra_is_age_camera", true)
                    startActivity(intent)
                }
            }
            R.id.btnStartBanner -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeBanner)) {
                    startActivityForResult(
                        Intent(this, BannerSizeSelectActivity::class.java),
                        requestCodeBannerSize
                    )
                }
            }
            R.id.btnStartLayer -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeLayer)) {
                    startActivityForResult(
                        Intent(this, LayerBackgroundActivity::class.java),
                        requestCodeLayerResult
                    )
                }
            }
            R.id.ivSetting -> {
                startActivity(Intent(this, SettingActivity::class.java))
                val currentTimeMillis = System.currentTimeMillis()
                // Statistics payload (not sent)
                mapOf(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date(currentTimeMillis)) to "enter")
            }
            R.id.btnStartFrame -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeFrame)) {
                    startActivityForResult(Intent(this, FrameSelectActivity::class.java), requestCodeFrameSelect)
                }
            }
            R.id.btnStartAlbum -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeAlbum)) {
                    startActivity(Intent(this, AlbumActivity::class.java))
                }
            }
            R.id.btnStartWatermark -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeFreestyle)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1014)
                    startActivityForResult(intent, requestCodeGallery)
                }
            }
            // Result code 1 is not one onActivityResult reacts to.
            R.id.btnStartTalreTia -> {
                if (!PermissionsKt.requestStoragePermission(this, requestCodeGalleryAlt)) {
                    val intent = Intent(this, GallerySelectActivity::class.java)
                    intent.putExtra("extra_goto", 1015)
                    startActivityForResult(intent, 1)
                }
            }
            // Only sets mixerPending, which changes what onResume does after the next saved photo.
            R.id.btnStartRate -> {
                mixerPending = true
            }
            // Opens a chooser for a plain-text SEND intent carrying the share text.
            R.id.btnStartShare -> {
                val title = getString(R.string.shareUsText)
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", title)
                startActivity(Intent.createChooser(intent, ResUtil.getString(R.string.sendTo)))
            }
            // Opens the billing screen with "Main" as the source page.
            R.id.rlProBilling -> {
                startActivityForResult(Intent(this, BillingVipActivity::class.java).apply {
                    putExtra("extra_from_page", "Main")
                }, requestCodeVipBilling)
                // Statistics payload (not sent)
                mapOf("Main" to "enter")
            }
        }
    }

    /**
     * Order matters: setContentView must run before refreshBannerState and the other findViewById
     * calls, and the non-null assertions mean every listed id must exist in activity_main. The
     * purchase manager is created after the first banner refresh, so its query result refreshes
     * the banner a second time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        transStatusBarLightMode(ResUtil.getColor(R.color.white))
        findViewById<CardView>(R.id.btnStartCollage)!!.setOnClickListener(this)
        findViewById<CardView>(R.id.btnStartFreestyle)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartShop)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartEdit)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartMixer)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartMirror)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartCamera)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartAging)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartBanner)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartLayer)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartRate)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartShare)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartFrame)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartAlbum)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartWatermark)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnStartTalreTia)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnStartPdfRecommend)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnStartFrameRecommend)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSetting)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlProBilling)!!.setOnClickListener(this)
        // These banner areas get listeners that do nothing, so taps on them are consumed without
        // dispatching to onClick.
        findViewById<LinearLayout>(R.id.llMainBannerPro)!!.setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.llMainBannerBottom)!!.setOnClickListener {
        }
        findViewById<RelativeLayout>(R.id.btnBannerPro)!!.setOnClickListener {
        }
        // Sets the initial banner visibilities.
        refreshBannerState()
        purchaseManager = PurchaseManager(this, purchaseListener, false, true)
        findViewById<CardView>(R.id.cvMainBanner)!!.visibility = View.VISIBLE
        findViewById<CardView>(R.id.cvMainNativeAds)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.llMainBannerPro)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.ivMainBanner)!!.visibility = View.VISIBLE
        // A failing locale lookup falls back to an empty country, which the check below skips.
        val country = try {
            Locale.getDefault().country
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            ""
        }
        if (!TextUtils.isEmpty(country)) {
            // Statistics payload (not sent)
            mutableMapOf("Country" to country)
        }
        // Counts app launches in the key_app_open_times row: a missing row is inserted with 1, and
        // later launches add one, e.g. 1 then 2; a query error also leads to an insert, and write
        // errors are logged only.
        val configService = ConfigService.getInstance()
        val openTimesConfig = try {
            (configService.dao as CollageConfigDao).queryBuilder()
                .where(CollageConfigDao.Properties.Name.eq("key_app_open_times"))
                .unique()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            if (openTimesConfig != null) {
                openTimesConfig.intValue = openTimesConfig.intValue + 1
                configService.update(openTimesConfig)
            } else {
                val newConfig = CollageConfig()
                newConfig.name = "key_app_open_times"
                newConfig.intValue = 1
                configService.insert(newConfig)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses any dialog still showing and clears its reference; the outer catch swallows every
     * error so destruction always completes.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (firstDialog != null && firstDialog!!.isShowing) {
                firstDialog?.dismiss()
                firstDialog = null
            }
            if (secondDialog != null && secondDialog!!.isShowing) {
                secondDialog?.dismiss()
                secondDialog = null
            }
            if (versionUpdateDialog?.isVisible == true) {
                versionUpdateDialog?.dismiss()
                versionUpdateDialog = null
            }
            try {
                // Glide only allows this off the main thread; a failure is just logged
                Glide.get(AppApplication.instance).clearDiskCache()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Double-back exit: with lastBackPressTime 0, a press at t=10000 gives 10000 >= 3000, so it
     * stores the time, shows the toast and consumes the key; a second press at 11500 gives 1500 <
     * 3000 and goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime >= exitIntervalMs) {
                lastBackPressTime = currentTime
                ImageUtils.show(R.string.clickAgainExit)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Gallery and camera results need no action here; the still-image camera result opens the
     * gallery with extra_goto 1001 whatever the result code, while the shop leads to the gallery
     * only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeGallery || requestCode == requestCodeCamera) {
        } else if (requestCode == requestCodeStillCamera) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1001)
            startActivityForResult(intent, requestCodeGallery)
        } else if (requestCode == requestCodeShopResult && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1001)
            startActivityForResult(intent, requestCodeGallery)
        }
    }

    /**
     * Sets a fixed set of visibilities every time and cancels any pending messageTask; called from
     * onCreate, the purchase query, the VIP event and the purchase dialog callback, and it needs
     * the content view already set because of the non-null assertions.
     */
    private fun refreshBannerState() {
        findViewById<RelativeLayout>(R.id.rlProBilling)!!.visibility = View.GONE
        findViewById<CardView>(R.id.cvMainBanner)!!.visibility = View.VISIBLE
        findViewById<CardView>(R.id.cvMainNativeAds)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.llMainBannerPro)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.ivMainBanner)!!.visibility = View.VISIBLE
        uiHandler.removeCallbacks(messageTask)
    }

    /**
     * Each branch checks the current permission state through PermissionsKt rather than
     * grantResults, so a denied request launches nothing; the request codes are distinct, so at
     * most one branch runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeMainStorage && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1001)
            startActivityForResult(intent, requestCodeGallery)
        }
        if (requestCode == requestCodeMainStorageAlt && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1003)
            startActivityForResult(intent, requestCodeGallery)
        }
        if (requestCode == requestCodeMainStorageAlt2 && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1004)
            startActivityForResult(intent, requestCodeGallery)
        }
        if (requestCode == requestCodeMainStorageAlt3 && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1002)
            startActivityForResult(intent, requestCodeGallery)
        }
        if (requestCode == requestCodeBanner && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivityForResult(Intent(this, BannerSizeSelectActivity::class.java), requestCodeBannerSize)
        }
        if (requestCode == requestCodeLayer && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivityForResult(Intent(this, LayerBackgroundActivity::class.java), requestCodeLayerResult)
        }
        if (requestCode == requestCodeFrame && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivityForResult(Intent(this, FrameSelectActivity::class.java), requestCodeFrameSelect)
        }
        if (requestCode == requestCodeAlbum && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivity(Intent(this, AlbumActivity::class.java))
        }
        // Code 1003 opens CameraActivity for a result, like the in-app path of the camera button.
        if (requestCode == 1003 && PermissionsKt.isPermissionAllowCamera(this)) {
            startActivityForResult(Intent(this, CameraActivity::class.java), requestCodeCamera)
        }
        // Answers the aging button's 1004 request but checks only the camera permission before
        // opening the aging camera.
        if (requestCode == 1004 && PermissionsKt.isPermissionAllowCamera(this)) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra("extra_is_age_camera", true)
            startActivity(intent)
        }
        if (requestCode == requestCodeShop && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivityForResult(Intent(this, ShopActivity::class.java), requestCodeShopResult)
        }
        if (requestCode == requestCodeFreestyle && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1014)
            startActivityForResult(intent, requestCodeGallery)
        }
        if (requestCode == requestCodeMixer && PermissionsKt.isPermissionAllowStorage(this)) {
            startActivity(Intent(this, PhotoMixerActivity::class.java))
        }
        if (requestCode == requestCodeGalleryAlt && PermissionsKt.isPermissionAllowStorage(this)) {
            val intent = Intent(this, GallerySelectActivity::class.java)
            intent.putExtra("extra_goto", 1015)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * First resume of an instance checks cached version data, makes sure the InstanceHolder
     * singleton exists and starts the config fetch; every resume then handles a pending
     * saved-photo flag.
     */
    override fun onResume() {
        super.onResume()
        if (!configChecked) {
            configChecked = true
            // Runs before the fetch on values stored by an earlier session; the config callback
            // runs it again on fresh values.
            checkServerVersionUpdate()
            // Make sure the server config loader singleton exists
            synchronized(InstanceHolder::class.java) {
                if (InstanceHolder.instance == null) {
                    synchronized(InstanceHolder::class.java) {
                        if (InstanceHolder.instance == null) {
                            InstanceHolder.instance = InstanceHolder()
                        }
                    }
                }
            }
            val callback = serverConfigCallback
            try {
                // The request is queued asynchronously and answered through serverConfigCallback;
                // if building it throws, the error is logged and, since configChecked is already
                // true, no retry happens for this instance.
                val builder = Retrofit.Builder()
                builder.addConverterFactory(GsonConverterFactory.create())
                builder.baseUrl(ServerUrlProvider.getBaseUrl())
                builder.build().create(ServerApi::class.java).getServerConfig().enqueue(ServerConfigCallback(callback))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cleared first so the flag is consumed even when this block returns early.
        if (photoSaved) {
            photoSaved = false
            if (!mixerPending) {
                val configService = ConfigService.getInstance()
                val isRateApp = try {
                    val rateConfig = (configService.dao as CollageConfigDao).queryBuilder()
                        .where(CollageConfigDao.Properties.Name.eq("is_rate_app"))
                        .unique()
                    rateConfig?.booleanValue ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // Not yet rated: reads show_rate_time and, if more than 86400000 ms (24 hours)
                // have passed, for example with no row giving 0, posts the delayed task and
                // returns, skipping the price dialog on this resume.
                if (!isRateApp) {
                    val rateTimeService = ConfigService.getInstance()
                    val rateTimeConfig = try {
                        (rateTimeService.dao as CollageConfigDao).queryBuilder()
                            .where(CollageConfigDao.Properties.Name.eq("show_rate_time"))
                            .unique()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val lastShowTime = rateTimeConfig?.longValue ?: 0L
                    if (System.currentTimeMillis() - lastShowTime > 86400000L) {
                        val delayReviewTask = object : Runnable {
                            override fun run() {
                            }
                        }
                        // Posts after 700 ms on the current thread's looper.
                        Handler().postDelayed(delayReviewTask, 700L)
                        return
                    }
                }
            }
            // The price dialog is offered at most once per activity instance.
            if (localPriceDialogShown) {
                return
            }
            val yearPrice = ConfigService.getInstance().getLocalYearPrice()
            // Shown if either a local monthly or a local yearly price has been stored.
            val hasPrice = !TextUtils.isEmpty(ConfigService.getInstance().getLocalMonthPrice()) ||
                !TextUtils.isEmpty(yearPrice)
            if (hasPrice) {
                // Once the purchase completes, the listener refreshes the banner area.
                firstDialog = PurchaseVipDialog(
                    this,
                    PurchaseSuccessListener2(this, object : PurchaseVipDialog.PurchaseDoneListener {
                        override fun onPurchaseSuccessDone() {
                            refreshBannerState()
                        }
                    }),
                    "main_done"
                )
                firstDialog?.show()
                localPriceDialogShown = true
            }
        }
    }

    @Subscribe
    fun onLoadEditAdsEvent(event: LoadEditAdsEvent) {
    }

    /**
     * Only records the save; the follow-up happens in the next onResume.
     */
    @Subscribe
    fun onPhotoSavedEvent(event: PhotoSavedEvent) {
        photoSaved = true
    }

    @Subscribe
    fun onShowEditAdsEvent(event: ShowEditAdsEvent) {
    }

    /**
     * Refreshes the banner views after a VIP purchase reported through the event bus.
     */
    @Subscribe
    fun onVipSuccessvent(event: VipSuccessEvent) {
        refreshBannerState()
    }

    companion object {
        const val NO_RESULT = 0
    }

    /**
     * Marks the app ready; one shared instance is posted from onClick, so repeated posts all run
     * the same task.
     */
    class ClickDelayResetTask : Runnable {
        override fun run() {
            AppApplication.isReady = true
        }

        companion object {
            val instance = ClickDelayResetTask()
        }
    }
}

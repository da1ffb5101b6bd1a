/*
 * Loads one photo into a MirrorView, applies a chosen mirror or 3D layout, and lets the user add
 * stickers, text, filters, frames, ratio changes and flare overlays before exporting the result.
 * onCreate reads the path from the intent, wires the click and callback objects, and starts an
 * RxJava load; slow work in this class goes through ObservableCreate on Schedulers.io(), with
 * results delivered on the main thread. Footer state lives in currentFooterMode, and the flags
 * isSaving, isFilterBusy and isFilterPending are shared by the mode handlers, the filter listener
 * and the save button. saveImage redraws the photo, overlays, frame, stickers and text into a new
 * bitmap, then hands it to MirrorSaveTask.
 */
package com.syneno.photocollage.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syneno.photocollage.R
import com.syneno.photocollage.module.filter.FilterScrollLayout
import com.syneno.photocollage.module.flare.FlareScrollLayout
import com.syneno.photocollage.module.frame.FrameScrollLayout
import com.syneno.photocollage.module.mirror.MirrorView
import com.syneno.photocollage.module.ratio.RatioScrollLayout
import com.syneno.photocollage.module.sticker.StickerScrollLayout
import com.syneno.photocollage.module.text.DrawEditTextLayout
import com.syneno.photocollage.module.text.TextSettingLayout
import com.syneno.photocollage.widget.StickerView

import app.dialog.ConfirmDialog
import app.dialog.PurchaseSuccessDialog
import app.dialog.PurchaseVipDialog
import app.dialog.UnlockAdsDialog
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.MirrorBitmapConsumer
import app.ui.callback.StickerActionListener
import app.ui.callback.RatioChangeListener
import app.ui.callback.MirrorTextListener
import app.ui.callback.MirrorTextSettingListener
import app.ui.callback.StickerAlphaSeekListener
import app.ui.callback.FlareAlphaListener
import app.ui.callback.MirrorClearClickListener
import app.ui.callback.MirrorFlareClickListener
import app.ui.callback.MirrorFooterScroller
import app.ui.callback.MirrorSaveCallback
import app.ui.callback.StickerCopyLoader
import app.ui.callback.StickerAddConsumer3
import app.ui.callback.PurchaseSuccessListener3
import app.ui.callback.UriBitmapSubscriber
import app.ui.callback.MirrorStickerConsumer
import app.ui.callback.StickerActionListener2
import app.ui.callback.AssetBitmapLoader2
import app.ui.callback.MirrorFrameConsumer
import app.ui.callback.FrameItemBitmapLoader
import app.ui.callback.MirrorFrameConsumer2
import app.ui.callback.ResourceBitmapSubscriber
import app.ui.callback.MirrorFrameBitmapConsumer
import app.ui.callback.MirrorFlareLoader
import app.ui.callback.MirrorFlareBitmapConsumer
import app.ui.callback.MirrorBitmapLoader
import app.model.IconData
import app.model.EditState
import app.model.LayerItem
import app.image.core.analysis.ImageUtils
import app.cutout.icons.IconIds
import app.module.event.EditorOpenedEvent
import app.filter.adapter.FilterAdapter
import app.flare.IconAdapter
import app.mirror.render.ResetConsumer
import app.mirror.render.MirrorSaveTask
import app.mirror.render.InvalidateOnTrue
import app.mirror.render.ProgressFilterTask
import app.mirror.render.FilterDoneConsumer
import app.mirror.render.FilterTask
import app.photo.core.module.mirror.adapter.MirrorModeAdapter
import app.photo.core.module.mirror.model.MirrorIconItem
import app.text.DrawTextCallback
import app.util.FileUtils
import app.util.KeyboardVisibilityListener
import app.util.ResUtil

import common.helper.DrawHelper

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import kotlin.jvm.internal.Ref
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

/**
 * Handles its own view clicks: onCreate registers this activity for the 3D layout buttons, the
 * save label and the back icon, and all of them land in onClick below.
 */
class MirrorPhotoActivity : BaseLocaleActivity(), View.OnClickListener {

    companion object {
        const val defaultFlag: Int = 0

        @JvmStatic
        fun start(activity: Activity, selectedPath: String, isUri: Boolean, requestCode: Int) {
            val intent = Intent(activity, MirrorPhotoActivity::class.java)
            intent.putExtra("extra_selected_path", selectedPath)
            intent.putExtra("extra_path_is_uri", isUri)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The editing canvas. Calls in this class reach it through ?. or only after a null check, so
     * anything that runs before it is assigned does nothing.
     */
    @JvmField var mirrorView: MirrorView? = null
    /**
     * Request codes 2020 to 2027 are matched one by one in onActivityResult. Each must stay
     * distinct, or a result would run the wrong branch.
     */
    @JvmField val requestPickPhoto = 2020
    val requestGallery = 2021
    val requestAddImage = 2022
    var mirrorAdapter: MirrorModeAdapter? = null
    @JvmField val requestSticker = 2024
    var sticker_dialog: UnlockAdsDialog? = null
    val requestVip = 2025
    var frame_unlock_dialog: UnlockAdsDialog? = null

    /**
     * Footer mode indices. Each value is a position in the arrays of getFooterButton and
     * getFooterView, with 0 being the mirror-type list opened by btnMirrorType. modeType3D (1) is
     * also passed to setCurrentModeIndex by the 3D buttons, so it serves both as a footer index
     * and as a mirror mode index.
     */
    val modeSticker = 2
    val modeRatio = 3
    val modeFilter = 4
    val modeFrame = 5
    val modeType3D = 1

    /**
     * The one sticker in edit state. addSticker switches edit off on the old sticker and on for
     * the new one, and saveImage switches it off before drawing.
     */
    @JvmField var currentSticker: StickerView? = null
    @JvmField val requestStickerRefresh = 2026
    @JvmField val requestTextFont = 2027

    /**
     * An empty value means no source image. onCreate then returns before binding listeners or
     * loading anything.
     */
    var sourcePath = ""
    @JvmField var sourceIsUri = false

    /**
     * Set only by setTextEditMode and tracks whether the text editor container is visible.
     */
    @JvmField var isTextEditing = false
    /**
     * Width and height used whenever MirrorView is reset with updateByReset. saveImage also uses
     * them as the reference size for centring the exported crop.
     */
    @JvmField var canvasWidth = ImageUtils.getScreenWidth()
    // Screen height minus 160dp
    @JvmField var canvasHeight = ImageUtils.getScreenHeight() - ImageUtils.dpToPx(160)

    @JvmField var flareBitmap: Bitmap? = null

    /**
     * Order matters here. The content view must be set before any findViewById. The intent extras
     * are read before the early return. Listeners are bound before the asynchronous load starts,
     * and the mode adapter is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirror_photo)
        transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage))


        // A missing extra becomes an empty string, which takes the early return below.
        sourcePath = intent.getStringExtra("extra_selected_path") ?: ""
        sourceIsUri = intent.getBooleanExtra("extra_path_is_uri", false)

        // On an empty path the screen keeps the bare layout. No button has a listener, and no
        // image or mode list is loaded.
        if (TextUtils.isEmpty(sourcePath)) {
            return
        }

        // --- Bind all event listeners ---
        findViewById<RelativeLayout>(R.id.btn3DType1)!!.setOnClickListener(this)
        // Each 3D button dispatches through onClick, where its view id selects the mirror mode
        // index and the overlay drawable.
        findViewById<RelativeLayout>(R.id.btn3DType2)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DType3)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DType4)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DType5)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DType6)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DDoubleHeartLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DShieldLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DShieldRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSpadeLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSpadeRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DLeafLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DLeafRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DFootLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DFootRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSnowLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSnowRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSqureCircleLeft)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DSqureCircleRight)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DWindow2Left)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DWindow2UpR)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DWindow2UpL)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DWindowUp2Right)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btn3DWindowUp2Left)!!.setOnClickListener(this)
        // Save and back also go through onClick, so both are subject to the ResUtil.isFastClick
        // guard at its top.
        findViewById<TextView>(R.id.tvSaveMirror)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivMirrorBack)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBottomMirrorFlare)!!.setOnClickListener(this)
        // Each callback object receives the activity, so the footer layouts can call back into its
        // public methods.
        findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.setListener(StickerActionListener(this))
        findViewById<RatioScrollLayout>(R.id.hsvMirrorRatio)!!.setOnRatioChangeListener(RatioChangeListener(this))
        // Inside run, `this` is the DrawEditTextLayout, so the activity has to be named as
        // this@MirrorPhotoActivity. DrawTextCallback is given the layout itself.
        findViewById<DrawEditTextLayout>(R.id.dlEditContainer)!!.run {
            listener = MirrorTextListener(this@MirrorPhotoActivity)
            KeyboardVisibilityListener(this@MirrorPhotoActivity).listener = DrawTextCallback(this)
        }
        findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.setOnTextSettingListener(MirrorTextSettingListener(this))
        findViewById<AppCompatSeekBar>(R.id.sbStickerAlpha)!!.setOnSeekBarChangeListener(StickerAlphaSeekListener(this))
        findViewById<AppCompatSeekBar>(R.id.sbFlareAlpha)!!.setOnSeekBarChangeListener(FlareAlphaListener(this))
        findViewById<TextView>(R.id.tvCancelFlare)!!.setOnClickListener(MirrorClearClickListener(this))
        findViewById<TextView>(R.id.tvApplyFlare)!!.setOnClickListener(MirrorFlareClickListener(this))

        // Handler() with no arguments binds to the current thread's looper, which is the main
        // thread in onCreate. MirrorFooterScroller therefore runs on the UI thread 500 ms after
        // setup.
        Handler().postDelayed(MirrorFooterScroller(this),500)

        // --- Load source image asynchronously ---
        val selectedPath = sourcePath
        // The progress bar is shown before the load is subscribed. Nothing later in onCreate hides
        // it.
        findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.VISIBLE

        // MirrorBitmapLoader runs on the io scheduler with the activity and the path. Its emission
        // is delivered to MirrorBitmapConsumer on the main thread. The subscription is not kept.
        ObservableCreate(MirrorBitmapLoader<Any>(this, selectedPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MirrorBitmapConsumer<Any>(this))

        // Initialize mode icons adapter
        val mirrors = ArrayList<MirrorIconItem>().apply {
            // Twenty mode icons, each at the list position matching its drawable suffix (mirror_0
            // at 0 through mirror_19 at 19). The boolean flag is true only at positions 4, 11 and
            // 19.
            add(MirrorIconItem(R.drawable.mirror_0, false))
            add(MirrorIconItem(R.drawable.mirror_1, false))
            add(MirrorIconItem(R.drawable.mirror_2, false))
            add(MirrorIconItem(R.drawable.mirror_3, false))
            add(MirrorIconItem(R.drawable.mirror_4, true))
            add(MirrorIconItem(R.drawable.mirror_5, false))
            add(MirrorIconItem(R.drawable.mirror_6, false))
            add(MirrorIconItem(R.drawable.mirror_7, false))
            add(MirrorIconItem(R.drawable.mirror_8, false))
            add(MirrorIconItem(R.drawable.mirror_9, false))
            add(MirrorIconItem(R.drawable.mirror_10, false))
            add(MirrorIconItem(R.drawable.mirror_11, true))
            add(MirrorIconItem(R.drawable.mirror_12, false))
            add(MirrorIconItem(R.drawable.mirror_13, false))
            add(MirrorIconItem(R.drawable.mirror_14, false))
            add(MirrorIconItem(R.drawable.mirror_15, false))
            add(MirrorIconItem(R.drawable.mirror_16, false))
            add(MirrorIconItem(R.drawable.mirror_17, false))
            add(MirrorIconItem(R.drawable.mirror_18, false))
            add(MirrorIconItem(R.drawable.mirror_19, true))
        }
        // modeChangeListener is a property declared further down. Property initialisers run during
        // construction, before onCreate, so it is already non-null when passed here.
        mirrorAdapter = MirrorModeAdapter(this, mirrors, modeChangeListener)
        // The constructor's orientation argument 1 is VERTICAL. setOrientation(0) then switches it
        // to HORIZONTAL, so the icons scroll sideways.
        val layoutManager = LinearLayoutManager(this, 1, false).apply {
            setOrientation(0)
        }
        findViewById<RecyclerView>(R.id.rvMirrorIcons)!!.layoutManager = layoutManager
        mirrorAdapter?.apply {
            // The first icon is marked selected before the adapter is attached. This matches
            // modeChangeListener, which also sets selectedPosition and calls notifyDataSetChanged
            // on every change.
            selectedPosition = 0
            notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rvMirrorIcons)!!.adapter = mirrorAdapter
        
        // Posted to the default EventBus only when a source path was given, because the empty-path
        // case returned earlier.
        EventBus.getDefault().post(EditorOpenedEvent());
    }

    /**
     * Creates a full-size sticker overlay for the bitmap and registers it as a layer for export.
     * The StickerView is sized to mirrorView's current width and height, or 0 × 0 when mirrorView
     * is null. layerId comes from the current time in milliseconds, so two stickers added within
     * the same millisecond share an id.
     */
    fun addSticker(bitmap: Bitmap) {
        val stickerView = StickerView(this, mirrorView?.width ?: 0, mirrorView?.height ?: 0)
        stickerView.layerId = System.currentTimeMillis().toString()
        stickerView.setBitmap(bitmap)
        // The listener receives a Ref.ObjectRef holder whose element is this sticker, rather than
        // the view directly.
        stickerView.setOperationListener(StickerActionListener2(this, Ref.ObjectRef<StickerView>().apply { element = stickerView }))
        // -1 is MATCH_PARENT for both sides, so the sticker view covers the whole container.
        val params = RelativeLayout.LayoutParams(-1, -1)
        findViewById<RelativeLayout>(R.id.rlMirrorContainer)!!.addView(stickerView, params)
        // Only the layer entry lets saveImage draw the sticker into the export: layers with id 1
        // are drawn there as stickers. When mirrorView is null the sticker is shown but no layer
        // is recorded. textLayers!! throws if the list is null.
        mirrorView?.let { view ->
            val layerItem = LayerItem()
            layerItem.id = 1
            layerItem.name = stickerView.layerId
            layerItem.sticker = stickerView
            view.textLayers!!.add(layerItem)
        }
        // Edit focus moves to the new sticker: the old one leaves edit state before currentSticker
        // is replaced.
        currentSticker?.setInEdit(false)
        currentSticker = stickerView
        currentSticker?.setInEdit(true)
    }

    /**
     * Every branch acts only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery result refreshes the save button and starts the export again.
        if (requestCode == requestGallery) {
            if (resultCode == RESULT_OK) {
                refreshSaveButton()
                saveImage()
            }
        } else {
            var photoPath: String?
            var isUri: Boolean
            // Picking a photo copies it into a sticker. StickerCopyLoader runs on io with the
            // activity, the path and the URI flag, and StickerAddConsumer3 receives the result on
            // the main thread.
            if (requestCode == requestPickPhoto) {
                // Photo selection logic
                if (resultCode == RESULT_OK) {
                    // With no data Intent the path is null, and the URI flag is false. A null or
                    // empty path skips the load entirely.
                    photoPath = if (data != null) {
                        data.getStringExtra("extra_photo_path")
                    } else {
                        null
                    }
                    isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false)
                    if (!TextUtils.isEmpty(photoPath)) {
                        ObservableCreate(StickerCopyLoader<Any>(this, photoPath!!, isUri))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(StickerAddConsumer3<Any>(this))
                    }
                }
            } else {
                // Result of goToAddImage. The loader's constructor takes the URI flag before the
                // path, the reverse of StickerCopyLoader above.
                if (requestCode == requestAddImage) {
                    if (resultCode == RESULT_OK) {
                        photoPath = if (data != null) {
                            data.getStringExtra("extra_photo_path")
                        } else {
                            null
                        }
                        isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false)
                        if (!TextUtils.isEmpty(photoPath)) {
                            ObservableCreate(UriBitmapSubscriber<Any>(isUri, photoPath!!))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(MirrorStickerConsumer<Any>(this))
                        }
                    }
                } else if (requestCode == requestSticker) {
                    if (resultCode == RESULT_OK) {
                        // After an unlock result, the sticker dialog is dismissed before the
                        // sticker list is told to update its status.
                        sticker_dialog?.dismiss()
                        findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.updateStickerStatus()
                    }
                } else if (requestCode == requestVip) {
                    if (resultCode == RESULT_OK) {
                        // Closes the frame unlock dialog opened from frameListener.onUnlockClick,
                        // then tells the frame list the VIP purchase succeeded.
                        frame_unlock_dialog?.dismiss()
                        findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.onVipSuccess()
                    }
                } else if (requestCode == requestStickerRefresh) {
                    if (resultCode == RESULT_OK) {
                        findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.refreshStickers()
                    }
                } else if (requestCode == requestTextFont) {
                    if (resultCode == RESULT_OK) {
                        findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.refreshTextFont()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps that ResUtil.isFastClick reports as too fast are dropped before any branch runs.
        if (ResUtil.isFastClick()) {
            return
        }

        // A null view matches no branch and does nothing.
        when (v?.id) {
            // The six numbered 3D types pass index 0 to 5 into apply3DFrame, which loads
            // IconIds.iconIds[index]. The mode index is set first: 0, 1, 1, 16, 17 or 18. Each
            // branch then clears isSaving and isFilterBusy and calls refreshSaveButton.
            R.id.btn3DType1 -> {
                mirrorView?.setCurrentModeIndex(0)
                apply3DFrame(0)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            R.id.btn3DType2 -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                apply3DFrame(1)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            R.id.btn3DType3 -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                apply3DFrame(2)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            R.id.btn3DType4 -> {
                mirrorView?.setCurrentModeIndex(16)
                apply3DFrame(3)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            R.id.btn3DType5 -> {
                mirrorView?.setCurrentModeIndex(17)
                apply3DFrame(4)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            R.id.btn3DType6 -> {
                mirrorView?.setCurrentModeIndex(18)
                apply3DFrame(5)
                isSaving = false
                isFilterBusy = false
                refreshSaveButton()
            }
            // The named-overlay buttons repeat apply3DFrame's steps inline with a fixed drawable.
            // The order is: set the mode index, switch on 3D mode, reset the size with false, then
            // load the overlay. Left variants use mode 0.
            R.id.btn3DDoubleHeartLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_double_heart)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DShieldLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_shield)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            // Right variants keep the same overlay as their left partner and differ only in mode
            // index: modeType3D (1) instead of 0.
            R.id.btn3DShieldRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_shield)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSpadeLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_spade)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSpadeRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_spade)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DLeafLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_leaf)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DLeafRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_leaf)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DFootLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_foot)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DFootRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_foot)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSnowLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_snow)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSnowRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_snow)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSqureCircleLeft -> {
                mirrorView?.setCurrentModeIndex(0)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_squre_circle)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DSqureCircleRight -> {
                mirrorView?.setCurrentModeIndex(modeType3D)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_squre_circle)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            // The window overlays use mode indices 16 to 19. The three window-up buttons after
            // this one share one drawable and differ only in mode index.
            R.id.btn3DWindow2Left -> {
                mirrorView?.setCurrentModeIndex(19)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_window)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DWindow2UpR -> {
                mirrorView?.setCurrentModeIndex(16)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_window_up)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DWindow2UpL -> {
                mirrorView?.setCurrentModeIndex(17)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_window_up)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DWindowUp2Right -> {
                mirrorView?.setCurrentModeIndex(18)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_window_up)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            R.id.btn3DWindowUp2Left -> {
                mirrorView?.setCurrentModeIndex(19)
                mirrorView?.setIs3DMode(true)
                mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
                mirrorView?.load3DFrameBitmap(R.drawable.mirror_3d_window_up)
                isFilterBusy = false
                isSaving = false
                refreshSaveButton()
            }
            // Starts the export. saveImage shows the progress bar itself and waits 500 ms before
            // drawing.
            R.id.tvSaveMirror -> {
                isIdle()
                saveImage()
            }
            // Back uses the same rule as onKeyDown's last step: confirm discarding while
            // isVipLocked is false, otherwise finish at once.
            R.id.ivMirrorBack -> {
                if (!isVipLocked) {
                    val builder = ConfirmDialog.ConfirmDialogBuilder()
                    builder.context = this
                    builder.listener = object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            finish()
                        }
                    }
                    builder.buildDiscardDialog()
                    builder.show()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Called with the new mode index when the user picks from the mode list. Unlike the 3D
     * buttons, it switches 3D mode off and passes true to updateByReset. It then clears the busy
     * flags and moves the adapter's highlight to currentIdx.
     */
    val modeChangeListener = object : MirrorModeAdapter.OnModeChangeListener {
        override fun onChange(currentIdx: Int, isChange: Boolean) {
            mirrorView?.setCurrentModeIndex(currentIdx)
            mirrorView?.setIs3DMode(false)
            mirrorView?.updateByReset(canvasWidth, canvasHeight, true)
            isFilterBusy = false
            isSaving = false
            refreshSaveButton()
            mirrorAdapter?.apply {
                selectedPosition = currentIdx
                notifyDataSetChanged()
            }
        }

    }

    /**
     * -1 means no footer panel is open. Any other value is an index into getFooterButton and
     * getFooterView. setFooterMode sets it last, and hideSubMenus resets it to -1.
     */
    var currentFooterMode = -1

    /**
     * Tapping the open mode again toggles it shut. For example, with stickers open (2),
     * setFooterMode(2, …) calls hideSubMenus, and currentFooterMode becomes -1.
     */
    fun setFooterMode(mode: Int, showMenus: Boolean) {
        // --- Footer Mode Switching ---
        if (currentFooterMode == mode) {
            hideSubMenus()
            return
        }
        val screenWidth = ImageUtils.getScreenWidth().toFloat()

        // The previously open panel is hidden, and its button goes back to white before the new
        // one is shown. Tinting is done only on API 23 and above, where
        // setCompoundDrawableTintList exists.
        if (currentFooterMode > -1) {
            if (Build.VERSION.SDK_INT >= 23) {
                getFooterButton(currentFooterMode).setCompoundDrawableTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.white)))
                getFooterButton(currentFooterMode).setTextColor(ResUtil.getColor(R.color.white))
            }
            getFooterView(currentFooterMode).visibility = View.GONE
        }

        var objectAnimator: ObjectAnimator? = null
        if (showMenus) {
            // The default entry slides the panel in from the left across the full screen width
            // over 500 ms. Sticker mode replaces this animator with its own vertical one.
            objectAnimator = ObjectAnimator.ofFloat(getFooterView(mode), "translationX", -screenWidth, 0.0f)
            objectAnimator!!.setDuration(500)
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getFooterButton(mode).setCompoundDrawableTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)))
            getFooterButton(mode).setTextColor(ResUtil.getColor(R.color.collageFooterSelected))
        }

        if (mode == modeSticker) {
            // The sticker list is initialised every time the panel opens. The panel then slides up
            // from 120 dp below over 300 ms instead of sliding sideways.
            findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.initStickers()
            val height = ImageUtils.dpToPx(120).toFloat()
            if (showMenus) {
                objectAnimator = ObjectAnimator.ofFloat(getFooterView(mode), "translationY", height, 0f)
                objectAnimator!!.setDuration(300)
            }
        } else if (mode == modeFilter) {
            findViewById<FilterScrollLayout>(R.id.footerMirrorFilter)!!.initFilters(filterListener)
            // isFilterListenerBound keeps the seek bar listener from being set more than once.
            // initFilters still runs on every opening.
            if (!isFilterListenerBound) {
                isFilterListenerBound = true
                findViewById<AppCompatSeekBar>(R.id.sbMirrorFilterAdjust)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    // The filter strength is applied only when the finger lifts. Dragging calls
                    // onProgressChanged, which does nothing.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        val progress = findViewById<AppCompatSeekBar>(R.id.sbMirrorFilterAdjust)!!.progress
                        findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.VISIBLE

                        // With no selected filter the progress bar is hidden again and nothing is
                        // applied.
                        val currentFilterBean = findViewById<FilterScrollLayout>(R.id.footerMirrorFilter)!!.currentFilterBean
                        if (null == currentFilterBean) {
                            findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.GONE
                            return
                        }
                        var percent = 0f
                        // The filter's x value chooses how the 0 to 100 progress maps to strength.
                        // 304 is linear (30 → 0.3). 102 is inverted (30 → 0.7). 205 and 206 are
                        // centred on 50 (75 → 0.5, 20 → -0.6). 207 and 208 scale to 0 to 4 (50 →
                        // 2.0). Any other x leaves percent at 0 and the label unchanged.
                        when (currentFilterBean.x) {
                            304 -> {
                                percent = progress / 100.0f
                                DrawHelper.setProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress)
                            }
                            102 -> {
                                percent = 1 - progress / 100.0f
                                DrawHelper.setProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress)
                            }
                            205 -> {
                                if (progress > 50) {
                                    percent = (progress - 50) / 50.0f
                                    DrawHelper.setOffsetProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress, 50, 2)
                                } else {
                                    percent = -(50 - progress) / 50.0f
                                    // Below the midpoint the label is written directly, as the
                                    // negated offset, instead of going through
                                    // setOffsetProgressText.
                                    findViewById<TextView>(R.id.tvFilterProgress)!!.text = (-DrawHelper.offsetProgress(findViewById(R.id.tvFilterProgress), "tvFilterProgress", 50, progress, 2)).toString() + ""
                                }
                            }
                            206 -> {
                                if (progress > 50) {
                                    percent = (progress - 50) / 50.0f
                                    DrawHelper.setOffsetProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress, 50, 2)
                                } else {
                                    percent = -(50 - progress) / 50.0f
                                    findViewById<TextView>(R.id.tvFilterProgress)!!.text = (-DrawHelper.offsetProgress(findViewById(R.id.tvFilterProgress), "tvFilterProgress", 50, progress, 2)).toString() + ""
                                }
                            }
                            208 -> {
                                percent = progress / 100.0f * 4f
                                DrawHelper.setProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress)
                            }
                            207 -> {
                                percent = progress / 100.0f * 4f
                                DrawHelper.setProgressText(findViewById(R.id.tvFilterProgress), "tvFilterProgress", progress)
                            }
                        }

                        // ProgressFilterTask computes the filtered image on io. InvalidateOnTrue
                        // receives its Boolean on the main thread with the view.
                        mirrorView?.let { view ->
                            ObservableCreate(ProgressFilterTask(view, currentFilterBean, percent))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(InvalidateOnTrue(view))
                        }
                        // The progress bar is hidden right after subscribing, so it does not wait
                        // for the filter task to finish.
                        findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.GONE
                    }
                })
            }
        } else if (mode == modeFrame) {
            findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.initFrames(frameListener)
        }

        // When showMenus is false the animator stays null, and the panel simply appears.
        if (showMenus && objectAnimator != null) {
            objectAnimator.start()
        }
        getFooterView(mode).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llMirrorFooterSubMenus)!!.visibility = View.VISIBLE
        // Recorded only after the panel is visible, so the next call's toggle check and the
        // back-key handler see the open mode.
        currentFooterMode = mode
    }

    /**
     * Read by isIdle. Every mode change resets it to false.
     */
    @JvmField var isSaving: Boolean = false

    var isFilterBusy: Boolean = false

    /**
     * Set once the filter seek bar listener has been attached.
     */
    var isFilterListenerBound: Boolean = false

    /**
     * Renders the current edit into a new bitmap and hands it off for saving. The sticker and text
     * selections are cleared first. The drawing runs on the main thread after a 500 ms delay, and
     * only the final MirrorSaveTask goes to io.
     */
    fun saveImage() {
        // Show loading progress bar
        findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.VISIBLE

        if (null != currentSticker) {
            currentSticker!!.setInEdit(false)
        }
        mirrorView?.setCurrentTextSelect(false)

        Handler().postDelayed({
            // The export uses PNG only when the resolved path ends in .png after lowercasing, so
            // "IMG.PNG" counts. A URI that ImageUtils cannot resolve, or an empty source, falls
            // back to JPEG.
            val compressFormat = if (!TextUtils.isEmpty(sourcePath)) {
                var path: String? = null
                if (sourceIsUri) {
                    path = ImageUtils.getImageAbsolutePath(this, Uri.parse(sourcePath))
                    if (!TextUtils.isEmpty(path)) {
                        val lower = path!!.lowercase()
                        if (lower.endsWith(".png", false)) {
                            Bitmap.CompressFormat.PNG
                        } else Bitmap.CompressFormat.JPEG
                    } else Bitmap.CompressFormat.JPEG
                } else {
                    path = sourcePath
                    val lower = path.lowercase()
                    if (lower.endsWith(".png", false)) {
                        Bitmap.CompressFormat.PNG
                    } else Bitmap.CompressFormat.JPEG
                }
            } else {
                Bitmap.CompressFormat.JPEG
            }

            // With no mirrorView the runnable draws nothing, and the progress bar shown above
            // stays visible.
            if (mirrorView != null) {
                val originalW = canvasWidth
                val originalH = canvasHeight
                val convertKt = MirrorSaveCallback(this)

                var originalW2 = originalW*1.0f
                var originalH2 = originalH*1.0f
                // The mode's crop rect is captured before the reset, so it can be restored below
                // and passed to ResetConsumer afterwards.
                val modeBean = mirrorView!!.modes[mirrorView!!.currentModeIndex]
                val beforeCropRect = modeBean.cropRect
                // The view is reset to the full canvas size before the output size is read from
                // the mode's extraRect. The float copies round back to the same integers.
                mirrorView!!.updateByReset(
                        Math.round(originalW2),
                        Math.round(originalH2),
                        false
                )

                // Output size follows the current mode's rect, rounded down to even numbers
                val extraCropRect = mirrorView!!.modes[mirrorView!!.currentModeIndex].extraRect
                // The output size is the rounded extraRect, forced down to even numbers. For
                // example, a rect of 1080.6 × 1350.2 rounds to 1081 × 1350 and becomes 1080 ×
                // 1350.
                var cropW = Math.round(extraCropRect.width())
                var cropH = Math.round(extraCropRect.height())

                if (cropW % 2 == 1) cropW--
                if (cropH % 2 == 1) cropH--

                val pngBitmap = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(pngBitmap)

                // This offset centres the crop inside the canvas. With a 1080 × 1760 canvas and a
                // 1080 × 1350 crop, the translation is (0, -205).
                val canvasMatrix = Matrix()
                canvasMatrix.reset()
                canvasMatrix.postTranslate(
                        -(originalW - cropW) / 2.0f,
                        -(originalH - cropH) / 2.0f
                )

                val currentModeBean = mirrorView!!.modes[mirrorView!!.currentModeIndex]
                // The crop rect is put back to its pre-reset value, and its rounded copy is
                // recomputed from it.
                currentModeBean.cropRect.set(beforeCropRect)
                currentModeBean.cropRect.round(currentModeBean.cropRoundedRect)

                val rectF = RectF(0.0f, 0.0f, cropW.toFloat(), cropH.toFloat())
                // Layer bounded by the output rect. restoreToCount(sc) composites the photo and
                // the 3D overlay together before the frame is drawn.
                val sc = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG)

                // 1. Draw image and crop
                if (mirrorView!!.filteredBitmap == null) {
                    // The filtered bitmap is drawn when one exists. Otherwise the unfiltered
                    // source is drawn.
                    mirrorView!!.drawMirrorLayer(canvas, mirrorView!!.sourceBitmap, currentModeBean, canvasMatrix)
                } else {
                    mirrorView!!.drawMirrorLayer(canvas, mirrorView!!.filteredBitmap, currentModeBean, canvasMatrix)
                }

                // 3D Effect Export
                if (mirrorView!!.is3DMode && mirrorView!!.threeDFrameBitmap != null && !mirrorView!!.threeDFrameBitmap!!.isRecycled) {
                    // The identity matrix drops the centring offset, and a null source rect
                    // stretches the whole overlay over the full output.
                    canvas.setMatrix(mirrorView!!.identityMatrix)
                    val rectF3D = RectF(0.0f, 0.0f, cropW.toFloat(), cropH.toFloat())
                    canvas.drawBitmap(mirrorView!!.threeDFrameBitmap!!, null, rectF3D, mirrorView!!.paint)
                }

                canvas.restoreToCount(sc)

                // 2. After image is cropped, draw frame
                if (mirrorView!!.frameBitmap != null && !mirrorView!!.frameBitmap!!.isRecycled) {
                    // Stretch the frame over the whole output
                    val rectF2 = RectF(0.0f, 0.0f, cropW.toFloat(), cropH.toFloat())
                    canvas.drawBitmap(mirrorView!!.frameBitmap!!, null, rectF2, mirrorView!!.paint)
                } else if (mirrorView!!.frameData != null) {
                    mirrorView!!.frameData!!.elements?.let { elements ->
                        for (element in elements) {
                            // Elements with empty text are skipped. Elements are drawn only when
                            // frameData.count is 4.
                            if (TextUtils.isEmpty(element.text)) continue
                            if (mirrorView!!.frameData!!.count == 4) {
                                // The element's cached bitmap is used if present. Otherwise the
                                // asset named by its text is loaded for this draw.
                                val drawE = element.bitmap ?: ImageUtils.getBitmapFromAsset(element.text)
                                val ele = RectF()
                                // left and top are fractions of the output size. right and bottom
                                // are size fractions added to them. For example, with left 0.1,
                                // right 0.3 and cropW 1000, the rect spans x 100 to 400. A right
                                // or bottom of 0 or less stays at RectF's default of 0.
                                ele.left = 0.0f + cropW * element.left
                                ele.top = 0.0f + cropH * element.top
                                if (element.right > 0.0f) ele.right = (element.right * cropW + ele.left)
                                if (element.bottom > 0.0f) ele.bottom = (element.bottom * cropH + ele.top)
                                canvas.drawBitmap(drawE, null, ele, mirrorView!!.paint)
                            }
                        }
                    }
                }

                // Stickers and text go into a second layer over the frame, in the order they
                // appear in textLayers.
                if(mirrorView!!.textLayers != null&&mirrorView!!.textLayers!!.size>0)
                {
                    val sc2 = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG)

                    for(textLayer in mirrorView!!.textLayers!!)
                    {
                        // Layer id 1 is drawn as a sticker and id 2 as text. Any other id is
                        // skipped.
                        when (textLayer.id) {
                            1 -> {
                                val stickerBean = textLayer.sticker

                                if (stickerBean == null) continue
                                val matrix2 = Matrix()
                                matrix2.reset()
                                matrix2.postScale(1.0f, 1.0f)
                                matrix2.postTranslate(
                                    -(originalW - cropW) / 2.0f,
                                    -(originalH - cropH) / 2.0f
                                )
                                // setMatrix replaces the canvas matrix, so each layer starts from
                                // its own matrix instead of building on the previous layer's. The
                                // sticker's bitmapMatrix then places it in canvas coordinates.
                                canvas.setMatrix(matrix2)
                                canvas.drawBitmap(stickerBean.getmBitmap(), stickerBean.bitmapMatrix, stickerBean.drawPaint)
                            }
                            2 -> {
                                val textItem = textLayer.layer
                                if (textItem == null) continue
                                val matrix2 = Matrix()
                                // A text layer's transform starts from its shadowEffect matrix,
                                // with the same centring offset appended.
                                matrix2.set(textItem.shadowEffect)
                                matrix2.postScale(1.0f, 1.0f)
                                matrix2.postTranslate(
                                    -(originalW - cropW) / 2.0f,
                                    -(originalH - cropH) / 2.0f
                                )
                                canvas.setMatrix(matrix2)

                                // The background box is derived from the text origin. For example,
                                // with shadowX 100, shadowY 200, shadowRadius 8, text height 40
                                // and strokeWidth 4: left = 102, top = 200 - 40 - 4 + 10 = 166,
                                // bottom = 200 + 4 - 10 = 194. The right edge comes from
                                // DrawHelper.mulAdd.
                                val shadowLeft = textItem.shadowX - textItem.shadowRadius + 10
                                val shadowTop = textItem.shadowY - textItem.textBoundText.height().toFloat() - textItem.strokeWidth + 10
                                val shadowRight: Float =
                                    DrawHelper.mulAdd(textItem.shadowRadius, 1.1.toFloat(), textItem.shadowX + textItem.textBoundText.width(), 10.toFloat())
                                val shadowBottom = textItem.shadowY + textItem.strokeWidth - 10
                                // Draw filled box behind the text
                                var shadowPaint9: Paint? = if (textItem.shadowColor != 0) {
                                    val rect = Paint()
                                    rect.color = textItem.shadowColor
                                    rect.isAntiAlias = true

                                    rect
                                } else {
                                    null
                                }
                                if (null != textItem.shadowGradientItem && textItem.shadowGradientItem!!.type != 0) {
                                    val shadowGradientPaint = DrawHelper.newPaint(true)
                                    textItem.shadowGradientItem!!.setRectDrawInfo(
                                        shadowLeft,
                                        shadowTop,
                                        (shadowRight - shadowLeft).toInt(),
                                        (shadowBottom - shadowTop).toInt()
                                    )
                                    shadowGradientPaint.setShader(textItem.shadowGradientItem!!.drawGradientShader)
                                    shadowPaint9 = shadowGradientPaint
                                }
                                if (shadowPaint9 != null) {
                                    // A letterSpacing of 0 draws square corners. Any other value
                                    // is used as both corner radii.
                                    if (textItem.letterSpacing == 0.0f) {
                                        canvas.drawRect(
                                            shadowLeft,
                                            shadowTop,
                                            shadowRight,
                                            shadowBottom,
                                            shadowPaint9
                                        )
                                    } else {
                                        val rectF4 = RectF(shadowLeft, shadowTop, shadowRight, shadowBottom)
                                        canvas.drawRoundRect(rectF4, textItem.letterSpacing, textItem.letterSpacing, shadowPaint9)
                                    }
                                }

                                // Draw border
                                val bgPaint = DrawHelper.newPaint(true)
                                bgPaint.setStyle(Paint.Style.STROKE)
                                // gradientId serves as the border colour and lineSpacing as its
                                // stroke width. A colour of 0 skips this plain border.
                                val bgColor = textItem.gradientId
                                if (bgColor != 0) {
                                    bgPaint.color = bgColor
                                    bgPaint.strokeWidth = textItem.lineSpacing
                                    if (textItem.letterSpacing == 0.0f) {
                                        canvas.drawRect(shadowLeft, shadowTop, shadowRight, shadowBottom, bgPaint)
                                    } else {
                                        val rectF4 = RectF(shadowLeft, shadowTop, shadowRight, shadowBottom)
                                        canvas.drawRoundRect(rectF4, textItem.letterSpacing, textItem.letterSpacing, bgPaint)
                                    }
                                }

                                // Draw gradient border
                                if (textItem.strokeGradientItem != null && textItem.strokeGradientItem!!.type != 0) {
                                    textItem.strokeGradientItem!!.setRectDrawInfo(
                                        shadowLeft,
                                        shadowTop,
                                        (shadowRight - shadowLeft).toInt(),
                                        (shadowBottom - shadowTop).toInt()
                                    )
                                    bgPaint.shader = textItem.strokeGradientItem!!.drawGradientShader
                                    bgPaint.strokeWidth = textItem.lineSpacing
                                    if (textItem.letterSpacing == 0.0f) {
                                        canvas.drawRect(shadowLeft, shadowTop, shadowRight, shadowBottom, bgPaint)
                                    } else {
                                        val rectF4 = RectF(shadowLeft, shadowTop, shadowRight, shadowBottom)
                                        canvas.drawRoundRect(rectF4, textItem.letterSpacing, textItem.letterSpacing, bgPaint)
                                    }
                                }

                                // Draw text outline
                                if (textItem.strokeColor != 0) {
                                    val paintStroke = Paint()
                                    paintStroke.setTextSize(textItem.paint.textSize)
                                    paintStroke.setTypeface(textItem.paint.typeface)
                                    paintStroke.setFlags(textItem.paint.getFlags())
                                    paintStroke.setStyle(Paint.Style.FILL_AND_STROKE)

                                    DrawHelper.applyPaint(paintStroke, textItem.strokeColor, true, true)
                                    paintStroke.strokeJoin = Paint.Join.ROUND

                                    // Only one style is copied to the outline, in the order skew,
                                    // underline, strikethrough. Text that is both skewed and
                                    // underlined gets a skewed outline without an underline.
                                    if (textItem.paint.getTextSkewX() != 0.0f) {
                                        paintStroke.textSkewX = textItem.paint.getTextSkewX()
                                    } else if (textItem.paint.isUnderlineText()) {
                                        paintStroke.isUnderlineText = true
                                    } else if (textItem.paint.isStrikeThruText()) {
                                        paintStroke.isStrikeThruText = true
                                    }

                                    paintStroke.alpha = textItem.alpha

                                    // Fake-bold text gets an extra 1 dp of outline width on top of
                                    // the paint's stroke plus skewX.
                                    if (textItem.paint.isFakeBoldText()) {
                                        paintStroke.strokeWidth = textItem.paint.strokeWidth + textItem.skewX + ImageUtils.dpToPx(1)
                                    } else {
                                        paintStroke.strokeWidth = textItem.paint.strokeWidth + textItem.skewX
                                    }

                                    canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, paintStroke)
                                }

                                canvas.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint)
                            }
                        }
                    }
                    canvas.restoreToCount(sc2)
                }

                if (pngBitmap == null) {
                    convertKt.onSaveFail(501, "")
                    return@postDelayed
                }

                // MirrorSaveTask runs on io with the rendered bitmap and the chosen format.
                // ResetConsumer receives the callback, the canvas size and the saved crop rect on
                // the main thread.
                val mirrorSaveTask = MirrorSaveTask(mirrorView!!, compressFormat, pngBitmap)
                ObservableCreate(mirrorSaveTask)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResetConsumer(mirrorView!!, convertKt, originalW, originalH, beforeCropRect))
            }
        }, 500)
    }

    /**
     * super.onDestroy runs first. Everything after it is wrapped in a try that swallows
     * exceptions, so one failing cleanup step skips the remaining steps. Each dialog field is
     * cleared only when that dialog was still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mirrorView?.onDestroy()
            sticker_dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    sticker_dialog = null
                }
            }
            frame_unlock_dialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    frame_unlock_dialog = null
                }
            }
            purchaseDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    purchaseDialog = null
                }
            }
            purchaseSuccessDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    purchaseSuccessDialog = null
                }
            }
            // Flags on the footer layouts are set last, after the view and dialogs are released.
            findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.refreshPending = true
            findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.isDestroyed = true
        } catch (_: Exception) {
        }
    }


    /**
     * Maps a footer mode index to its button through a ten-entry id array. An index outside 0 to
     * 9, including -1, throws ArrayIndexOutOfBoundsException, so callers check currentFooterMode >
     * -1 first.
     */
    fun getFooterButton(position: Int): Button {
        // --- Get Footer Button View ---
        return findViewById<Button>(
                intArrayOf(R.id.btnMirrorType, R.id.btnMirror3DType,
                        R.id.btnMirrorSticker, R.id.btnMirrorRatio,
                        R.id.btnMirrorFilter, R.id.btnMirrorFrame,
                        R.id.btnMirrorFlare, R.id.btnMirrorTexture,
                        R.id.btnMirrorBlur, R.id.btnCollageText
                )[position]
        )!!
    }

    /**
     * Maps a footer mode index to its panel through a seven-entry array: type list, 3D list,
     * stickers, ratio, filter, frame, flare. Indices above 6 throw.
     */
    fun getFooterView(position: Int): View {
        // --- Get Footer Sub-View ---
        return findViewById<View>(intArrayOf(
                R.id.rvMirrorIcons,
                R.id.footerHsvMirror3DType,
                R.id.llMirrorStickers,
                R.id.hsvMirrorRatio,
                R.id.llMirrorFooterFilter,
                R.id.footerMirrorFrame,
                R.id.llBottomMirrorFlare)[position])!!
    }

    /**
     * Read by isIdle and cleared each time a filter is chosen.
     */
    var isFilterPending: Boolean = false

    /**
     * Set by setTextSettingMode. The back key and setTextEditMode both read it.
     */
    @JvmField var isTextSettingOpen = false

    /**
     * Opening the flare panel hides the header (INVISIBLE, which keeps its space), the sub-menu
     * container and the footer. Closing restores only the header and footer. The sub-menu
     * container stays hidden until setFooterMode shows it again.
     */
    fun setFlareMode(isOpen: Boolean) {
        if (isOpen) {
            findViewById<LinearLayout>(R.id.llBottomMirrorFlare)!!.visibility = View.VISIBLE
            findViewById<FlareScrollLayout>(R.id.footerMirrorFlare)!!.initFlares(flareListener)
            findViewById<RelativeLayout>(R.id.rlHeaderMirror)!!.visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.llMirrorFooterSubMenus)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llFooter)!!.visibility = View.INVISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llBottomMirrorFlare)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlHeaderMirror)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llFooter)!!.visibility = View.VISIBLE
        }
    }

    /**
     * When the editor closes, the footer visibility is assigned twice, and the second assignment
     * wins: the footer stays hidden while the text settings panel is open. onShow is told the new
     * state after the visibility changes.
     */
    fun setTextEditMode(isOpen: Boolean) {
        if (isOpen) {
            findViewById<DrawEditTextLayout>(R.id.dlEditContainer)!!.visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hsvMirrorFooter)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlHeaderMirror)!!.visibility = View.INVISIBLE
            findViewById<DrawEditTextLayout>(R.id.dlEditContainer)!!.onShow(true)
            isTextEditing = true
        } else {
            findViewById<DrawEditTextLayout>(R.id.dlEditContainer)!!.visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.hsvMirrorFooter)!!.visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hsvMirrorFooter)!!.visibility = if (isTextSettingOpen) View.GONE else View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlHeaderMirror)!!.visibility = View.VISIBLE
            findViewById<DrawEditTextLayout>(R.id.dlEditContainer)!!.onShow(false)
            isTextEditing = false
        }
    }

    /**
     * Back key handling: closes open panels first, then asks before discarding.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key is handled here. It closes one thing per press, in the order listed
        // below. When nothing is open and isVipLocked is true, it falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Priority 1: TextSetting panel is open
            if (isTextSettingOpen) {
                setTextSettingMode(false)
                return true
            }
            // Priority 2: Footer sub-menu is open
            if (currentFooterMode > -1) {
                hideSubMenus()
                return true
            }
            // Priority 3: Flare panel is open
            if (findViewById<LinearLayout>(R.id.llBottomMirrorFlare)!!.visibility == View.VISIBLE) {
                // The flare bitmap is cleared before the panel closes, so backing out discards the
                // unapplied flare.
                mirrorView?.setFlareBitmap(null, 0, 0)
                setFlareMode(false)
                return true
            }
            // Priority 4: confirm discarding the edit
            if (!isVipLocked) {
                val builder = ConfirmDialog.ConfirmDialogBuilder()
                builder.context = this
                builder.listener = object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                }
                builder.buildDiscardDialog()
                builder.show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Opening slides the settings panel up from its own height over 500 ms and closes any footer
     * panel through hideSubMenus. Closing hides the panel before calling close().
     */
    fun setTextSettingMode(isOpen: Boolean) {
        if (isOpen) {
            isTextSettingOpen = true
            findViewById<View>(R.id.vLineFooterMirror)!!.visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.hsvMirrorFooter)!!.visibility = View.GONE
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f)
            translateAnimation.duration = 500
            findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.visibility = View.VISIBLE
            findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.startAnimation(translateAnimation)
            findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.setVip(true)
            hideSubMenus()
        } else {
            isTextSettingOpen = false
            findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.visibility = View.GONE
            findViewById<View>(R.id.vLineFooterMirror)!!.visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hsvMirrorFooter)!!.visibility = View.VISIBLE
            findViewById<TextSettingLayout>(R.id.llMirrorTextSetting)!!.close()
        }
    }

    /**
     * Always hides the VIP marker on the save button.
     */
    fun refreshSaveButton() {
        isIdle()
        findViewById<ImageView>(R.id.ivSaveMirrorNeedVip)!!.visibility = View.GONE
    }

    /**
     * Returns true while any of the mode flags is set.
     */
    fun isIdle(): Boolean {
        if (isSaving || isFilterBusy || isFilterPending) {
            return true
        }
        mirrorView?.let { mv ->
            mv.textViewList?.forEach { tv ->
                if (tv.textData.gradientId == 0 && tv.textData.strokeGradientItem == null) {
                }
            }
        }
        findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.currentFrameBean?.let { frame ->
            if (frame.bold) {
            }
        }
        return false
    }

    // Filter list listener
    val filterListener = object : FilterAdapter.FilterChangeListener {
        // Choosing the already-selected filter returns before any work. Otherwise the progress bar
        // is shown, and the adapter highlight moves to index before the filter task starts.
        override fun onChange(index: Int, filterBean: IconData) {
            if (findViewById<FilterScrollLayout>(R.id.footerMirrorFilter)!!.currentSelectIndex == index) {
                return
            }
            findViewById<ProgressBar>(R.id.pbMirror)!!.visibility = View.VISIBLE
            findViewById<FilterScrollLayout>(R.id.footerMirrorFilter)!!.adapter?.apply {
                selectedPosition = index
                notifyDataSetChanged()
            }
            // The strength bar appears only for locked filters whose x is neither 102 nor 208. It
            // starts at the filter's width value, and the label shows the same number.
            if (filterBean.locked && filterBean.x != 102 && filterBean.x != 208) {
                findViewById<LinearLayout>(R.id.llFilterAdjust)!!.visibility = View.VISIBLE
                findViewById<AppCompatSeekBar>(R.id.sbMirrorFilterAdjust)!!.progress = filterBean.width
                findViewById<TextView>(R.id.tvFilterProgress)!!.text = filterBean.width.toString()
            } else {
                findViewById<LinearLayout>(R.id.llFilterAdjust)!!.visibility = View.GONE
            }
            mirrorView?.apply {
                // FilterTask applies the chosen filter on io. FilterDoneConsumer receives the view
                // and index on the main thread.
                ObservableCreate(FilterTask(this, index, filterBean))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FilterDoneConsumer(this, index))
            }
            isFilterPending = false
            refreshSaveButton()
        }
    }

    /**
     * The frame's width field selects how it is loaded. 0 loads a resource bitmap by its rotation
     * id. 3 clears the frame when rotation is -1, or else loads an asset by fontName. 4 loads
     * element bitmaps. 1 uses MirrorPhotoBitmapEmitter. Any other value passes elements straight
     * to setFrame.
     */
    val frameListener = object : FrameScrollLayout.FrameSelectListener {
        override fun onChanged(frameBean: EditState?) {
            if (frameBean == null) {
                return
            }
            val type = frameBean.width
            if (type == 0) {
                ObservableCreate(ResourceBitmapSubscriber<Any>(frameBean.rotation))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MirrorFrameBitmapConsumer<Any>(this@MirrorPhotoActivity))
                findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.showUnlock(false, false)
            } else if (type == 3) {
                if (frameBean.rotation == -1) {
                    mirrorView?.run {
                        // Clearing recycles the frame bitmap and every cached element bitmap and
                        // nulls their references. postInvalidate then redraws without a frame.
                        frameBitmap?.let {
                            if (!it.isRecycled) {
                                it.recycle()
                                frameBitmap = null
                            }
                        }
                        frameData?.let { data ->
                            try {
                                data.elements?.let { elements ->
                                    if (elements.size > 0) {
                                        for (element in elements) {
                                            element.bitmap?.let { bmp ->
                                                bmp.recycle()
                                                element.bitmap = null
                                            }
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            frameData = null
                        }
                        postInvalidate()
                    }
                } else {
                    ObservableCreate(AssetBitmapLoader2<Any>(frameBean.fontName))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MirrorFrameConsumer<Any>(this@MirrorPhotoActivity))
                }
                findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.showUnlock(false, false)
            } else if (type == 4) {
                // Type 4 starts a load only when the frame data has an element list.
                val frameData = frameBean.elements
                if (frameData.elements != null) {
                    ObservableCreate(FrameItemBitmapLoader<Any>(frameData))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(MirrorFrameConsumer2<Any>(this@MirrorPhotoActivity))
                }
            } else if (type == 1) {
                ObservableCreate(MirrorPhotoBitmapEmitter(frameBean))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A null emission leaves the current frame unchanged.
                            if (null != it) {
                                mirrorView?.setFrame(it)
                            }
                        }
            } else {
                mirrorView?.setFrame(frameBean.elements)
            }

            // Runs for every type that gets this far, so types 0 and 3 call showUnlock twice.
            findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.showUnlock(false, false)
            refreshSaveButton()
        }

        override fun onUnlockClick(frameBean: EditState?) {
            // A frame whose italic flag is true gets the ad-unlock dialog. Otherwise, including a
            // null frameBean, the purchase dialog opens.
            if (if (frameBean != null) frameBean.italic else false) {
                val unlockText = "${getString(R.string.watchAdUnlock)}(${getString(R.string.freeInOneDay)})"
                frame_unlock_dialog = UnlockAdsDialog(
                        this@MirrorPhotoActivity,
                        unlockText,
                        frameBean?.fontName,
                        getString(R.string.unlockAdLoading),
                        getString(R.string.retryUnlockAd),
                        object : UnlockAdsDialog.UnlockAdsListener {
                            override fun onRequestLoadAds() {
                                findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.setCurrentUnlockFrame(frameBean)
                            }

                            override fun onVipClick() {
                                // The VIP screen's result comes back as requestVip, where
                                // onActivityResult dismisses this dialog.
                                BillingVipActivity.start(this@MirrorPhotoActivity, requestVip)
                            }
                        }
                )
                frame_unlock_dialog?.show()
            } else {
                // A null frame or a null fontName becomes an empty name. The purchase key is
                // "mirror_frame_vip_" followed by FileUtils.getFileName of that name.
                var pkgName = if (frameBean != null) frameBean.fontName else ""
                if (pkgName == null) {
                    pkgName = ""
                }
                val fileName = FileUtils.getFileName(pkgName)
                purchaseDialog = PurchaseVipDialog(this@MirrorPhotoActivity, PurchaseSuccessListener3(this@MirrorPhotoActivity, object : PurchaseVipDialog.PurchaseDoneListener {
                    override fun onPurchaseSuccessDone() {
                        refreshSaveButton()
                        findViewById<FrameScrollLayout>(R.id.footerMirrorFrame)!!.onVipSuccess()
                    }
                }), "mirror_frame_vip_$fileName")
                purchaseDialog?.show()
            }
        }
    }

    val flareListener = object : IconAdapter.OnIconChangeListener {
        // Position 0 removes the flare and hides the strength bar. Any other position resets the
        // strength to 80 and loads that flare on io. The list highlight moves to position in both
        // cases.
        override fun onChanged(position: Int) {
            if (0 == position) {
                findViewById<LinearLayout>(R.id.llFlareMirrorAdjust)!!.visibility = View.GONE
                mirrorView?.setFlareBitmap(null, position, 0)
            } else {
                findViewById<LinearLayout>(R.id.llFlareMirrorAdjust)!!.visibility = View.VISIBLE
                findViewById<AppCompatSeekBar>(R.id.sbFlareAlpha)!!.progress = 80
                ObservableCreate(MirrorFlareLoader<Any>(this@MirrorPhotoActivity, position))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MirrorFlareBitmapConsumer<Any>(this@MirrorPhotoActivity, position, 204))
            }
            findViewById<FlareScrollLayout>(R.id.footerMirrorFlare)!!.setCurrentIndex(position)
        }
    }

    /**
     * Always hides the sub-menu container. The button, panel and mode are reset only when a mode
     * is open, so a second call is harmless. Leaving sticker mode also closes the sticker panel.
     */
    fun hideSubMenus() {
        // --- Hide Sub-Menus ---
        findViewById<LinearLayout>(R.id.llMirrorFooterSubMenus)!!.visibility = View.GONE
        if (currentFooterMode > -1) {
            if (Build.VERSION.SDK_INT >= 23) {
                getFooterButton(currentFooterMode).setCompoundDrawableTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.white)))
                getFooterButton(currentFooterMode).setTextColor(ResUtil.getColor(R.color.white))
            }
            if (currentFooterMode == modeSticker) {
                findViewById<StickerScrollLayout>(R.id.llMirrorStickers)!!.closeStickerPanel()
            }
            getFooterView(currentFooterMode).visibility = View.GONE
            currentFooterMode = -1
        }
    }

    /**
     * Loads IconIds.iconIds[index] as the 3D overlay. Callers set the mode index before calling,
     * because the reset and the overlay load depend on it.
     */
    fun apply3DFrame(index: Int) {
        // --- Helper function for 3D frame application ---
        mirrorView?.setIs3DMode(true)
        mirrorView?.updateByReset(canvasWidth, canvasHeight, false)
        mirrorView?.load3DFrameBitmap(IconIds.iconIds[index])
    }

    override fun onResume() {
        super.onResume()
    }

    @JvmField var purchaseSuccessDialog: PurchaseSuccessDialog? = null

    var isVipLocked = false

    var purchaseDialog: PurchaseVipDialog? = null

    /**
     * Dispatches taps on the footer buttons through its own fast-click guard. Mirror type, 3D,
     * sticker, ratio, filter and frame open panels through setFooterMode. Flare and text open
     * full-screen modes, and the text branch also closes any open panel.
     */
    fun footerItemClick(view: View) {
        // --- Footer Items Dispatch with Fast Click Guard ---
        if (ResUtil.isFastClick()) return
        when (view.id) {
            R.id.btnMirror3DType -> setFooterMode(modeType3D, true)
            R.id.btnMirrorAddImage -> goToAddImage()
            R.id.btnMirrorFilter -> setFooterMode(modeFilter, true)
            R.id.btnMirrorFlare -> setFlareMode(true)
            R.id.btnMirrorFrame -> setFooterMode(modeFrame, true)
            R.id.btnMirrorRatio -> setFooterMode(modeRatio, true)
            R.id.btnMirrorSticker -> setFooterMode(modeSticker, true)
            R.id.btnMirrorText -> {
                setTextEditMode(true)
                hideSubMenus()
            }
            R.id.btnMirrorType -> setFooterMode(0, true)
        }
    }

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /**
     * Opens the gallery picker. Its result returns under requestAddImage, where the chosen image
     * is loaded through UriBitmapSubscriber.
     */
    private fun goToAddImage() {
        val goGallery = Intent(this, GallerySelectActivity::class.java).apply {
            putExtra("extra_goto", 1012)
        }
        startActivityForResult(goGallery, requestAddImage)
    }
}

/*
 * Runs a frame editing screen. onCreate reads an EditState and a photo path from the intent,
 * attaches listeners built around this activity to the editor views, and posts an
 * EditorOpenedEvent. Bottom panels are tracked by currentPanel, where -1 means none is open.
 * hideCurrentPanel closes whichever one is open, and the back key uses the same state to choose
 * what to close before offering to discard. Photo and sticker bitmaps are decoded with RxJava on
 * the io scheduler and applied on the main thread, and onActivityResult routes picker results into
 * those chains. Views are fetched through a lazily filled id-to-view cache.
 */
package com.syneno.photocollage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.frame.FrameBackgroundLayout;
import com.syneno.photocollage.module.frame.FrameEditView;
import com.syneno.photocollage.module.frame.FrameSelectScrollLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingLayout;

import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.DiscardDialogClickListener;
import app.ui.callback.EditTextListener;
import app.ui.callback.FilterSeekBarListener3;
import app.ui.callback.FrameBackgroundClickListener;
import app.ui.callback.FrameEditCallback;
import app.ui.callback.FrameFilterClickListener;
import app.ui.callback.FrameLayoutChangeListener;
import app.ui.callback.FrameBitmapConsumer;
import app.ui.callback.FrameBitmapSource;
import app.ui.callback.FrameOpacityListener;
import app.ui.callback.FrameSelectClickListener;
import app.ui.callback.FrameStickerAdder;
import app.ui.callback.FrameStickerConsumer;
import app.ui.callback.FrameStickerListener;
import app.ui.callback.FrameTextCallback;
import app.ui.callback.NoOpClickListener;
import app.ui.callback.StickerImportTask;
import app.ui.callback.UriOrFileBitmapLoader;
import app.dialog.ConfirmDialog;
import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import app.dialog.UnlockAdsDialog;
import app.model.EditState;
import app.module.event.EditorOpenedEvent;
import app.text.DrawTextCallback;
import app.text.GradientStyle;
import app.text.TextItem;
import app.util.KeyboardVisibilityListener;
import app.util.ResUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import unnamed.FrameEditClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class FrameEditActivity extends BaseLocaleActivity {
   /**
    * Request codes used when starting other screens. onActivityResult matches each one by
    * equality, so they must stay distinct. A code not handled there has no effect.
    */
   public final int REQUEST_PICK_PHOTO = 601;
   public final int REQUEST_PICK_PHOTO_URI = 602;
   public final int REQUEST_STICKER_DIALOG = 603;
   public final int REQUEST_VIP_SAVE = 2020;
   public final int REQUEST_STICKER_REFRESH = 604;
   public final int REQUEST_FONT_REFRESH = 605;
   public final int REQUEST_ADD_PHOTO = 606;
   /**
    * Panel ids stored in currentPanel. hideCurrentPanel handles all five, but onKeyDown treats
    * PANEL_TEXT differently: while the text panel is open, back goes through the text settings,
    * sticker adjust and discard checks instead of hideCurrentPanel.
    */
   public final int PANEL_FRAME_SELECT = 1;
   public final int PANEL_BACKGROUND = 2;
   public final int PANEL_PHOTO_FILTER = 3;
   public final int PANEL_STICKER = 4;
   public final int PANEL_TEXT = 5;
   public static final int NO_ACTION = 0;
   /**
    * -1 means no panel is open. hideCurrentPanel does nothing for any negative value, and after
    * any other value it resets to -1, even for an unrecognised id.
    */
   public int currentPanel = -1;
   /**
    * Set in onCreate only when the intent carries extra_frame_bean; while it is null,
    * _access$loadFrame loads nothing.
    */
   public EditState frameBean;
   /**
    * Path requested through the intent; it stays null when the extra is missing or empty.
    */
   public String photoPath;
   /**
    * Path and source type of the last photo that decoded successfully. loadPhoto writes both only
    * when it gets a non-null bitmap, so a failed decode keeps the earlier values.
    */
   public String loadedPhotoPath;
   public boolean photoIsUri;
   public boolean loadedPhotoIsUri;
   public PurchaseVipDialog secondaryDialog;
   public PurchaseSuccessDialog tertiaryDialog;
   public UnlockAdsDialog stickerDialog;
   /**
    * Makes initStickers run only the first time the sticker panel opens.
    */
   public boolean stickersInitialized;
   /**
    * Mirrors whether the text settings panel is open. Only toggleTextSettingPanel writes it;
    * hideAdjustPanels and the back key read it.
    */
   public boolean textSettingShown;
   public boolean filterAdjustBound;
   /**
    * While false, the back key builds and shows a new discard dialog; when true, back falls
    * through to the default handling.
    */
   public boolean discardDialogShown;
   /**
    * Id-to-view cache for _$_findCachedViewById, created on first use.
    */
   public HashMap viewCache;
   public int unusedIndex;
   public int unusedCount;

   /**
    * Starts frame loading for the given activity. With a non-null frameBean, FrameBitmapSource
    * runs on the io scheduler and its result goes to FrameBitmapConsumer on the main thread. A
    * null activity throws from requireNonNull before anything else runs.
    */
   public static final void _access$loadFrame(FrameEditActivity activity) {
      Objects.requireNonNull(activity);
      Log.d("Frame Edit", "Frame edit loadFrame");
      if (activity.frameBean != null) {
         new ObservableCreate<>(new FrameBitmapSource<>(activity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new FrameBitmapConsumer(activity));
      }
   }

   /**
    * Does the same two steps as a successful REQUEST_VIP_SAVE result: calls checkTextBorders, then
    * hides the marker on the save button.
    */
   public static final void _access$showVipUi(FrameEditActivity activity) {
      activity.checkTextBorders();
      ImageView ivSaveFrameNeedVip = (ImageView)activity._$_findCachedViewById(R.id.ivSaveFrameNeedVip);
      ivSaveFrameNeedVip.setVisibility(View.GONE);
   }

   /**
    * Each panel is hidden in its own way. For the sticker panel the work goes to
    * toggleStickerPanel(false), which already sets currentPanel to -1, so the final reset repeats
    * a value already set.
    */
   public final void hideCurrentPanel() {
      if (this.currentPanel >= 0) {
         if (this.currentPanel == this.PANEL_FRAME_SELECT) {
            FrameSelectScrollLayout fslFrameSelect = (FrameSelectScrollLayout)this._$_findCachedViewById(R.id.fslFrameSelect);
            Intrinsics.checkExpressionValueIsNotNull(fslFrameSelect, "fslFrameSelect");
            fslFrameSelect.setVisibility(View.GONE);
         } else if (this.currentPanel == this.PANEL_PHOTO_FILTER) {
            LinearLayout llFramePhotoFilter = (LinearLayout)this._$_findCachedViewById(R.id.llFramePhotoFilter);
            Intrinsics.checkExpressionValueIsNotNull(llFramePhotoFilter, "llFramePhotoFilter");
            llFramePhotoFilter.setVisibility(View.GONE);
         } else if (this.currentPanel == this.PANEL_STICKER) {
            this.toggleStickerPanel(false);
         } else if (this.currentPanel == this.PANEL_TEXT) {
            // Closing the text panel also notifies the layout through onShow(false) and makes the
            // header row visible again.
            DrawEditTextLayout dlFrameTextContainer = (DrawEditTextLayout)this._$_findCachedViewById(R.id.dlFrameTextContainer);
            Intrinsics.checkExpressionValueIsNotNull(dlFrameTextContainer, "dlFrameTextContainer");
            dlFrameTextContainer.setVisibility(View.GONE);
            ((DrawEditTextLayout)this._$_findCachedViewById(R.id.dlFrameTextContainer)).onShow(false);
            RelativeLayout rlHeaderFrameEdit = (RelativeLayout)this._$_findCachedViewById(R.id.rlHeaderFrameEdit);
            Intrinsics.checkExpressionValueIsNotNull(rlHeaderFrameEdit, "rlHeaderFrameEdit");
            rlHeaderFrameEdit.setVisibility(View.VISIBLE);
         } else if (this.currentPanel == this.PANEL_BACKGROUND) {
            FrameBackgroundLayout fblFrameBackground = (FrameBackgroundLayout)this._$_findCachedViewById(R.id.fblFrameBackground);
            Intrinsics.checkExpressionValueIsNotNull(fblFrameBackground, "fblFrameBackground");
            fblFrameBackground.setVisibility(View.GONE);
         }

         this.currentPanel = -1;
      }
   }

   /**
    * Closes the text settings panel when it is flagged open, and hides the sticker adjust bar when
    * it is visible. currentPanel is left unchanged, so an open bottom panel stays open.
    */
   public final void hideAdjustPanels() {
      if (this.textSettingShown) {
         this.toggleTextSettingPanel(false);
      }

      RelativeLayout rlAdjustSticker = (RelativeLayout)this._$_findCachedViewById(R.id.rlAdjustSticker);
      Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
      // 0 is View.VISIBLE; INVISIBLE and GONE both count as already hidden.
      if (rlAdjustSticker.getVisibility() == 0) {
         rlAdjustSticker = (RelativeLayout)this._$_findCachedViewById(R.id.rlAdjustSticker);
         Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
         rlAdjustSticker.setVisibility(View.GONE);
      }

   }

   // Walks the text views' gradient border data; the result is always false.
   public final boolean checkTextBorders() {
      FrameEditView frameEditView = (FrameEditView)this._$_findCachedViewById(R.id.fevFramePhoto);
      Iterable<DrawTextView> textViewList;
      if (frameEditView != null) {
         textViewList = frameEditView.getTextViewList();
      } else {
         textViewList = null;
      }

      // A missing editor view or a null text list skips the walk. The walk reads each view's text
      // data but changes nothing.
      if (textViewList != null) {
         ArrayList<Unit> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(textViewList, 10));
         for (DrawTextView textView : textViewList) {
            Intrinsics.checkExpressionValueIsNotNull(textView, "it");
            TextItem textData = textView.getTextData();
            if (textData.gradientId == 0) {
               GradientStyle gradientBorderData = textData.strokeGradientItem;
               if (gradientBorderData != null) {
                  Intrinsics.checkExpressionValueIsNotNull(gradientBorderData, "textData.gradientBorderData");
               }
            }

            list.add(Unit.INSTANCE);
         }
      }

      return false;
   }

   /**
    * Decodes the photo off the main thread with BitmapLoader and keeps the progress bar visible
    * until the result reaches the main thread. A non-null bitmap becomes the background of
    * fevFramePhoto. A null result is logged and the current background stays.
    */
   public final void loadPhoto(final String path, final boolean isUri) {
      ProgressBar pbFrameEdit = (ProgressBar)this._$_findCachedViewById(R.id.pbFrameEdit);
      Intrinsics.checkExpressionValueIsNotNull(pbFrameEdit, "pbFrameEdit");
      pbFrameEdit.setVisibility(View.VISIBLE);
      new ObservableCreate<>(new BitmapLoader<>(isUri, path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
         @Override
         public void accept(Bitmap it) {
            ProgressBar pbFrameEdit = (ProgressBar)FrameEditActivity.this._$_findCachedViewById(R.id.pbFrameEdit);
            Intrinsics.checkExpressionValueIsNotNull(pbFrameEdit, "pbFrameEdit");
            pbFrameEdit.setVisibility(View.GONE);
            if (it == null) {
               Log.e("FrameEdit", "Photo null");
            } else {
               FrameEditActivity.this.loadedPhotoPath = path;
               FrameEditActivity.this.loadedPhotoIsUri = isUri;
               ((FrameEditView)FrameEditActivity.this._$_findCachedViewById(R.id.fevFramePhoto)).setBgBitmap(it);
            }

         }
      });
   }

   /**
    * Opening calls hideCurrentPanel first. If the sticker panel is already current, that closes it
    * through toggleStickerPanel(false) before it opens again, so a repeated open runs
    * closeStickerPanel and then replays the slide-in. Closing always sets currentPanel to -1.
    */
   public final void toggleStickerPanel(boolean open) {
      if (open) {
         this.hideCurrentPanel();
         if (!this.stickersInitialized) {
            ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).initStickers();
            this.stickersInitialized = true;
         }

         // Type 1 is Animation.RELATIVE_TO_SELF, so the y delta runs from 1.0 to 0.0 of the
         // panel's own height. The panel slides up from one full height below into place over 200
         // ms, with no horizontal movement.
         int xType = 1;
         int yType = 1;
         TranslateAnimation animation = new TranslateAnimation(xType, 0.0F, xType, 0.0F, yType, 1.0F, yType, 0.0F);
         animation.setDuration(200L);
         animation.setInterpolator(new AccelerateDecelerateInterpolator());
         StickerScrollLayout stickerLayout = (StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers);
         stickerLayout.startAnimation(animation);
         LinearLayout llFrameStickers = (StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers);
         llFrameStickers.setVisibility(View.VISIBLE);
         this.currentPanel = this.PANEL_STICKER;
      } else {
         ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).closeStickerPanel();
         LinearLayout llFrameStickers = (StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers);
         Intrinsics.checkExpressionValueIsNotNull(llFrameStickers, "llFrameStickers");
         llFrameStickers.setVisibility(View.GONE);
         this.currentPanel = -1;
      }

   }

   /**
    * Opening shows the settings with a 500 ms slide-up, sets their VIP state to true and then
    * closes any bottom panel. Closing restores the footer line and bottom bar and calls close on
    * the settings layout. Both paths update textSettingShown first.
    */
   public final void toggleTextSettingPanel(boolean open) {
      if (open) {
         this.textSettingShown = true;
         View vLineFooter = this._$_findCachedViewById(R.id.vLineFooter);
         Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
         vLineFooter.setVisibility(View.GONE);
         LinearLayout llFrameEditBottom = (LinearLayout)this._$_findCachedViewById(R.id.llFrameEditBottom);
         Intrinsics.checkExpressionValueIsNotNull(llFrameEditBottom, "llFrameEditBottom");
         // INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so the views
         // around it do not shift.
         llFrameEditBottom.setVisibility(View.INVISIBLE);
         int xType = 1;
         int yType = 1;
         TranslateAnimation animation = new TranslateAnimation(xType, 0.0F, xType, 0.0F, yType, 1.0F, yType, 0.0F);
         animation.setDuration(500L);
         LinearLayout llFrameTextSetting = (TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting);
         Intrinsics.checkExpressionValueIsNotNull(llFrameTextSetting, "llFrameTextSetting");
         llFrameTextSetting.setVisibility(View.VISIBLE);
         ((TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting)).startAnimation(animation);
         ((TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting)).setVip(true);
         // Runs after the settings are shown. When the text panel was current, this also restores
         // the header row.
         this.hideCurrentPanel();
      } else {
         this.textSettingShown = false;
         TextSettingLayout llFrameTextSetting = (TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting);
         Intrinsics.checkExpressionValueIsNotNull(llFrameTextSetting, "llFrameTextSetting");
         llFrameTextSetting.setVisibility(View.GONE);
         View vLineFooter = this._$_findCachedViewById(R.id.vLineFooter);
         Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
         vLineFooter.setVisibility(View.VISIBLE);
         LinearLayout llFrameEditBottom = (LinearLayout)this._$_findCachedViewById(R.id.llFrameEditBottom);
         Intrinsics.checkExpressionValueIsNotNull(llFrameEditBottom, "llFrameEditBottom");
         llFrameEditBottom.setVisibility(View.VISIBLE);
         ((TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting)).close();
      }

   }

   /**
    * Dispatches on requestCode, and every branch acts only on RESULT_OK. The photo branches read
    * extra_photo_path and extra_photo_is_uri, treating the path as a file path when the flag is
    * absent. A picked photo becomes the background. A URI pick goes through StickerImportTask to
    * FrameStickerAdder. An added photo goes through UriOrFileBitmapLoader to FrameStickerConsumer.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      String extraPath;
      if (requestCode == this.REQUEST_PICK_PHOTO) {
         if (resultCode != RESULT_OK) {
            return;
         }

         if (data != null) {
            extraPath = data.getStringExtra("extra_photo_path");
         } else {
            extraPath = null;
         }

         String path = extraPath;
         boolean isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false);
         // TextUtils.isEmpty is true for null as well as for an empty string, so inside this block
         // path is never null and the next check cannot return. The same holds in the two later
         // branches, where Intrinsics.throwNpe therefore never runs.
         if (!TextUtils.isEmpty(path)) {
            if (path == null) {
               return;
            }

            this.loadPhoto(path, isUri);
         }
      } else if (requestCode == this.REQUEST_PICK_PHOTO_URI) {
         if (resultCode != RESULT_OK) {
            return;
         }

         if (data != null) {
            extraPath = data.getStringExtra("extra_photo_path");
         } else {
            extraPath = null;
         }

         String path = extraPath;
         boolean isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false);
         if (!TextUtils.isEmpty(path)) {
            if (path == null) {
               Intrinsics.throwNpe();
            }

            new ObservableCreate<>(new StickerImportTask<>(this, isUri, path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FrameStickerAdder(this));
         }
      } else {
         Dialog dialog;
         if (requestCode == this.REQUEST_STICKER_DIALOG) {
            if (resultCode == RESULT_OK) {
               // Dismisses the dialog if one is held, then updates sticker status. The
               // stickerDialog reference itself is kept.
               dialog = this.stickerDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }

               ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).updateStickerStatus();
               return;
            }
         } else if (requestCode == this.REQUEST_VIP_SAVE) {
            if (resultCode != RESULT_OK) {
               return;
            }

            // Same steps as _access$showVipUi.
            this.checkTextBorders();
            ImageView ivSaveFrameNeedVip = (ImageView)this._$_findCachedViewById(R.id.ivSaveFrameNeedVip);
            Intrinsics.checkExpressionValueIsNotNull(ivSaveFrameNeedVip, "ivSaveFrameNeedVip");
            ivSaveFrameNeedVip.setVisibility(View.GONE);
         } else if (requestCode == this.REQUEST_STICKER_REFRESH) {
            if (resultCode == RESULT_OK) {
               ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).refreshStickers();
               return;
            }
         } else if (requestCode == this.REQUEST_FONT_REFRESH) {
            if (resultCode == RESULT_OK) {
               ((TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting)).refreshTextFont();
               return;
            }
         } else if (requestCode == this.REQUEST_ADD_PHOTO) {
            if (resultCode != RESULT_OK) {
               return;
            }

            if (data != null) {
               extraPath = data.getStringExtra("extra_photo_path");
            } else {
               extraPath = null;
            }

            String path = extraPath;
            boolean isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false);
            if (!TextUtils.isEmpty(path)) {
               if (path == null) {
                  Intrinsics.throwNpe();
               }

               new ObservableCreate<>(new UriOrFileBitmapLoader<>(isUri, path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FrameStickerConsumer(this));
            }
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before any view lookup, because _$_findCachedViewById searches the layout
      // inflated here.
      this.setContentView(R.layout.activity_frame_edit);
      this.transStatusBarLightMode(ResUtil.getColor(R.color.white));
      // Shown here before any image exists; loadPhoto hides it again when its result arrives.
      ProgressBar pbFrameEdit = (ProgressBar)this._$_findCachedViewById(R.id.pbFrameEdit);
      Intrinsics.checkExpressionValueIsNotNull(pbFrameEdit, "pbFrameEdit");
      pbFrameEdit.setVisibility(View.VISIBLE);
      ((FrameEditView)this._$_findCachedViewById(R.id.fevFramePhoto)).addOnLayoutChangeListener(new FrameLayoutChangeListener(this));
      // frameBean is replaced only when the extra exists, so a missing extra leaves it null.
      Serializable serializableExtra = this.getIntent().getSerializableExtra("extra_frame_bean");
      if (serializableExtra != null) {
         this.frameBean = (EditState)serializableExtra;
      }

      // The URI flag is read even when the path is missing; photoPath is set only for a non-empty
      // path.
      String photoPathTemp = this.getIntent().getStringExtra("extra_photo_path");
      this.photoIsUri = this.getIntent().getBooleanExtra("extra_photo_is_uri", false);
      if (!TextUtils.isEmpty(photoPathTemp)) {
         this.photoPath = photoPathTemp;
      }

      ((AppCompatImageView)this._$_findCachedViewById(R.id.ivFrameSelectBack)).setOnClickListener(new DiscardDialogClickListener(this));
      ((LinearLayout)this._$_findCachedViewById(R.id.llSaveFrame)).setOnClickListener(new app.ui.callback.FrameEditClickListener(this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameImage)).setOnClickListener(new FrameEditClickListener(1, this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameFilter)).setOnClickListener(new FrameFilterClickListener(this));
      // filterAdjustBound keeps the filter adjust listeners from being attached twice. The no-op
      // click listener makes llFilterAdjust clickable, so taps on its empty area are consumed
      // there instead of reaching the views beneath.
      if (!this.filterAdjustBound) {
         ((LinearLayout)this._$_findCachedViewById(R.id.llFilterAdjust)).setOnClickListener(NoOpClickListener.INSTANCE);
         ((AppCompatSeekBar)this._$_findCachedViewById(R.id.sbFilterAdjust)).setOnSeekBarChangeListener(new FilterSeekBarListener3(this));
         this.filterAdjustBound = true;
      }

      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameSelectFrame)).setOnClickListener(new FrameSelectClickListener(this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameBackground)).setOnClickListener(new FrameBackgroundClickListener(this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameSticker)).setOnClickListener(new FrameEditClickListener(2, this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameAddPhoto)).setOnClickListener(new FrameEditClickListener(3, this));
      ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).setListener(new FrameStickerListener(this));
      ((AppCompatSeekBar)this._$_findCachedViewById(R.id.sbStickerAlpha)).setOnSeekBarChangeListener(new FrameOpacityListener(this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnFrameText)).setOnClickListener(new FrameEditClickListener(0, this));
      // The text layout gets FrameTextCallback for its events. A keyboard visibility listener is
      // created with this activity and forwards to a DrawTextCallback that wraps the same layout.
      DrawEditTextLayout drawEditTextFront = (DrawEditTextLayout)this._$_findCachedViewById(R.id.dlFrameTextContainer);
      drawEditTextFront.listener = new FrameTextCallback(this);
      new KeyboardVisibilityListener(this).listener = new DrawTextCallback(drawEditTextFront);
      ((TextSettingLayout)this._$_findCachedViewById(R.id.llFrameTextSetting)).setOnTextSettingListener(new EditTextListener(this));
      ((FrameEditView)this._$_findCachedViewById(R.id.fevFramePhoto)).setOnFrameEditListener(new FrameEditCallback(this));
      // Posted on the default EventBus only after all listeners are attached.
      EventBus.getDefault().post(new EditorOpenedEvent());
   }

   /**
    * Dismisses whichever of the three dialogs is showing, but clears only the stickerDialog
    * reference, then sets refreshPending on the sticker layout. Any exception in these steps is
    * caught and ignored, after super.onDestroy has already run.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();

      try {
         Dialog dialog;
         if (this.stickerDialog != null) {
            dialog = this.stickerDialog;
            if (dialog != null && dialog.isShowing()) {
               dialog = this.stickerDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }

               this.stickerDialog = null;
            }
         }

         if (this.secondaryDialog != null) {
            dialog = this.secondaryDialog;
            if (dialog != null && dialog.isShowing()) {
               dialog = this.secondaryDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         }

         if (this.tertiaryDialog != null) {
            dialog = this.tertiaryDialog;
            if (dialog != null && dialog.isShowing()) {
               dialog = this.tertiaryDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         }

         ((StickerScrollLayout)this._$_findCachedViewById(R.id.llFrameStickers)).refreshPending = true;
      } catch (Exception e) {
      }

   }

   /**
    * keyCode 4 is KeyEvent.KEYCODE_BACK. Back closes things in this order: an open frame select,
    * filter, sticker or background panel; then the text settings panel together with the sticker
    * adjust bar; then the sticker adjust bar alone; then it offers the discard confirmation. For
    * example, with currentPanel equal to PANEL_STICKER, the first press only hides the stickers
    * and sets currentPanel to -1. A second press, with nothing else open, shows the dialog. Each
    * of these cases consumes the event.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == 4) {
         if (this.currentPanel != this.PANEL_FRAME_SELECT && this.currentPanel != this.PANEL_PHOTO_FILTER && this.currentPanel != this.PANEL_STICKER && this.currentPanel != this.PANEL_BACKGROUND) {
            if (this.textSettingShown) {
               this.hideAdjustPanels();
               return true;
            }

            RelativeLayout rlAdjustSticker = (RelativeLayout)this._$_findCachedViewById(R.id.rlAdjustSticker);
            Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
            if (rlAdjustSticker.getVisibility() == 0) {
               rlAdjustSticker = (RelativeLayout)this._$_findCachedViewById(R.id.rlAdjustSticker);
               Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
               rlAdjustSticker.setVisibility(View.GONE);
               return true;
            }

            if (!this.discardDialogShown) {
               // The only listener attached is the confirm one, and it finishes the activity.
               ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
               builder.context = this;
               builder.listener = new ConfirmDialog.ConfirmListener() {
                  @Override
                  public final void onConfirm() {
                     FrameEditActivity.this.finish();
                  }
               };
               builder.buildDiscardDialog();
               builder.show();
               return true;
            }
         } else {
            this.hideCurrentPanel();
            return true;
         }
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Creates the cache on the first call, then returns a stored view, or looks one up with
    * findViewById and stores it. A null lookup result is stored too, but get then returns null
    * again, so a missing id is searched on every call.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}

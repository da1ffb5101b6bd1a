/*
 * Runs a banner editor screen whose canvas size comes from the launching intent: a width greater
 * than the height selects the landscape layout, anything else the portrait one. A LayerEditView
 * holds the canvas. Bottom panels are opened and closed by the show… methods, which keep boolean
 * flags in step with what is visible and build each panel's contents lazily on its first opening.
 * These panels are background settings with color, gradient and corner sub-panels, the sticker
 * picker, the brush config, the text editor and text settings. The flags decide which panel a
 * canvas touch or the back key closes, in a fixed order. Child screens report back through
 * onActivityResult, which loads bitmaps on the io scheduler and hands them to consumers on the
 * main thread; saving runs the same way.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.layer.LayerEditView;
import com.syneno.photocollage.module.paint.BrushConfigLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingLayout;
import com.syneno.photocollage.widget.StickerView;
import com.syneno.photocollage.widget.VerticalSeekbar;

import app.dialog.ConfirmDialog;
import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import app.dialog.UnlockAdsDialog;
import app.ui.callback.StickerFileSaver;
import app.ui.callback.LayerStickerConsumer;
import app.ui.callback.BitmapLoader2;
import app.ui.callback.StickerBitmapConsumer;
import app.ui.callback.BitmapCopySubscriber;
import app.ui.callback.BannerStickerAdder;
import app.ui.callback.BitmapFileLoader;
import app.ui.callback.LayerBitmapConsumer;
import app.ui.callback.ColorPickListener;
import app.ui.callback.BannerCornerSeekListener;
import app.ui.callback.BannerRadiusSeekListener;
import app.ui.callback.NoOpClickListener2;
import app.ui.callback.BannerGradientListener;
import app.ui.callback.BannerSaveCallback;
import app.ui.callback.BannerDeleteConfirmAction;
import app.ui.callback.BannerPurchaseListener;
import app.ui.callback.BaseLocaleActivity;
import app.save.LayerTextListener;
import app.save.LayerSaveConsumer;
import app.save.LayerSaveSubscriber;
import app.text.ColorPickerAdapter;
import app.text.DrawTextCallback;
import app.text.GradientStyle;
import app.text.GradientPicker;
import app.text.TextItem;
import app.model.LabeledItem;
import app.model.LayerItem;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.module.event.EditorOpenedEvent;
import app.util.KeyboardVisibilityListener;
import app.util.ResUtil;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

/**
 * Editor activity. onClick serves the buttons registered at the end of onCreate, and
 * footerItemClick switches on a second set of button ids; both ignore rapid repeat clicks via
 * ResUtil.isFastClick.
 */
public final class BannerActivity extends BaseLocaleActivity implements View.OnClickListener {

	public static final int defaultIndex;

	/**
	 * Map from view id to view, filled on demand by _$_findCachedViewById and created on the first
	 * lookup.
	 */
	public HashMap viewCache;

	/**
	 * Set only in onCreate, when the requested width exceeds the height. Besides choosing the
	 * layout file, it decides grid column counts, which opacity and corner seek bar is wired, and
	 * whether a sub-panel replaces the background setting strip or sits beside it.
	 */
	public boolean isLandscape;

	/**
	 * Each visibility flag mirrors whether its panel is open and should change only through the
	 * matching show method, so that onKeyDown and the canvas touch handler close the right panel.
	 * isBgSettingShown also records which strip to bring back when an overlay closes: the
	 * background settings or the main footer.
	 */
	public boolean isBgSettingShown;
	public boolean isBgCornerShown;
	public boolean isBgColorShown;
	public boolean isBgGradientShown;
	public boolean isTextSettingShown;
	/**
	 * The ready flags mark one-time setup of lazily built panels, such as adapters, seek bar
	 * listeners and the sticker list. Each is set after its setup, so later openings only animate
	 * and show.
	 */
	public boolean isBgCornerReady;
	public boolean isBgColorReady;
	public boolean isBgGradientReady;
	public boolean isStickerReady;
	/**
	 * Guards the resize done in the first global layout callback, so later layout passes skip it.
	 */
	public boolean isSizeSet;
	/**
	 * True while the brush panel is open; onKeyDown checks it after the other panels.
	 */
	public boolean isPaintShown;
	/**
	 * While false, leaving by the back key or the back button first shows a discard confirmation;
	 * when true, both finish directly.
	 */
	public boolean isSaved;
	/**
	 * These dialogs are kept in fields so onDestroy can dismiss any that are still showing.
	 * loadingDialog is also dismissed when a sticker update returns OK or when a VIP purchase
	 * completes.
	 */
	public UnlockAdsDialog loadingDialog;
	public PurchaseVipDialog vipDialog;
	public PurchaseSuccessDialog extraDialog;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. Keep each
	 * value distinct: the if-else chain there acts on the first code that is equal.
	 */
	public final int requestBgImage = 0x65;
	public final int requestLayerImage = 0x66;
	public final int requestWrite = 0x67;
	public final int requestReserved = 0x68;
	public final int requestVip = 0x7e4;
	public final int requestStickerUpdate = 0x7e5;
	public final int requestStickerPhoto = 0x7e6;
	public final int requestStickerRefresh = 0x69;
	public final int requestFontRefresh = 0x6a;
	public final int requestBrushVip = 0x6b;
	/**
	 * Defaults only. onCreate replaces both from the intent extras and falls back to 20 when an
	 * extra is absent, so an intent with no size gives a 20 x 20 portrait canvas, because the
	 * width is not greater than the height.
	 */
	public int sizeWidth = 20;
	public int sizeHeight = 20;

	/**
	 * Receives canvas events from LayerEditView (registered in onCreate) and switches the bottom
	 * panels to match the selected text, sticker or paint state.
	 */
	public final LayerEditView.LayerEditListener layerListener = new LayerEditView.LayerEditListener() {
		@Override
		public void onDoubleTapTextView(TextItem textData, DrawTextView textView) {
			// Prefills the text editor with the tapped item's text and records the item and view
			// being edited before the edit panel opens.
			DrawEditTextLayout textLayout = (DrawEditTextLayout) BannerActivity.this._$_findCachedViewById(R.id.dlLayerTextContainer);
			textLayout.editText.setText(textData.text);
			textLayout.isEditing = true;
			textLayout.editingItem = textData;
			textLayout.editingView = textView;
			BannerActivity.this.showTextEditPanel(true);
		}

		// Paint history and touch-up events are forwarded unchanged to the brush config panel so
		// its redo and undo controls follow the paint view.
		@Override
		public void onHavePaintRedo(boolean haveRedo) {
			((BrushConfigLayout) BannerActivity.this._$_findCachedViewById(R.id.lyLayerBrushConfig)).onHaveRedo(haveRedo);
		}

		@Override
		public void onHavePaintUndo(boolean haveUndo) {
			((BrushConfigLayout) BannerActivity.this._$_findCachedViewById(R.id.lyLayerBrushConfig)).onHaveUndo(haveUndo);
		}

		@Override
		public void onPaintTouchUp() {
			((BrushConfigLayout) BannerActivity.this._$_findCachedViewById(R.id.lyLayerBrushConfig)).onPaintTouchUp();
		}

		@Override
		public void onRemoveTextView() {
			// Removing a text view refreshes the save button's VIP badge and closes the text
			// settings panel.
			BannerActivity.this.showVipUi();
			BannerActivity.this.showTextSettingPanel(false);
		}

		@Override
		public void onStickerDelete() {
			// Deleting a sticker hides the sticker adjust panel directly, without touching any
			// panel flag.
			RelativeLayout adjustStickerLayout = (RelativeLayout) BannerActivity.this._$_findCachedViewById(R.id.rlAdjustSticker);
			Intrinsics.checkExpressionValueIsNotNull(adjustStickerLayout, "rlAdjustSticker");
			adjustStickerLayout.setVisibility(View.GONE);
		}

		@Override
		public void onStickerEdit() {
			// Editing a sticker shows the sticker adjust panel, so the text settings and the
			// background color panel close first. The color panel is hidden directly here, without
			// the slide used by showBgColorPanel, and its flag is cleared by hand.
			if (BannerActivity.this.isTextSettingShown) {
				BannerActivity.this.showTextSettingPanel(false);
			}

			if (BannerActivity.this.isBgColorShown) {
				LinearLayout bgColorLayout = (LinearLayout) BannerActivity.this._$_findCachedViewById(R.id.rlBackgroundColor);
				Intrinsics.checkExpressionValueIsNotNull(bgColorLayout, "rlBackgroundColor");
				bgColorLayout.setVisibility(View.GONE);
				BannerActivity.this.isBgColorShown = false;
			}

			// Brings back the strip that the closed panels replaced: the background settings when
			// that mode is active, otherwise the main footer.
			if (BannerActivity.this.isBgSettingShown) {
				NestedScrollView bgSettingView = (NestedScrollView) BannerActivity.this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.VISIBLE);
			} else {
				NestedScrollView footerView = (NestedScrollView) BannerActivity.this._$_findCachedViewById(R.id.hsvLayerFooter);
				Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
				footerView.setVisibility(View.VISIBLE);
			}

			LinearLayout stickerLayout = (StickerScrollLayout) BannerActivity.this._$_findCachedViewById(R.id.llLayerSticker);
			Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
			// The sticker picker is closed while a placed sticker is being adjusted.
			if (stickerLayout.getVisibility() == View.VISIBLE) {
				BannerActivity.this.showStickerPanel(false);
			}

			RelativeLayout adjustStickerLayout = (RelativeLayout) BannerActivity.this._$_findCachedViewById(R.id.rlAdjustSticker);
			Intrinsics.checkExpressionValueIsNotNull(adjustStickerLayout, "rlAdjustSticker");
			adjustStickerLayout.setVisibility(View.VISIBLE);

			// Syncs the opacity slider to the selected sticker. The landscape layout uses a
			// vertical seek bar fetched with findViewById, the portrait layout the cached
			// sbStickerAlpha. If the value differs from the slider's current one, setProgress also
			// fires the listener installed in onCreate.
			if (BannerActivity.this.isLandscape) {
				View opacityView = BannerActivity.this.findViewById(R.id.sbLandOpacitySticker);
				Intrinsics.checkExpressionValueIsNotNull(opacityView, "findViewById(R.id.sbLandOpacitySticker)");
				SeekBar opacityBar = (VerticalSeekbar) opacityView;
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				opacityBar.setProgress(layerView.getCurrentStickerProgress());
			} else {
				SeekBar alphaBar = (AppCompatSeekBar) BannerActivity.this._$_findCachedViewById(R.id.sbStickerAlpha);
				Intrinsics.checkExpressionValueIsNotNull(alphaBar, "sbStickerAlpha");
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				alphaBar.setProgress(layerView.getCurrentStickerProgress());
			}

			// The label shows the same number as the slider; a sticker at progress 80 shows "80".
			TextView opacityText = (TextView) BannerActivity.this._$_findCachedViewById(R.id.tvStickerOpacity);
			Intrinsics.checkExpressionValueIsNotNull(opacityText, "tvStickerOpacity");
			LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
			Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
			opacityText.setText(String.valueOf(layerView.getCurrentStickerProgress()));
		}

		@Override
		public void onTextViewTap() {
			// Tapping a text opens text settings only when they are not already open, so the
			// slide-in animation is not restarted on every tap.
			if (!BannerActivity.this.isTextSettingShown) {
				BannerActivity.this.showTextSettingPanel(true);
			}

			LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
			Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
			// A sticker left in edit mode is taken out of it when a text view is tapped.
			if (layerView.getCurrentStickerView() != null) {
				LayerEditView stickerLayerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(stickerLayerView, "levLayer");
				StickerView currentStickerView = stickerLayerView.getCurrentStickerView();
				Intrinsics.checkExpressionValueIsNotNull(currentStickerView, "levLayer.currentStickerView");
				if (currentStickerView.getIsInEdit()) {
					LayerEditView editLayerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
					Intrinsics.checkExpressionValueIsNotNull(editLayerView, "levLayer");
					editLayerView.getCurrentStickerView().setInEdit(false);
				}
			}
		}

		@Override
		public void onTouchDown() {
			// A canvas touch always hides the sticker adjust panel, then closes at most one panel,
			// checked in the order color, gradient, corner, text settings. The sticker picker
			// closes only when none of those was open. With gradient and text settings both
			// flagged, the first touch closes the gradient panel and the second closes text
			// settings.
			RelativeLayout adjustStickerLayout = (RelativeLayout) BannerActivity.this._$_findCachedViewById(R.id.rlAdjustSticker);
			Intrinsics.checkExpressionValueIsNotNull(adjustStickerLayout, "rlAdjustSticker");
			adjustStickerLayout.setVisibility(View.GONE);
			if (BannerActivity.this.isBgColorShown) {
				BannerActivity.this.showBgColorPanel(false);
				return;
			}
			if (BannerActivity.this.isBgGradientShown) {
				BannerActivity.this.showBgGradientPanel(false);
				return;
			}
			if (BannerActivity.this.isBgCornerShown) {
				BannerActivity.this.showBgCornerPanel(false);
				return;
			}
			if (BannerActivity.this.isTextSettingShown) {
				BannerActivity.this.showTextSettingPanel(false);
				return;
			}
			LinearLayout stickerLayout = (StickerScrollLayout) BannerActivity.this._$_findCachedViewById(R.id.llLayerSticker);
			Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
			if (stickerLayout.getVisibility() == View.VISIBLE) {
				BannerActivity.this.showStickerPanel(false);
			}
		}
	};

	static {
		defaultIndex = 0;
	}

	/**
	 * Opens the editor with the given canvas size in pixels. start(activity, 1200, 628) gives the
	 * landscape layout, while start(activity, 500, 500) gives portrait because equal sizes are not
	 * landscape.
	 */
	public static final void start(Activity activity, int width, int height) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intent intent = new Intent(activity, BannerActivity.class);
		intent.putExtra("extra_size_width", width);
		intent.putExtra("extra_size_height", height);
		activity.startActivity(intent);
	}

	/**
	 * Runs the text gradient scan and then hides the VIP badge on the save button; called after a
	 * text is removed and after border color or gradient changes.
	 */
	private void showVipUi() {
		this.checkTextGradients();
		ImageView needVipView = (ImageView) this._$_findCachedViewById(R.id.ivSaveLayerNeedVip);
		Intrinsics.checkExpressionValueIsNotNull(needVipView, "ivSaveLayerNeedVip");
		needVipView.setVisibility(View.GONE);
	}

	public final boolean checkTextGradients() {
		LayerEditView layerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
		Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
		Iterable textViewList = layerView.getTextViewList();
		if (textViewList != null) {
			ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(textViewList, 10));
			for (DrawTextView textView : (Iterable<DrawTextView>) textViewList) {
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
	 * Showing closes the corner panel, builds the color grid on first use and slides the panel in.
	 * Hiding removes it, and in portrait slides the background setting strip back.
	 */
	public final void showBgColorPanel(final boolean show) {
		if (show) {
			if (this.isBgCornerShown) {
				this.showBgCornerPanel(false);
			}

			if (!this.isBgColorReady) {
				// Column count is 4 in the landscape layout and 9 in portrait.
				int columnCount;
				if (this.isLandscape) {
					columnCount = 4;
				} else {
					columnCount = 9;
				}
				// Orientation 1 is vertical, so colors fill rows of columnCount cells and the grid
				// scrolls up and down.
				LinearLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
				layoutManager.setOrientation(1);
				RecyclerView colorRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvBgColor);
				Intrinsics.checkExpressionValueIsNotNull(colorRecyclerView, "rvBgColor");
				colorRecyclerView.setLayoutManager(layoutManager);

				String rootDir = StoragePaths.rootDir;
				// The palette strings are handed in this order to ColorPickerAdapter, which
				// reports picks to a ColorPickListener built on this activity.
				String[] colors = {"", "#FFFFFF", "#EFDECD", "#FFCCCC", "#FF9999", "#CC9999", "#FF6666", "#CC3333",
						"#FF6666", "#CC0033", "#990033", "#FF0033", "#993333", "#FFCC99", "#33C778", "#FF9900",
						"#FF9933", "#FF6600", "#CC6600", "#FFFF00", "#CCCC00", "#99CC99", "#33CC33", "#99CC33",
						"#009966", "#339933", "#006633", "#66CCCC", "#009999", "#003366", "#3399CC", "#99CCFF",
						"#336699", "#CCCCFF", "#9999FF", "#6666FF", "#F6C270", "#003399", "#333366", "#FF99CC",
						"#CC99CC", "#FF33CC", "#990066", "#666666", "#999999", "#000000", "#BBBBBB", "#4E4E4E",
						"#212121", "#F8D8CF", "#EEAEA0", "#DB6564", "#EA3223", "#BB4047", "#FDF2CE", "#F9E483",
						"#E9B168", "#EC854D", "#DB4D29", "#FCF1F1", "#FAE2E4", "#F2A8B9", "#ED719E", "#E74478",
						"#E4D6E6", "#AF6BAB", "#99448A", "#5D2987", "#A5D1F5", "#8AADE5", "#3761A4", "#163084",
						"#161E7D", "#B3E5F4", "#95E1FB", "#4EAECC", "#3C8ABB", "#1C447A", "#E1EDE9", "#B8CFC5",
						"#67AD9D", "#43867C", "#2E644F", "#D6E4AC", "#B1CC8E", "#A5AE4D", "#718139", "#718039",
						"#405F36", "#E2D9C3", "#CDC5C2", "#D3C398", "#6C4833", "#3C312A", "#A7A7A7", "#905754",
						"#DFD6D7", "#CAC0D2", "#A07E80", "#D4D3CF", "#787283", "#695155", "#666563", "#EEE5F9",
						"#E9D1D5", "#DDCDD1", "#C4C9DD", "#929493", "#7F7D60", "#E2E4E1", "#8896A3", "#ECECEC",
						"#99A38E", "#BEC0BF", "#B9C4B4", "#A1A7B8", "#FEFAF7", "#7F8872", "#EE7869", "#EB4875",
						"#F2A566", "#5AA1D2", "#7587EA", "#6FD785", "#EBC6CD", "#4599E8", "#3377A2", "#9E86ED",
						"#79E0D2", "#ECC251", "#E3562B", "#5FCE93", "#E75650", "#44497E", "#691564", "#7B9B47",
						"#CBE185", "#102C3A", "#F6C443", "#841E3F", "#EC6342"};
				ColorPickListener colorPickListener = new ColorPickListener(this);
				ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colors, colorPickListener);

				RecyclerView adapterRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvBgColor);
				Intrinsics.checkExpressionValueIsNotNull(adapterRecyclerView, "rvBgColor");
				adapterRecyclerView.setAdapter(colorPickerAdapter);
				// Marked ready only after the adapter is attached, so later openings reuse the
				// same grid.
				this.isBgColorReady = true;
			}

			// Translation type 1 is relative to the view's own size. Y runs from 1.0 (one full
			// height below) to 0.0 over 200 ms with ease in and out, so the panel slides up into
			// place.
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(200L);
			translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			((LinearLayout) this._$_findCachedViewById(R.id.rlBackgroundColor)).startAnimation(translateAnimation);
			LinearLayout bgColorLayout = (LinearLayout) this._$_findCachedViewById(R.id.rlBackgroundColor);
			Intrinsics.checkExpressionValueIsNotNull(bgColorLayout, "rlBackgroundColor");
			bgColorLayout.setVisibility(View.VISIBLE);
			// In portrait the color panel takes the place of the background setting strip, which
			// is hidden. In landscape both stay visible side by side.
			if (!this.isLandscape) {
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.GONE);
			}

			this.isBgColorShown = true;
		} else {
			// Hiding in portrait slides the background settings back in. The color panel itself
			// disappears at once, without animation.
			if (!this.isLandscape) {
				TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
				translateAnimation.setDuration(200L);
				translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

				((NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting)).startAnimation(translateAnimation);
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.VISIBLE);
			}

			LinearLayout bgColorLayout = (LinearLayout) this._$_findCachedViewById(R.id.rlBackgroundColor);
			Intrinsics.checkExpressionValueIsNotNull(bgColorLayout, "rlBackgroundColor");
			bgColorLayout.setVisibility(View.GONE);
			this.isBgColorShown = false;
		}

	}

	/**
	 * Any button other than the sticker button first closes an open sticker picker. The sticker
	 * button then toggles the picker by its current visibility.
	 */
	public final void footerItemClick(View view) {
		Intrinsics.checkParameterIsNotNull(view, "view");

		if (!ResUtil.isFastClick()) {
			if (view.getId() != R.id.btnLayerSticker) {
				LinearLayout stickerLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
				Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
				if (stickerLayout.getVisibility() == View.VISIBLE) {
					this.showStickerPanel(false);
				}
			}

			switch (view.getId()) {
				// Background back leaves background mode. In landscape the color panel is closed
				// too, because there it sits beside the strip instead of replacing it. The corner
				// panel is always closed.
				case R.id.btnBackgroundBack:
					this.showBgSettingPanel(false);
					if (this.isLandscape && this.isBgColorShown) {
						this.showBgColorPanel(false);
					}

					this.showBgCornerPanel(false);
					break;
				case R.id.btnBackgroundColor:
					this.showBgColorPanel(true);
					break;
				case R.id.btnBackgroundCorner:
					this.showBgCornerPanel(true);
					break;
				case R.id.btnBackgroundGradient:
					this.showBgGradientPanel(true);
					break;
				case R.id.btnLayerBackground:
					this.showBgSettingPanel(true);
					break;
				// Opens the gallery with extra_goto 1010 under requestLayerImage. The picked photo
				// comes back through onActivityResult and goes to StickerBitmapConsumer.
				case R.id.btnLayerImage:
					Intent imageIntent = new Intent(this, GallerySelectActivity.class);
					imageIntent.putExtra("extra_goto", 1010);
					this.startActivityForResult(imageIntent, this.requestLayerImage);
					break;
				case R.id.btnLayerSticker:
					LinearLayout stickerLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
					Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
					this.showStickerPanel(stickerLayout.getVisibility() != View.VISIBLE);
					break;
				case R.id.btnLayerText:
					// The text container is sized to the layer's displayed width and height before
					// the editor opens. Afterwards the color panel is closed in landscape, and the
					// corner panel in either orientation.
					DrawEditTextLayout widthTextLayout = (DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer);
					LayerEditView widthLayerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
					Intrinsics.checkExpressionValueIsNotNull(widthLayerView, "levLayer");
					widthTextLayout.setTextContainerWidth(widthLayerView.getLayerShowWidth());
					DrawEditTextLayout heightTextLayout = (DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer);
					LayerEditView heightLayerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
					Intrinsics.checkExpressionValueIsNotNull(heightLayerView, "levLayer");
					heightTextLayout.setTextContainerHeight(heightLayerView.getLayerShowHeight());
					this.showTextEditPanel(true);
					if (this.isLandscape && this.isBgColorShown) {
						this.showBgColorPanel(false);
					}

					if (this.isBgCornerShown) {
						this.showBgCornerPanel(false);
					}
					break;
				// The result of WriteActivity is read from AppApplication.cachedBitmap in
				// onActivityResult, not from the result intent.
				case R.id.btnLayerWrite:
					this.startActivityForResult(new Intent(this, WriteActivity.class), this.requestWrite);
					break;
				default:
					break;
			}

		}
	}

	/**
	 * Showing closes the color panel, then wires the orientation-specific corner seek bar on first
	 * use. Hiding only removes the panel, with no animation and no strip change.
	 */
	public final void showBgCornerPanel(boolean show) {
		if (show) {
			if (this.isBgColorShown) {
				this.showBgColorPanel(false);
			}

			if (!this.isBgCornerReady) {
				if (this.isLandscape) {
					View cornerView = this.findViewById(R.id.sbLandBgCorner);
					Intrinsics.checkExpressionValueIsNotNull(cornerView, "findViewById(R.id.sbLandBgCorner)");
					((VerticalSeekbar) cornerView).setOnSeekBarChangeListener(new BannerCornerSeekListener(this));
				} else {
					((AppCompatSeekBar) this._$_findCachedViewById(R.id.sbBgCorner))
							.setOnSeekBarChangeListener(new BannerRadiusSeekListener(this));
				}

				((LinearLayout) this._$_findCachedViewById(R.id.llBgSettingCorner))
						.setOnClickListener(NoOpClickListener2.INSTANCE);
				// Marked ready after the listeners are set. The no-op click listener makes the
				// corner container clickable, so taps on it are consumed there instead of reaching
				// views behind it.
				this.isBgCornerReady = true;
			}

			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(200L);
			translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			((LinearLayout) this._$_findCachedViewById(R.id.llBgSettingCorner)).startAnimation(translateAnimation);
			LinearLayout cornerLayout = (LinearLayout) this._$_findCachedViewById(R.id.llBgSettingCorner);
			Intrinsics.checkExpressionValueIsNotNull(cornerLayout, "llBgSettingCorner");
			cornerLayout.setVisibility(View.VISIBLE);
			this.isBgCornerShown = true;
		} else {
			LinearLayout cornerLayout = (LinearLayout) this._$_findCachedViewById(R.id.llBgSettingCorner);
			Intrinsics.checkExpressionValueIsNotNull(cornerLayout, "llBgSettingCorner");
			cornerLayout.setVisibility(View.GONE);
			this.isBgCornerShown = false;
		}
	}

	/**
	 * Works like the color panel but closes both the color and the corner panels first.
	 */
	public final void showBgGradientPanel(final boolean show) {
		if (show) {
			if (this.isBgColorShown) {
				this.showBgColorPanel(false);
			}

			if (this.isBgCornerShown) {
				this.showBgCornerPanel(false);
			}

			if (!this.isBgGradientReady) {
				// Portrait uses 6 columns and the full screen width. Landscape uses 4 columns and
				// 200 dp converted to pixels, for example 600 px at density 3. Both values go to
				// GradientPicker along with the listener.
				int columnCount = 6;
				int screenWidth = ImageUtils.getScreenWidth();
				if (this.isLandscape) {
					columnCount = 4;
					screenWidth = ImageUtils.dpToPx(200);
				}

				LinearLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
				layoutManager.setOrientation(1);
				RecyclerView gradientRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvBgGradient);
				Intrinsics.checkExpressionValueIsNotNull(gradientRecyclerView, "rvBgGradient");
				gradientRecyclerView.setLayoutManager(layoutManager);

				GradientPicker gradientPickerAdapter = new GradientPicker(this, new BannerGradientListener(this), columnCount, screenWidth);
				RecyclerView adapterRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rvBgGradient);
				Intrinsics.checkExpressionValueIsNotNull(adapterRecyclerView, "rvBgGradient");
				adapterRecyclerView.setAdapter(gradientPickerAdapter);
				this.isBgGradientReady = true;
			}

			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(200L);
			translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			((LinearLayout) this._$_findCachedViewById(R.id.llBackgroundGradient)).startAnimation(translateAnimation);
			LinearLayout gradientLayout = (LinearLayout) this._$_findCachedViewById(R.id.llBackgroundGradient);
			Intrinsics.checkExpressionValueIsNotNull(gradientLayout, "llBackgroundGradient");
			gradientLayout.setVisibility(View.VISIBLE);
			if (!this.isLandscape) {
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.GONE);
			}

			this.isBgGradientShown = true;
		} else {
			if (!this.isLandscape) {
				TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
				translateAnimation.setDuration(200L);
				translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

				((NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting)).startAnimation(translateAnimation);
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.VISIBLE);
			}

			LinearLayout gradientLayout = (LinearLayout) this._$_findCachedViewById(R.id.llBackgroundGradient);
			Intrinsics.checkExpressionValueIsNotNull(gradientLayout, "llBackgroundGradient");
			gradientLayout.setVisibility(View.GONE);
			this.isBgGradientShown = false;
		}

	}

	/**
	 * Swaps the background setting strip and the main footer. Showing slides the strip in and
	 * makes the footer INVISIBLE, so it keeps its layout space, unlike GONE. Hiding slides the
	 * footer back in and removes the strip.
	 */
	public final void showBgSettingPanel(boolean isShow) {
		if (isShow) {
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(200L);
			translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			((NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting)).startAnimation(translateAnimation);
			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.INVISIBLE);

			NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
			Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
			bgSettingView.setVisibility(View.VISIBLE);
			this.isBgSettingShown = true;
		} else {
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(200L);
			translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

			((NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter)).startAnimation(translateAnimation);
			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.VISIBLE);
			NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
			Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
			bgSettingView.setVisibility(View.GONE);
			this.isBgSettingShown = false;
		}

	}

	/**
	 * Showing prepares the brush panel and the layer from each other, then installs a new config
	 * listener; each opening replaces the previous listener.
	 */
	public final void showBrushPanel(boolean show) {
		if (show) {
			((BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig)).showPaintPanel();
			BrushConfigLayout heightBrushLayout = (BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig);
			LayerEditView heightLayerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
			Intrinsics.checkExpressionValueIsNotNull(heightLayerView, "levLayer");
			// The brush panel gets the layer's displayed height, and the layer's paint size starts
			// at the panel's current brush size, so both agree before the first stroke.
			heightBrushLayout.setBitmapHeight(heightLayerView.getLayerShowHeight());
			LayerEditView sizeLayerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
			BrushConfigLayout sizeBrushLayout = (BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig);
			Intrinsics.checkExpressionValueIsNotNull(sizeBrushLayout, "lyLayerBrushConfig");
			sizeLayerView.setPaintSize(sizeBrushLayout.getCurrentBrushSize());
			((BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig)).setOnBrushConfigChangeListener(new BrushConfigLayout.BrushConfigListener() {
				// Apply and cancel both just call showBrushPanel(false).
				@Override
				public void onApplyPaint() {
					BannerActivity.this.showBrushPanel(false);
				}

				@Override
				public void onCancelPaint() {
					BannerActivity.this.showBrushPanel(false);
				}

				@Override
				public void onChangeBrushType(int brushType) {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setBrushType(brushType);
				}

				@Override
				public void onChangeImageType(int imageType) {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setImageType(imageType);
				}

				@Override
				public void onChangeLineType(int lineType) {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setLineType(lineType);
				}

				@Override
				public void onColorChanged(int color) {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setPaintColor(color);
				}

				// The size preview overlay appears when a size drag starts and disappears when it
				// ends.
				@Override
				public void onEndChange() {
					RelativeLayout brushSizeShowLayout = (RelativeLayout) BannerActivity.this._$_findCachedViewById(R.id.rlLayerBrushSizeShow);
					Intrinsics.checkExpressionValueIsNotNull(brushSizeShowLayout, "rlLayerBrushSizeShow");
					brushSizeShowLayout.setVisibility(View.GONE);
				}

				@Override
				public void onRedo() {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).paintView.redo();
				}

				@Override
				public void onSizeChanged(int size) {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setPaintSize(size);
					// The preview box is a square of size + 10 px, centered in its parent (rule 13
					// is CENTER_IN_PARENT). A size of 30 gives 40 x 40.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size + 10, size + 10);
					layoutParams.addRule(13);
					View brushSizeView = BannerActivity.this._$_findCachedViewById(R.id.rlLayerBrushSize);
					Intrinsics.checkExpressionValueIsNotNull(brushSizeView, "rlLayerBrushSize");
					brushSizeView.setLayoutParams(layoutParams);
				}

				@Override
				public void onStartChange() {
					RelativeLayout brushSizeShowLayout = (RelativeLayout) BannerActivity.this._$_findCachedViewById(R.id.rlLayerBrushSizeShow);
					Intrinsics.checkExpressionValueIsNotNull(brushSizeShowLayout, "rlLayerBrushSizeShow");
					brushSizeShowLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onUndo() {
					((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).paintView.undo();
				}
			});
			LinearLayout brushConfigLayout = (BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig);
			Intrinsics.checkExpressionValueIsNotNull(brushConfigLayout, "lyLayerBrushConfig");
			brushConfigLayout.setVisibility(View.VISIBLE);
			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.INVISIBLE);
		} else {
			LinearLayout brushConfigLayout = (BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig);
			Intrinsics.checkExpressionValueIsNotNull(brushConfigLayout, "lyLayerBrushConfig");
			brushConfigLayout.setVisibility(View.GONE);
			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.VISIBLE);
		}

		// Entering paint mode clips the paint view to the background's rect, shows it, hides the
		// ornament container holding texts and stickers, and enables paint touches.
		this.isPaintShown = show;
		LayerEditView layerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
		if (show) {
			layerView.paintView.setContainerRect(layerView.bgView.getRectClip());
			layerView.paintView.setVisibility(View.VISIBLE);
			layerView.ornamentContainer.setVisibility(View.GONE);
			layerView.paintView.touchEnabled = true;
		} else {
			// On leaving, the paint view stays visible only when it holds at least one stroke, so
			// a drawing remains on screen. Ornaments return and paint touches are turned off.
			if (layerView.paintView.getBrushCount() <= 0) {
				layerView.paintView.setVisibility(View.GONE);
			}
			layerView.ornamentContainer.setVisibility(View.VISIBLE);
			layerView.paintView.touchEnabled = false;
		}

	}

	/**
	 * Showing makes the picker visible and, on first use only, sizes it and loads stickers through
	 * initStickers. Hiding calls closeStickerPanel before setting GONE.
	 */
	public final void showStickerPanel(boolean show) {
		if (show) {
			LinearLayout stickerLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
			Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
			stickerLayout.setVisibility(View.VISIBLE);
			if (!this.isStickerReady) {
				if (this.isLandscape) {
					StickerScrollLayout stickerScrollLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
					// In landscape the picker's width is the screen width minus 112 dp. A 2400 px
					// screen at density 3 gives 2400 - 336 = 2064 px, used both as contentWidth
					// and as the layout width.
					stickerScrollLayout.contentWidth = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(112);
					stickerScrollLayout.contentHeight = 8;
					// Height is WRAP_CONTENT (-2), centered horizontally (rule 14) and aligned to
					// the parent bottom (rule 12).
					RelativeLayout.LayoutParams stickerParams = new RelativeLayout.LayoutParams(ImageUtils.getScreenWidth()
							- ImageUtils.dpToPx(112), -2);
					stickerParams.addRule(14);
					stickerParams.addRule(12);

					LinearLayout paramsLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
					Intrinsics.checkExpressionValueIsNotNull(paramsLayout, "llLayerSticker");
					paramsLayout.setLayoutParams(stickerParams);
				}

				((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).initStickers();
				this.isStickerReady = true;
			}
		} else {
			((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).closeStickerPanel();

			LinearLayout stickerLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
			Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
			stickerLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Showing the text editor hides the background settings, the footer and the header, then tells
	 * the container through onShow(true). Hiding restores the header and one strip chosen by
	 * isBgSettingShown, then calls onShow(false).
	 */
	public final void showTextEditPanel(boolean show) {
		if (show) {
			RelativeLayout textContainer = (DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer);
			Intrinsics.checkExpressionValueIsNotNull(textContainer, "dlLayerTextContainer");
			textContainer.setVisibility(View.VISIBLE);

			NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
			Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
			bgSettingView.setVisibility(View.GONE);

			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.INVISIBLE);

			RelativeLayout headerLayout = (RelativeLayout) this._$_findCachedViewById(R.id.rlHeaderLayer);
			Intrinsics.checkExpressionValueIsNotNull(headerLayout, "rlHeaderLayer");
			headerLayout.setVisibility(View.INVISIBLE);
			((DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer)).onShow(true);
		} else {
			RelativeLayout textContainer = (DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer);
			Intrinsics.checkExpressionValueIsNotNull(textContainer, "dlLayerTextContainer");
			textContainer.setVisibility(View.GONE);

			if (this.isBgSettingShown) {
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.VISIBLE);
			} else {
				NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
				Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
				footerView.setVisibility(View.VISIBLE);
			}

			RelativeLayout headerLayout = (RelativeLayout) this._$_findCachedViewById(R.id.rlHeaderLayer);
			Intrinsics.checkExpressionValueIsNotNull(headerLayout, "rlHeaderLayer");
			headerLayout.setVisibility(View.VISIBLE);
			((DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer)).onShow(false);
		}

	}

	/**
	 * The flag is set before any view change. Both strips and the color panel are hidden; the
	 * color panel's flag is left as it is. The settings panel slides up over 500 ms and is put in
	 * VIP mode.
	 */
	public final void showTextSettingPanel(boolean show) {
		if (show) {
			this.isTextSettingShown = true;
			NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
			Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
			footerView.setVisibility(View.INVISIBLE);

			NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
			Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
			bgSettingView.setVisibility(View.GONE);

			LinearLayout bgColorLayout = (LinearLayout) this._$_findCachedViewById(R.id.rlBackgroundColor);
			Intrinsics.checkExpressionValueIsNotNull(bgColorLayout, "rlBackgroundColor");
			bgColorLayout.setVisibility(View.GONE);

			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(500L);

			LinearLayout textSettingLayout = (TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting);
			Intrinsics.checkExpressionValueIsNotNull(textSettingLayout, "llBottomTextSetting");
			textSettingLayout.setVisibility(View.VISIBLE);
			((TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting)).startAnimation(translateAnimation);
			((TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting)).setVip(true);
		} else {
			// Closing restores one strip chosen by isBgSettingShown and then calls close() on the
			// settings layout.
			this.isTextSettingShown = false;
			LinearLayout textSettingLayout = (TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting);
			Intrinsics.checkExpressionValueIsNotNull(textSettingLayout, "llBottomTextSetting");
			textSettingLayout.setVisibility(View.GONE);

			if (this.isBgSettingShown) {
				NestedScrollView bgSettingView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvBackgroundSetting);
				Intrinsics.checkExpressionValueIsNotNull(bgSettingView, "hsvBackgroundSetting");
				bgSettingView.setVisibility(View.VISIBLE);
			} else {
				NestedScrollView footerView = (NestedScrollView) this._$_findCachedViewById(R.id.hsvLayerFooter);
				Intrinsics.checkExpressionValueIsNotNull(footerView, "hsvLayerFooter");
				footerView.setVisibility(View.VISIBLE);
			}

			((TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting)).close();
		}

		// The current text view's selection follows the panel: opening marks it edit-selected and
		// closing clears that. Nothing happens when no text is current.
		LayerEditView layerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
		Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
		if (layerView.getCurrentTextView() != null) {
			LayerEditView selectLayerView = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
			Intrinsics.checkExpressionValueIsNotNull(selectLayerView, "levLayer");
			selectLayerView.getCurrentTextView().setEditSelected(show);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only on RESULT_OK; other result codes fall through with no effect.
		super.onActivityResult(requestCode, resultCode, data);
		// A successful VIP purchase does the same work as showVipUi.
		if (requestCode == this.requestVip) {
			if (resultCode == RESULT_OK) {
				this.checkTextGradients();
				ImageView needVipView = (ImageView) this._$_findCachedViewById(R.id.ivSaveLayerNeedVip);
				Intrinsics.checkExpressionValueIsNotNull(needVipView, "ivSaveLayerNeedVip");
				needVipView.setVisibility(View.GONE);
			}
		} else if (requestCode == this.requestBgImage) {
			if (resultCode == RESULT_OK) {
				// The photo path and URI flag come from the result extras. A null intent leaves
				// the path null, and TextUtils.isEmpty treats null as empty, so nothing is loaded.
				// Otherwise the bitmap loads on the io scheduler and LayerBitmapConsumer receives
				// it on the main thread.
				String photoPath = null;
				boolean isUri = false;
				if (data != null) {
					photoPath = data.getStringExtra("extra_photo_path");
				}

				if (data != null) {
					isUri = data.getBooleanExtra("extra_photo_is_uri", false);
				}

				if (!TextUtils.isEmpty(photoPath)) {
					String bgPath = photoPath != null ? photoPath : "";
					BitmapFileLoader bitmapFileLoader = new BitmapFileLoader<>(isUri, bgPath);
					new ObservableCreate<>(bitmapFileLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new LayerBitmapConsumer(this));
				}
			}
		} else if (requestCode == this.requestLayerImage) {
			if (resultCode == RESULT_OK) {
				// Same extraction as the background branch, but the bitmap goes through
				// BitmapLoader2 to StickerBitmapConsumer.
				String photoPath = null;
				boolean isUri = false;
				if (data != null) {
					photoPath = data.getStringExtra("extra_photo_path");
				}

				if (data != null) {
					isUri = data.getBooleanExtra("extra_photo_is_uri", false);
				}

				if (!TextUtils.isEmpty(photoPath)) {
					String layerPath = photoPath != null ? photoPath : "";
					BitmapLoader2 bitmapLoader = new BitmapLoader2<>(isUri, layerPath);
					new ObservableCreate<>(bitmapLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new StickerBitmapConsumer(this));
				}
			}
		} else if (requestCode == this.requestWrite) {
			if (resultCode == RESULT_OK) {
				// Uses the bitmap held in AppApplication.cachedBitmap only when it is present and
				// not recycled. BitmapCopySubscriber runs on io and BannerStickerAdder receives
				// the result on the main thread.
				Bitmap cachedBitmap = AppApplication.cachedBitmap;
				if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
					BitmapCopySubscriber bitmapCopySubscriber = BitmapCopySubscriber.INSTANCE;
					new ObservableCreate<>(bitmapCopySubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new BannerStickerAdder(this));
				}
			}
		} else if (requestCode == this.requestStickerUpdate) {
			// After a sticker update, the loading dialog is dismissed if one exists and the picker
			// refreshes its sticker status.
			if (resultCode == RESULT_OK) {
				Dialog dialog = this.loadingDialog;
				if (dialog != null) {
					dialog.dismiss();
				}

				((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).updateStickerStatus();
			}
		} else if (requestCode == this.requestStickerPhoto) {
			if (resultCode == RESULT_OK) {
				String stickerPath;
				if (data != null) {
					stickerPath = data.getStringExtra("extra_photo_path");
				} else {
					stickerPath = null;
				}

				boolean isUri = false;
				if (data != null) {
					isUri = data.getBooleanExtra("extra_photo_is_uri", false);
				}

				// Since TextUtils.isEmpty returns true for null, stickerPath is non-null past this
				// check. StickerFileSaver gets the activity, the URI flag and the path, and
				// LayerStickerConsumer takes the result on the main thread.
				if (!TextUtils.isEmpty(stickerPath)) {
					if (stickerPath == null) {
						Intrinsics.throwNpe();
						throw null;
					}

					StickerFileSaver stickerFileSaver = new StickerFileSaver<>(this, isUri, stickerPath);
					new ObservableCreate<>(stickerFileSaver).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.subscribe(new LayerStickerConsumer(this));
				}
			}
		} else if (requestCode == this.requestStickerRefresh) {
			// Returning from the shop refreshes the sticker list here and the fonts in the next
			// branch; those screens are opened by onClickAddStickerResource and onAddTextFont.
			if (resultCode == RESULT_OK) {
				((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).refreshStickers();
			}
		} else if (requestCode == this.requestFontRefresh) {
			if (resultCode == RESULT_OK) {
				((TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting)).refreshTextFont();
			}
		} else if (requestCode == this.requestBrushVip && resultCode == RESULT_OK) {
			((BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig)).showVipUi();
		}

	}

	@Override
	public void onClick(final View view) {
		if (ResUtil.isFastClick()) {
			return;
		}
		// A null view maps to id 0, which falls into the default branch.
		switch (view != null ? view.getId() : 0) {
			case R.id.btnBackgroundImage:
				Intent imageIntent = new Intent(this, GallerySelectActivity.class);
				imageIntent.putExtra("extra_goto", 1009);
				this.startActivityForResult(imageIntent, this.requestBgImage);
				break;
			// The brush button toggles the panel by the config layout's current visibility.
			case R.id.btnLayerBrush:
				LinearLayout brushConfigLayout = (BrushConfigLayout) this._$_findCachedViewById(R.id.lyLayerBrushConfig);
				Intrinsics.checkExpressionValueIsNotNull(brushConfigLayout, "lyLayerBrushConfig");
				this.showBrushPanel(brushConfigLayout.getVisibility() != View.VISIBLE);
				break;
			case R.id.ivCloseBgColor:
				this.showBgColorPanel(false);
				break;
			case R.id.ivCloseBgGradient:
				this.showBgGradientPanel(false);
				break;
			case R.id.ivLayerBack:
				// With unsaved work, a discard dialog is shown and finish runs only on confirm;
				// otherwise the screen finishes at once.
				if (!this.isSaved) {
					ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder();
					dialogBuilder.context = this;
					dialogBuilder.listener = new ConfirmDialog.ConfirmListener() {
						@Override
						public final void onConfirm() {
							BannerActivity.this.finish();
						}
					};
					dialogBuilder.buildDiscardDialog();
					dialogBuilder.show();
					break;
				}

				this.finish();
				break;
			case R.id.llSaveLayer:
				// Shows the progress bar, then starts the save 500 ms later on a Handler bound to
				// the main looper. LayerSaveSubscriber runs on io, and LayerSaveConsumer receives
				// on the main thread; both get the same layer view and BannerSaveCallback.
				this.checkTextGradients();
				ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.pbLayer);
				Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLayer");
				progressBar.setVisibility(View.VISIBLE);

				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
						BannerSaveCallback saveResultListener = new BannerSaveCallback(BannerActivity.this);
						Objects.requireNonNull(layerView);
						LayerSaveSubscriber layerSaveSubscriber = new LayerSaveSubscriber(layerView, saveResultListener);
						new ObservableCreate<>(layerSaveSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
								.subscribe(new LayerSaveConsumer(layerView, saveResultListener));
					}
				}, 500L);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every view lookup below comes after setContentView, so the view cache only ever holds
		// views from the chosen layout.
		this.sizeWidth = this.getIntent().getIntExtra("extra_size_width", 20);
		this.sizeHeight = this.getIntent().getIntExtra("extra_size_height", 20);
		// Width greater than height selects the landscape layout, forces landscape orientation (0)
		// and sets the fullscreen window flag (1024). Otherwise the portrait layout is used with
		// orientation 1. For example, 1200 x 628 is landscape, while 628 x 1200 and 600 x 600 are
		// portrait.
		if (this.sizeWidth > this.sizeHeight) {
			this.setContentView(R.layout.activity_banner_land);
			this.setRequestedOrientation(0);
			this.getWindow().setFlags(1024, 1024);
			this.isLandscape = true;
		} else {
			this.setContentView(R.layout.activity_banner);
			this.setRequestedOrientation(1);
		}

		this.transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));

		((LayerEditView) this._$_findCachedViewById(R.id.levLayer)).setSize(this.sizeWidth, this.sizeHeight);

		// setSize runs now and once more on the first global layout. The listener is never
		// removed, so isSizeSet keeps later layout passes from repeating the call.
		FrameLayout levLayer = (LayerEditView) this._$_findCachedViewById(R.id.levLayer);
		Intrinsics.checkExpressionValueIsNotNull(levLayer, "levLayer");
		levLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public final void onGlobalLayout() {
				if (!BannerActivity.this.isSizeSet) {
					LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
					layerView.setSize(BannerActivity.this.sizeWidth, BannerActivity.this.sizeHeight);
					BannerActivity.this.isSizeSet = true;
				}

			}
		});

		final DrawEditTextLayout dlLayerTextContainer = (DrawEditTextLayout) this._$_findCachedViewById(R.id.dlLayerTextContainer);
		// Text editor callbacks. A new text becomes a DrawTextView registered as a layer; an
		// edited one is reselected and redrawn. Both paths open text settings.
		dlLayerTextContainer.listener = new DrawEditTextLayout.TextEditListener() {
			@Override
			public void onAddTextData(TextItem textData) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Objects.requireNonNull(layerView);
				// The new text view is sized from the background's shown width and height.
				DrawTextView textView = new DrawTextView(layerView.getContext(), textData, layerView.bgView.getShowBgWidth(),
						layerView.bgView.getShowBgHeight());
				// The layer id is the current time in milliseconds as a decimal string, shared by
				// the view and the LayerItem name.
				String layerId = "" + System.currentTimeMillis();
				textView.setLayerId(layerId);
				textView.setOnDrawTextChangeListener(new LayerTextListener(layerView, textData));
				textView.setEditSelected(true);
				layerView.setCurrentTextView(textView);
				// The LayerItem records id 2, the text view and its TextItem. The view joins the
				// ornament container, which showBrushPanel hides while painting.
				LayerItem layerItem = new LayerItem();
				layerItem.name = layerId;
				layerItem.id = 2;
				layerItem.textView = textView;
				layerItem.layer = textData;
				layerView.layerItems.add(layerItem);
				layerView.ornamentContainer.addView(textView);
				BannerActivity.this.showTextSettingPanel(true);
			}

			@Override
			public void onHidden() {
				BannerActivity.this.showTextEditPanel(false);
			}

			@Override
			public void onUpdateTextData(TextItem textData, DrawTextView textView) {
				// A null textView skips reselection and redraw but is still passed to
				// setCurrentTextView.
				if (textView != null) {
					textView.setEditSelected(true);
				}

				if (textView != null) {
					textView.postInvalidate();
				}

				((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).setCurrentTextView(textView);
				BannerActivity.this.showTextSettingPanel(true);
			}
		};
		// The keyboard visibility listener is attached to this activity and forwards its events
		// through DrawTextCallback to the text container.
		new KeyboardVisibilityListener(this).listener = new DrawTextCallback(dlLayerTextContainer);
		((TextSettingLayout) this._$_findCachedViewById(R.id.llBottomTextSetting)).setOnTextSettingListener(new TextSettingLayout.TextSettingListener() {
			// Every text setting callback edits the current text's TextItem, writes it back with
			// setTextData and calls postInvalidate; with no current text it does nothing. Adding a
			// font opens the shop with type 603, and an OK result triggers refreshTextFont.
			@Override
			public void onAddTextFont() {
				ShopActivity.startTypeResult(BannerActivity.this, 603, BannerActivity.this.requestFontRefresh);
			}

			// The solid and gradient variants are paired. A solid shadowColor clears
			// shadowGradientItem, and the gradient variant sets shadowColor to 0, so each call
			// replaces the other variant's value.
			@Override
			public void onChangeBgColor(int bgColor) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.shadowColor = bgColor;
					textData.shadowGradientItem = null;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeBgCorner(float bgCorner) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.letterSpacing = bgCorner;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeBgGradient(GradientStyle gradient) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.shadowColor = 0;
					textData.shadowGradientItem = gradient;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeBgHorizontalPadding(float padding) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.shadowRadius = padding;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeBgVerticalPadding(float padding) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.strokeWidth = padding;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			// Same pairing for the border: the color is stored in gradientId and clears
			// strokeGradientItem, while a border gradient resets gradientId to 0. Both then
			// refresh the save button's VIP badge.
			@Override
			public void onChangeBorderColor(int borderColor) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.gradientId = borderColor;
					textData.strokeGradientItem = null;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

				BannerActivity.this.showVipUi();
			}

			@Override
			public void onChangeBorderGradient(GradientStyle gradient) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.gradientId = 0;
					textData.strokeGradientItem = gradient;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

				BannerActivity.this.showVipUi();
			}

			@Override
			public void onChangeBorderSize(float borderSize) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.lineSpacing = borderSize;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeColor(int color) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					// The text color goes straight onto the item's Paint instead of a separate
					// field.
					textData.paint.setColor(color);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeFont(LabeledItem font) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setTextFont(font);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeGradient(GradientStyle gradient) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.gradientItem = gradient;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangePaintBitmap(Bitmap bitmap) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				// This callback and the ones below also check the layer view for null before
				// reading the current text.
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setTextBitmap(bitmap);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			// Shadow color and radius changes each rebuild the paint's shadow layer with zero
			// offsets, using the stored value of the other setting. With radius 4 stored, choosing
			// red gives setShadowLayer(4, 0, 0, red); a later radius of 8 gives setShadowLayer(8,
			// 0, 0, red).
			@Override
			public void onChangeShadowColor(int shadowColor) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.shadowColor = shadowColor;
					textData.paint.setShadowLayer(textData.shadowRadius, 0.0F, 0.0F, shadowColor);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeShadowRadius(float shadowRadius) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.shadowRadius = shadowRadius;
					textData.paint.setShadowLayer(shadowRadius, 0.0F, 0.0F, textData.shadowColor);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeStrokeColor(int strokeColor) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.strokeColor = strokeColor;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeStrokeSize(float strokeSize) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				Intrinsics.checkExpressionValueIsNotNull(layerView, "levLayer");
				DrawTextView currentTextView = layerView.getCurrentTextView();
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.skewX = strokeSize;
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeTextAlpha(int textAlpha) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					Intrinsics.checkExpressionValueIsNotNull(textData, "textData");
					// The alpha is stored on the item and, when a Paint exists, applied to it as
					// well.
					textData.alpha = textAlpha;
					Paint paint = textData.paint;
					if (paint != null) {
						paint.setAlpha(textAlpha);
					}

					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onChangeTextSize(int textSize) {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					Intrinsics.checkExpressionValueIsNotNull(textData, "textData");
					textData.setTextSize(textSize);
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onTextFormatBold() {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setFormatBold();
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onTextFormatDeleteLine() {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setFormatDeleteline();
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onTextFormatItalic() {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setFormatItalic();
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onTextFormatRegular() {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setFormatRegular();
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}

			@Override
			public void onTextFormatUnderline() {
				LayerEditView layerView = (LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer);
				DrawTextView currentTextView;
				if (layerView != null) {
					currentTextView = layerView.getCurrentTextView();
				} else {
					currentTextView = null;
				}
				if (currentTextView != null) {
					TextItem textData = currentTextView.getTextData();
					textData.setFormatUnderline();
					currentTextView.setTextData(textData);
					currentTextView.postInvalidate();
				}

			}
		});
		// The opacity slider is the vertical seek bar in landscape and sbStickerAlpha in portrait.
		// Both listeners apply progress to the selected sticker, if any, and update the label:
		// progress 45 calls changeAlpha(45) and shows "45".
		if (this.isLandscape) {
			View opacityView = this.findViewById(R.id.sbLandOpacitySticker);
			Intrinsics.checkExpressionValueIsNotNull(opacityView, "findViewById(R.id.sbLandOpacitySticker)");
			((VerticalSeekbar) opacityView).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					StickerView currentSticker = ((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).currentSticker;
					if (currentSticker != null) {
						currentSticker.changeAlpha(progress);
					}

					TextView opacityText = (TextView) BannerActivity.this._$_findCachedViewById(R.id.tvStickerOpacity);
					Intrinsics.checkExpressionValueIsNotNull(opacityText, "tvStickerOpacity");
					opacityText.setText(String.valueOf(progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		} else {
			((AppCompatSeekBar) this._$_findCachedViewById(R.id.sbStickerAlpha)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					StickerView currentSticker = ((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).currentSticker;
					if (currentSticker != null) {
						currentSticker.changeAlpha(progress);
					}

					TextView opacityText = (TextView) BannerActivity.this._$_findCachedViewById(R.id.tvStickerOpacity);
					Intrinsics.checkExpressionValueIsNotNull(opacityText, "tvStickerOpacity");
					opacityText.setText(String.valueOf(progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		}

		((LayerEditView) this._$_findCachedViewById(R.id.levLayer)).setOnLayerEditListener(this.layerListener);
		((RelativeLayout) this._$_findCachedViewById(R.id.btnBackgroundImage)).setOnClickListener(this);
		((ImageView) this._$_findCachedViewById(R.id.ivCloseBgColor)).setOnClickListener(this);
		((ImageView) this._$_findCachedViewById(R.id.ivCloseBgGradient)).setOnClickListener(this);
		((LinearLayout) this._$_findCachedViewById(R.id.llSaveLayer)).setOnClickListener(this);
		((AppCompatImageView) this._$_findCachedViewById(R.id.ivLayerBack)).setOnClickListener(this);
		((RelativeLayout) this._$_findCachedViewById(R.id.btnLayerBrush)).setOnClickListener(this);
		((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).setListener(new StickerScrollLayout.Listener() {
			// Sticker picker callbacks; the layer listener and the onClick buttons are registered
			// just above. A picked bitmap is added to the layer as a new sticker.
			@Override
			public void onAddSticker(Bitmap bitmap) {
				((LayerEditView) BannerActivity.this._$_findCachedViewById(R.id.levLayer)).addStickerView(bitmap);
			}

			@Override
			public void onClickAddStickerResource() {
				// Opens the shop with type 601 under requestStickerRefresh; an OK result refreshes
				// the sticker list.
				ShopActivity.startTypeResult(BannerActivity.this, 601, BannerActivity.this.requestStickerRefresh);
			}

			@Override
			public void onDeleteSticker(String stickerName) {
				// Deletion waits for confirmation, with BannerDeleteConfirmAction holding the
				// sticker name.
				ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder();
				dialogBuilder.context = BannerActivity.this;
				dialogBuilder.listener = new BannerDeleteConfirmAction(BannerActivity.this, stickerName);
				dialogBuilder.buildDeleteDialog();
				dialogBuilder.show();
			}

			@Override
			public void onGotoVip(final StickerPackageInfo info) {
				// The source label appends the package name, so a package named "Hearts" gives
				// "Layer_Sticker_Goto_Vip_Hearts"; a null info gives the bare prefix.
				String source = info != null ? new StringBuilder().append("Layer_Sticker_Goto_Vip_").append(info.getName()).toString()
						: "Layer_Sticker_Goto_Vip_";
				// On purchase, the loading dialog is dismissed and sticker status refreshed, as in
				// the requestStickerUpdate branch. The new dialog is stored in vipDialog so
				// onDestroy can dismiss it.
				PurchaseVipDialog.PurchaseDoneListener purchaseDoneListener = new PurchaseVipDialog.PurchaseDoneListener() {
					@Override
					public void onPurchaseSuccessDone() {
						Dialog dialog = BannerActivity.this.loadingDialog;
						if (dialog != null) {
							dialog.dismiss();
						}

						((StickerScrollLayout) BannerActivity.this._$_findCachedViewById(R.id.llLayerSticker)).updateStickerStatus();
					}
				};
				(BannerActivity.this.vipDialog = new PurchaseVipDialog(BannerActivity.this,
						new BannerPurchaseListener(BannerActivity.this, purchaseDoneListener), source)).show();
			}

			@Override
			public void onSelectPhoto() {
				// Opens the gallery with 1007 under requestStickerPhoto and closes the picker
				// right after the launch.
				GallerySelectActivity.start(BannerActivity.this, 1007, BannerActivity.this.requestStickerPhoto);
				BannerActivity.this.showStickerPanel(false);
			}
		});
		Intrinsics.checkExpressionValueIsNotNull(Collections.singletonMap("Size", this.sizeWidth + " x " + this.sizeHeight),
				"java.util.Collections.si\u2026(pair.first, pair.second)");

		// Posts an EditorOpenedEvent on the default EventBus once for each onCreate.
		EventBus.getDefault().post(new EditorOpenedEvent());
	}

	@Override
	public void onDestroy() {
		// Dismisses each dialog that is still showing; only loadingDialog is cleared afterwards.
		// Also marks the sticker layout with refreshPending.
		super.onDestroy();

		try {
			Dialog loading = this.loadingDialog;
			if (loading != null && loading.isShowing()) {
				Dialog dismissLoading = this.loadingDialog;
				if (dismissLoading != null) {
					dismissLoading.dismiss();
				}

				this.loadingDialog = null;
			}

			Dialog vip = this.vipDialog;
			if (vip != null && vip.isShowing()) {
				Dialog dismissVip = this.vipDialog;
				if (dismissVip != null) {
					dismissVip.dismiss();
				}
			}

			Dialog extra = this.extraDialog;
			if (extra != null && extra.isShowing()) {
				Dialog dismissExtra = this.extraDialog;
				if (dismissExtra != null) {
					dismissExtra.dismiss();
				}
			}

			((StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker)).refreshPending = true;
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key; other keys go to the default handler. Each back press closes
		// one panel, in the order text settings, color, gradient, corner, background settings,
		// sticker picker, brush. With the corner panel open inside background settings, the first
		// press closes the corner panel, the second the settings, and the third shows the discard
		// dialog if unsaved. Once nothing is open and the work is saved, the default handler runs.
		if (keyCode != 4) {
			return super.onKeyDown(keyCode, event);
		} else if (this.isTextSettingShown) {
			this.showTextSettingPanel(false);
			return true;
		} else if (this.isBgColorShown) {
			this.showBgColorPanel(false);
			return true;
		} else if (this.isBgGradientShown) {
			this.showBgGradientPanel(false);
			return true;
		} else if (this.isBgCornerShown) {
			this.showBgCornerPanel(false);
			return true;
		} else if (this.isBgSettingShown) {
			this.showBgSettingPanel(false);
			return true;
		} else {
			LinearLayout stickerLayout = (StickerScrollLayout) this._$_findCachedViewById(R.id.llLayerSticker);
			Intrinsics.checkExpressionValueIsNotNull(stickerLayout, "llLayerSticker");
			if (stickerLayout.getVisibility() == View.VISIBLE) {
				this.showStickerPanel(false);
				return true;
			} else if (this.isPaintShown) {
				this.showBrushPanel(false);
				return true;
			} else if (!this.isSaved) {
				ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder();
				dialogBuilder.context = this;
				dialogBuilder.listener = new ConfirmDialog.ConfirmListener() {
					@Override
					public final void onConfirm() {
						BannerActivity.this.finish();
					}
				};
				dialogBuilder.buildDiscardDialog();
				dialogBuilder.show();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Looks the id up in the cache and, on a miss, calls findViewById and stores the result. A
	 * null result is stored too but reads back as a miss, so an id absent from the layout is
	 * searched again on every call.
	 */
	public View _$_findCachedViewById(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

}

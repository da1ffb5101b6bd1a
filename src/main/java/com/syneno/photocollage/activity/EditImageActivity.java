/*
 * Runs a single-photo editor screen in which one EditorView holds the photo and each tool (crop,
 * paint, mosaic, filter, flare, cutout, text, glitch, double exposure, adjust, plus the sticker
 * and frame sub-menus) is opened and closed by a set*Mode(boolean) or switchFooterSubMenu call.
 * Each of these swaps the visibility of the shared header, footer and tool panels, and raises or
 * clears an is*Showing flag that onKeyDown reads to decide what the back key closes. Footer
 * buttons go through footerItemClick, and panel buttons go through onClick. Decoding, filtering
 * and exporting run in RxJava ObservableCreate sources on the io scheduler, and their results come
 * back on the main thread to consumers that update the views. An exported result becomes the new
 * photoUri and is reloaded into the EditorView. Every view lookup goes through
 * _$_findCachedViewById, which fills an id-keyed map lazily.
 */
package com.syneno.photocollage.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.cutout.DrawView;
import com.syneno.photocollage.module.editor.AdjustSettingLayout;
import com.syneno.photocollage.module.editor.DoubleExposureLayout;
import com.syneno.photocollage.module.editor.DoubleExposureView;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.editor.mosaic.MosaicView;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.flare.FlareScrollLayout;
import com.syneno.photocollage.module.frame.FrameScrollLayout;
import com.syneno.photocollage.module.frame.PhotoFrameView;
import com.syneno.photocollage.module.glitch.EffectFactory;
import com.syneno.photocollage.module.glitch.GlitchAdapterLayout;
import com.syneno.photocollage.module.glitch.GlitchEffect;
import com.syneno.photocollage.module.gpuimage.GPUImageView;
import com.syneno.photocollage.module.paint.BrushConfigLayout;
import com.syneno.photocollage.module.paint.PaintDrawView;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.TextSettingLayout;
import com.syneno.photocollage.module.ucrop.GestureCropImageView;
import com.syneno.photocollage.module.ucrop.TransformImageView;
import com.syneno.photocollage.widget.StickerView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.yalantis.ucrop.model.AspectRatio;

import app.dialog.ChangeSizeDialog;
import app.dialog.ConfirmDialog;
import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import app.dialog.UnlockAdsDialog;
import app.model.EditState;
import app.model.ElementGroup;
import app.model.IconData;
import app.model.LayerItem;
import app.editor.bridge.CropCallbackAdapter;
import app.editor.bridge.crop.CropPathState;
import app.filter.cache.FilterCache;
import app.filter.adapter.FilterAdapter;
import app.flare.IconAdapter;
import app.image.core.analysis.ImageUtils;
import app.text.DrawTextCallback;
import app.ui.callback.AdjustApplyListener;
import app.ui.callback.AssetBitmapLoader;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.BitmapLoader;
import app.ui.callback.BrushSizeListener;
import app.ui.callback.DoubleExposureLayoutListener;
import app.ui.callback.DoubleExposureListener;
import app.ui.callback.DrawItemBitmapLoader;
import app.ui.callback.EditFilterImageConsumer;
import app.ui.callback.EditImageBitmapConsumer;
import app.ui.callback.EditImageBitmapSaver;
import app.ui.callback.EditImageBitmapSetter;
import app.ui.callback.EditImageFrameConsumer;
import app.ui.callback.EditImageInitTask;
import app.ui.callback.EditImageTextListener;
import app.ui.callback.EditStickerListener;
import app.ui.callback.EditTouchListener;
import app.ui.callback.EditorFrameConsumer;
import app.ui.callback.FilterSeekBarListener2;
import app.ui.callback.FlareBlendTask;
import app.ui.callback.FlareSeekBarListener;
import app.ui.callback.ResourceBitmapLoader;
import app.ui.callback.GlitchActionHandler;
import app.ui.callback.StickerAddConsumer2;
import app.ui.callback.LookupFilterSource;
import app.ui.callback.MosaicSizeSeekListener;
import app.ui.callback.RefreshTask;
import app.ui.callback.ScrollRunnable;
import app.ui.callback.StickerAddConsumer;
import app.ui.callback.StickerEditListener;
import app.ui.callback.StickerOpacityListener;
import app.ui.callback.StickerOpacityListener2;
import app.ui.callback.TextSettingListener;
import app.util.FileUtils;
import app.util.KeyboardVisibilityListener;
import app.util.ResUtil;
import app.widget.CheckerDrawable;
import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import cn.ezandroid.ezfilter.EZFilter;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * 图片编辑页面
 */
public final class EditImageActivity extends BaseLocaleActivity implements View.OnClickListener {
    /**
     * Shared index value: it is the sticker slot in getFooterView and switchFooterSubMenu, and it
     * is the "original" position in the filter list, which filterListener treats specially.
     */
    public static final int ZERO = 0;
    /**
     * Request codes handed to startActivityForResult and matched one by one in onActivityResult,
     * so each value must stay distinct from the others in this class.
     */
    public final int replacePhotoRequestCode = 257;
    /**
     * When a request with this code returns RESULT_OK, onActivityResult only hides the VIP badge
     * on the save button.
     */
    public final int vipSaveRequestCode = 2021;
    /**
     * The sticker that currently has edit focus. addSticker clears the in-edit flag on the old
     * value before it stores the new sticker here, so at most one sticker set up through
     * addSticker shows as being edited.
     */
    public StickerView stickerView;
    public final int selectPhotoRequestCode = 2022;
    public final int exposurePhotoRequestCode = 2023;
    public final int addImageRequestCode = 2024;
    public final int stickerVipRequestCode = 2029;
    public final int frameVipRequestCode = 2025;
    public final int refreshStickersRequestCode = 2026;
    public final int refreshTextFontRequestCode = 2027;
    public final int brushVipRequestCode = 2028;
    /**
     * Current image source. onCreate parses it from the launch extra, and applying mosaic or paint
     * replaces it with the exported temp file. Cancelling crop, and backing out of crop, reload
     * the editor from this value, so it must always point at the last applied result.
     */
    public Uri photoUri;
    /**
     * Icon and label of the crop-ratio button that is highlighted now. Each ratio click first
     * paints this pair back in the unselected color and then points it at the new button, so only
     * one ratio looks selected.
     */
    public ImageView cropIcon;
    public TextView cropLabel;
    /**
     * Gates filter apply: when true, the apply button opens the purchase dialog instead of
     * rendering. Every pick of a non-original filter resets it to false, and so does cancelling
     * the filter.
     */
    public boolean isFilterNeedVip;
    /**
     * Effect icon the user last picked in the mosaic panel. While it is still null, opening mosaic
     * mode marks the mosaic icon as selected by default.
     */
    public ImageView mosaicEffectIcon;
    // 0 sticker, 1 frame
    public int footerSubMenuIndex = -1;
    /**
     * Mode flags. The set*Mode methods set and clear them, and onKeyDown checks them in a fixed
     * order, so each flag must be cleared on every path that closes its mode.
     */
    public boolean isCropShowing;
    public boolean isPaintShowing;
    public boolean isMosaicShowing;
    public boolean isFilterShowing;
    public boolean isFlareShowing;
    public boolean isCutoutShowing;
    public boolean isTextShowing;
    public boolean isTextSettingShowing;
    public boolean isGlitchShowing;
    public boolean isExposureShowing;
    public boolean isAdjustShowing;
    /**
     * Makes setFilterMode attach the filter-strength seek bar listener only on the first opening,
     * not again on each later one.
     */
    public boolean isFilterListenerSet;
    /**
     * While false, back (both the header button and the hardware key) asks for confirmation
     * through a discard dialog before finishing. While true, it finishes at once.
     */
    public boolean isFinishOnBack;
    /**
     * Slot of the frame panel in getFooterView's id array, and the value that marks the frame
     * sub-menu in footerSubMenuIndex.
     */
    public final int FRAME_INDEX = 1;
    public GlitchEffect glitchEffect;
    /**
     * Rendering pipeline for glitch mode. Opening glitch mode clears the end-point renders of the
     * current pipeline and then replaces it with a new EZFilter chain that draws into
     * sfvGlitchPhoto.
     */
    public RenderPipeline glitchRenderer = new RenderPipeline();
    /**
     * The two halves of the hand hint shown in glitch mode. The listeners set in footerItemClick
     * chain them, so the end of the first starts the second, and the end of the second hides the
     * hint.
     */
    public Animation glitchHandAnim1;
    public Animation glitchHandAnim2;
    /**
     * The dialogs are kept in fields so that onActivityResult can dismiss the unlock dialogs after
     * a successful VIP purchase, and so that onDestroy can dismiss any that are still showing.
     */
    public UnlockAdsDialog frameVipDialog;
    public UnlockAdsDialog stickerDialog;
    public PurchaseVipDialog vipPurchaseDialog;
    public PurchaseSuccessDialog loadingDialog;
    /**
     * Output format chosen in onCreate: it becomes PNG when the launch path ends in ".png".
     * Otherwise it stays null, and onCreate only checks it when it is null.
     */
    public Bitmap.CompressFormat saveCompressFormat;
    /**
     * Only read in onDestroy, where it is dismissed if showing and then set to null.
     */
    public ChangeSizeDialog purchaseDialog;
    /**
     * Lazy id-to-View map behind _$_findCachedViewById. It is created on first lookup and lives as
     * long as the activity.
     */
    public HashMap viewCache;

    /**
     * Applies a frame picked in the frame panel. bean.width picks the branch (0, 3, 4, 1, or
     * anything else), and the branches read the bean's other fields as the source: rotation,
     * fontName or elements. Every branch then hides the unlock overlay and the save VIP badge.
     */
    public FrameScrollLayout.FrameSelectListener frameListener = new FrameScrollLayout.FrameSelectListener() {
        @Override
        public void onChanged(EditState bean) {
            // A null pick is ignored, and neither the unlock overlay nor the VIP badge changes.
            if (bean == null) {
                return;
            }
            // Kind 0 loads a bitmap through ResourceBitmapLoader, keyed by bean.rotation, on the
            // io thread. EditImageBitmapConsumer receives it on the main thread.
            if (bean.width == 0) {
                ResourceBitmapLoader loader = new ResourceBitmapLoader(bean.rotation);
                new ObservableCreate(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EditImageBitmapConsumer(EditImageActivity.this));
                ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).showUnlock(false, false);
            } else if (bean.width == 3) {
                // A rotation of -1 clears the frame. The frame bitmap and every element bitmap are
                // recycled and their references set to null, so nothing keeps a recycled bitmap
                // around; then the frame view is invalidated and hidden.
                if (bean.rotation == -1) {//empty
                    EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    if (evPhoto != null) {
                        PhotoFrameView frameView = evPhoto.photoFrameView;
                        Bitmap frameBitmap = frameView.frameBitmap;
                        // The isRecycled check keeps a bitmap that has already been freed from
                        // being recycled a second time.
                        if (frameBitmap != null && !frameBitmap.isRecycled()) {
                            frameView.frameBitmap.recycle();
                            frameView.frameBitmap = null;
                        }
                        ElementGroup elementGroup = frameView.frameItem;
                        if (elementGroup != null) {
                            // The try around the element loop still lets frameItem be set to null
                            // and the view be hidden even if freeing one element throws.
                            try {
                                List<ElementGroup.Element> items = elementGroup.elements;
                                if (items != null && items.size() > 0) {
                                    for (ElementGroup.Element element : frameView.frameItem.elements) {
                                        Bitmap elementBitmap = element.bitmap;
                                        if (elementBitmap != null) {
                                            elementBitmap.recycle();
                                            element.bitmap = null;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frameView.frameItem = null;
                        }
                        frameView.postInvalidate();
                        evPhoto.photoFrameView.setVisibility(View.GONE);
                    }
                } else {
                    // For any other rotation, the asset path stored in fontName is decoded off the
                    // main thread, and EditorFrameConsumer applies the bitmap.
                    String filePath = bean.fontName;
                    AssetBitmapLoader loader = new AssetBitmapLoader(filePath);
                    new ObservableCreate(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EditorFrameConsumer(EditImageActivity.this));
                }
                ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).showUnlock(false, false);
            } else if (bean.width == 4) {
                // Kind 4 loads a drawn element group. bean.elements must be non-null, since it is
                // dereferenced here, and nothing is loaded when its element list is null.
                ElementGroup frameItem = bean.elements;
                if (frameItem.elements != null) {
                    DrawItemBitmapLoader loader = new DrawItemBitmapLoader(frameItem);
                    new ObservableCreate(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new EditImageFrameConsumer(EditImageActivity.this));
                }
            } else if (bean.width == 1) {
                // Kind 1 decodes a photo described by the bean. A null result leaves the current
                // frame in place.
                PhotoBitmapSource source = new PhotoBitmapSource(bean);
                new ObservableCreate(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        Bitmap decodeBitmapFromFile = (Bitmap) result;
                        if (decodeBitmapFromFile != null) {
                            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                            if (evPhoto != null) {
                                evPhoto.setFrame(decodeBitmapFromFile);
                            }
                        }
                    }
                });
            } else {
                // Any other kind passes the element group straight to the editor, with no
                // background work.
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                if (evPhoto != null) {
                    evPhoto.setFrame(bean.elements);
                }
            }
            boolean currentfree = bean.italic;
            ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).showUnlock(false, false);
            // Hides the save button's VIP badge after every non-null frame pick, whichever kind it
            // is.
            showVipUi(EditImageActivity.this);
        }

        // Called when a locked frame's unlock button is tapped. Frames whose italic flag is set go
        // to the watch-ad dialog; all others, including a null bean, go to the purchase dialog.
        @Override
        public void onUnlockClick(final EditState bean) {
            if (bean != null ? bean.italic : false) {
                // Title made of two string resources, with the second in parentheses, for example
                // "<watchAdUnlock>(<freeInOneDay>)".
                String title = getString(R.string.watchAdUnlock) + "(" + getString(R.string.freeInOneDay) + ")";
                // The ad dialog is stored in frameVipDialog so onActivityResult can dismiss it.
                // Its VIP button starts billing with frameVipRequestCode; on RESULT_OK
                // onActivityResult dismisses the dialog and calls onVipSuccess on the frame panel.
                frameVipDialog = new UnlockAdsDialog(EditImageActivity.this, title, bean != null ? bean.fontName : null,
                        getString(R.string.unlockAdLoading), getString(R.string.retryUnlockAd),
                        new UnlockAdsDialog.UnlockAdsListener() {
                    @Override
                    public void onRequestLoadAds() {
                        ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).setCurrentUnlockFrame(bean);
                    }

                    @Override
                    public void onVipClick() {
                        BillingVipActivity.start(EditImageActivity.this, frameVipRequestCode);
                    }
                });
                Dialog dialog = frameVipDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                // The purchase event code is "editor_frame_vip_" followed by the file name of the
                // frame path. A null bean or path gives getFileName an empty string instead.
                String framePath;
                if (bean == null || (framePath = bean.fontName) == null) {
                    framePath = "";
                }
                String fileName = FileUtils.INSTANCE.getFileName(framePath);
                showPurchaseDialog("editor_frame_vip_" + fileName, new PurchaseVipDialog.PurchaseDoneListener() {
                    @Override
                    public void onPurchaseSuccessDone() {
                        // After a successful purchase, the save VIP badge is hidden and the frame
                        // panel is told that VIP succeeded.
                        showVipUi(EditImageActivity.this);
                        ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).onVipSuccess();
                    }
                });
            }
        }
    };

    /**
     * Reacts to a pick in the flare list. Index 0 hides the strength row; any other index shows
     * it. Every pick resets the bar, marks the index in the list and renders the flare again.
     */
    public IconAdapter.OnIconChangeListener flareListener = new IconAdapter.OnIconChangeListener() {
        @Override
        public void onChanged(int index) {
            if (index == 0) {
                LinearLayout llFlareAdjust = (LinearLayout) _$_findCachedViewById(R.id.llFlareAdjust);
                llFlareAdjust.setVisibility(View.GONE);
            } else {
                LinearLayout llFlareAdjust = (LinearLayout) _$_findCachedViewById(R.id.llFlareAdjust);
                llFlareAdjust.setVisibility(View.VISIBLE);
            }
            AppCompatSeekBar sbFlareAlpha = (AppCompatSeekBar) _$_findCachedViewById(R.id.sbFlareAlpha);
            // The bar goes back to 80, and the blend below uses alpha 204, which is 0.8 × 255, so
            // a new flare starts at the same strength the bar shows.
            sbFlareAlpha.setProgress(80);
            FlareScrollLayout footerEditFlare = (FlareScrollLayout) _$_findCachedViewById(R.id.footerEditFlare);
            footerEditFlare.setCurrentIndex(index);
            // The rendering runs on the io thread through changeFlareBitmap; this call returns
            // before the new flare is visible.
            changeFlareBitmap(EditImageActivity.this, index, 204);
        }
    };

    /**
     * Runs when a filter is picked. It moves the list selection, renders the pick on the givFilter
     * preview, and sets up the VIP flag and the strength bar. Picking the entry that is already
     * selected does nothing.
     */
    public FilterAdapter.FilterChangeListener filterListener = new FilterAdapter.FilterChangeListener() {
        @Override
        public void onChange(int position, IconData filterBean) {
            FilterScrollLayout footerEditFilter = (FilterScrollLayout) _$_findCachedViewById(R.id.footerEditFilter);
            // Comparing against the current selection first stops a second tap from re-rendering
            // the same filter.
            if (footerEditFilter.getCurrentSelectIndex() == position) {
                return;
            }
            // The adapter's selectedPosition is changed here, and the whole list is refreshed so
            // the highlight moves.
            FilterAdapter adapter = ((FilterScrollLayout) _$_findCachedViewById(R.id.footerEditFilter)).adapter;
            if (adapter != null) {
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }

            GPUImageView glSurfaceView;
            // Position 0 is the "original" entry. The old filter is destroyed, a pass-through
            // GPUImageFilter is installed, and the original bitmap is shown again. The VIP and adjust
            // logic below is skipped.
            if (position == ZERO) {
                LinearLayout llFilterAdjust = (LinearLayout) _$_findCachedViewById(R.id.llFilterAdjust);
                llFilterAdjust.setVisibility(View.GONE);
                glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                if (glSurfaceView.getFilter() != null) {
                    glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                    glSurfaceView.getFilter().destroy();
                }
                glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                glSurfaceView.setFilter(new GPUImageFilter());
                glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                glSurfaceView.setImage(evPhoto.getOriginalImageBitmap(), true);
                return;
            }
            // Pinned entries go through func, which builds the image on the io thread from a
            // lookup source. All other entries get a cached GPU filter applied on the GPU view's
            // current image.
            if (filterBean.pinned) {
                func(filterBean);
            } else {
                //判断是否正在显示未处理的图片，如果是则切换回原图进行处理
                glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                if (glSurfaceView.notOrigin) {
                    glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                    EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    glSurfaceView.setImage(evPhoto.getOriginalImageBitmap(), true);
                    ((GPUImageView) _$_findCachedViewById(R.id.givFilter)).setNotOrigin(false);
                }

                // If the cache has no filter for this entry, the previous filter stays on the
                // preview.
                GPUImageFilter filterFromCache = FilterCache.getFilter(filterBean);
                if (filterFromCache != null) {
                    glSurfaceView = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                    glSurfaceView.setFilter(filterFromCache);
                }
            }

            // This point is reached only for non-original picks, so every such pick clears the VIP
            // gate and hides its badge.
            EditImageActivity.this.isFilterNeedVip = false;
            ImageView ivAppFilterNeedVip = (ImageView) _$_findCachedViewById(R.id.ivAppFilterNeedVip);
            ivAppFilterNeedVip.setVisibility(View.GONE);
            // Locked entries show the strength row, with the bar and its label both set from
            // filterBean.width; for example, a width of 75 puts the bar at 75 and the label reads
            // "75". All other entries hide the row.
            if (filterBean.locked) {
                LinearLayout llFilterAdjust = (LinearLayout) _$_findCachedViewById(R.id.llFilterAdjust);
                llFilterAdjust.setVisibility(View.VISIBLE);
                AppCompatSeekBar sbFilterAdjust = (AppCompatSeekBar) _$_findCachedViewById(R.id.sbFilterAdjust);
                sbFilterAdjust.setProgress(filterBean.width);
                TextView tvFilterProgress = (TextView) _$_findCachedViewById(R.id.tvFilterProgress);
                tvFilterProgress.setText(String.valueOf(filterBean.width));
            } else {
                LinearLayout llFilterAdjust = (LinearLayout) _$_findCachedViewById(R.id.llFilterAdjust);
                llFilterAdjust.setVisibility(View.GONE);
            }

            Pair[] pairs = new Pair[2];
            pairs[0] = new Pair<>("index", String.valueOf(position));
            pairs[1] = new Pair<>("name", filterBean.text);
            MapsKt.putAll(new LinkedHashMap<>(MapsKt.mapCapacity(2)), pairs);
        }

        // Renders a pinned filter. It reads the editor's original bitmap and returns without
        // showing the progress bar when that bitmap is null or recycled.
        private void func(IconData gn) {
            EditImageActivity activity = EditImageActivity.this;
            // The bitmap is wrapped in an ObjectRef so that LookupFilterSource can read it from
            // the io thread.
            Ref.ObjectRef<Bitmap> originBmp = new Ref.ObjectRef<>();
            EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
            Bitmap bmp = evPhoto.getOriginalImageBitmap();
            originBmp.element = bmp;
            if (bmp != null && !bmp.isRecycled()) {
                ProgressBar pbEditor = (ProgressBar) activity._$_findCachedViewById(R.id.pbEditor);
                pbEditor.setVisibility(View.VISIBLE);
                // EditFilterImageConsumer receives the result on the main thread, together with
                // the same IconData.
                LookupFilterSource source = new LookupFilterSource(gn, originBmp);
                new ObservableCreate(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EditFilterImageConsumer(activity, gn));
            }
        }
    };

    /**
     * Adds a bitmap as a new sticker on top of the photo. The sticker is sized to the editor's
     * image area, added to the ornament container and recorded as a layer, and then it takes edit
     * focus and the border is shown.
     */
    public static final void addSticker(EditImageActivity activity, Bitmap bitmap) {
        // The ObjectRef lets StickerEditListener reach the same sticker later through a shared
        // reference.
        Ref.ObjectRef<StickerView> stickerRef = new Ref.ObjectRef<>();
        EditorView evPhoto = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        int areaImageWidth = evPhoto.getAreaImageWidth();
        EditorView evPhotoForHeight = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        int areaImageHeight = evPhotoForHeight.getAreaImageHeight();
        StickerView newSticker = new StickerView(activity, areaImageWidth, areaImageHeight);
        stickerRef.element = newSticker;
        // The layer id is the current time in milliseconds as a string, and it also becomes the
        // LayerItem's name below.
        newSticker.setLayerId(String.valueOf(System.currentTimeMillis()));
        stickerRef.element.setBitmap(bitmap);
        stickerRef.element.setOperationListener(new StickerEditListener(activity, stickerRef));
        EditorView container = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        StickerView addedSticker = stickerRef.element;
        // The container's bounds are taken from the crop rectangle only when it has none yet, so
        // the first sticker fixes them and later stickers reuse them.
        if (container.ornamentContainer.getContainerRect() == null) {
            container.ornamentContainer.setContainerRect(container.cropImageView.getCropRect());
        }
        container.ornamentContainer.addView(addedSticker);
        // Every sticker added here is recorded as a LayerItem with id 1, named by its layer id.
        EditorView layerOwner = (EditorView) activity._$_findCachedViewById(R.id.evPhoto);
        if (layerOwner != null) {
            StickerView layerSticker = stickerRef.element;
            LayerItem layerItem = new LayerItem();
            layerItem.id = 1;
            layerItem.name = layerSticker.getLayerId();
            layerItem.sticker = layerSticker;
            layerOwner.layers.add(layerItem);
        }
        // Focus moves: the previous sticker leaves edit mode before the new one enters it and is
        // stored in stickerView.
        StickerView previousSticker = activity.stickerView;
        if (previousSticker != null) {
            previousSticker.setInEdit(false);
        }
        StickerView currentSticker = stickerRef.element;
        activity.stickerView = currentSticker;
        if (currentSticker != null) {
            currentSticker.setInEdit(true);
        }
        ((EditorView) activity._$_findCachedViewById(R.id.evPhoto)).showBorder(true);
    }

    /**
     * Blends flare number index into the photo on the io thread through FlareBlendTask, using the
     * given alpha (flareListener passes 204). EditImageBitmapSetter applies the result on the main
     * thread.
     */
    public static final void changeFlareBitmap(EditImageActivity activity, int index, int alpha) {
        FlareBlendTask task = new FlareBlendTask(activity, index, alpha);
        new ObservableCreate(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditImageBitmapSetter(activity));
    }

    /**
     * Only hides the VIP badge on the save button. The frame, filter and purchase-success paths
     * all call it.
     */
    public static final void showVipUi(EditImageActivity activity) {
        ImageView ivSaveEditNeedVip = (ImageView) activity._$_findCachedViewById(R.id.ivSaveEditNeedVip);
        ivSaveEditNeedVip.setVisibility(View.GONE);
    }

    /**
     * Opens the editor for one photo. The path goes under "extra_selected_photo", which onCreate
     * reads back, and the editor's result returns to the caller under requestCode.
     */
    public static final void start(Activity activity, String selectedPath, int requestCode) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra("extra_selected_photo", selectedPath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Closes the sticker/frame sub-menu, if one is open, and clears the paint and mosaic flags.
     * Each set*Mode(true) calls this before raising its own flag, so clearing these two flags here
     * does not cancel the mode that is opening.
     */
    public final void hideFooterSubMenu() {
        LinearLayout llFooterSubMenu = (LinearLayout) _$_findCachedViewById(R.id.llFooterSubMenu);
        llFooterSubMenu.setVisibility(View.GONE);
        // footerSubMenuIndex is -1 when no sub-menu is open. For sticker index 0, the sticker
        // panel is closed first; then the panel is hidden and the index is reset to -1.
        int index = footerSubMenuIndex;
        if (index > -1) {
            if (index == 0) {
                ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).closeStickerPanel();
            }
            getFooterView(footerSubMenuIndex).setVisibility(View.GONE);
            footerSubMenuIndex = -1;
        }
        isPaintShowing = false;
        isMosaicShowing = false;
    }

    /**
     * Turns off panning, zooming and double-tap on the cutout layout, so it stays in place. The
     * auto and manual tools call this, and only the zoom tool in onClick turns them back on.
     */
    public final void resetCutoutGesture() {
        GestureFrameLayout gestureFrameLayout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
        GestureController controller = gestureFrameLayout.getController();
        Settings settings = controller.getSettings();
        settings.setPanEnabled(false);
        settings.setZoomEnabled(false);
        settings.setDoubleTapEnabled(false);
    }

    /**
     * Dispatches the footer tool buttons. Quick repeated taps are dropped by ResUtil.isFastClick,
     * and ids not listed are ignored.
     */
    public final void footerItemClick(View view) {
        if (ResUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Opens the gallery picker with extra_goto set to 1012. The picked photo returns under
            // addImageRequestCode, and onActivityResult then loads it and adds it as a sticker.
            case R.id.btnEditorAddImage: {
                int requestCode = addImageRequestCode;
                Intent intent = new Intent(this, GallerySelectActivity.class);
                intent.putExtra("extra_goto", 1012);
                startActivityForResult(intent, requestCode);
                break;
            }
            case R.id.btnEditorAdjust:
                setAdjustMode(true);
                break;
            case R.id.btnEditorCrop:
                setCropMode(true);
                break;
            case R.id.btnEditorCutout:
                setCutoutMode(true);
                break;
            case R.id.btnEditorDoubleExposure:
                setDoubleExposureMode(true);
                break;
            case R.id.btnEditorFilter:
                setFilterMode(true);
                break;
            case R.id.btnEditorFlare:
                setFlareMode(true);
                break;
            case R.id.btnEditorFrame:
                // Frame and sticker buttons toggle their sub-menus: a second tap on the same
                // button closes the menu, as switchFooterSubMenu does.
                switchFooterSubMenu(FRAME_INDEX);
                break;
            // Opens glitch mode. It sets up the two-part hand hint, builds an EZFilter pipeline
            // with effect 1 over the original bitmap, hides the photo and shows the glitch panel
            // with entry 1 selected.
            case R.id.btnEditorGlitch: {
                glitchHandAnim1 = AnimationUtils.loadAnimation(this, R.anim.glitch_hand1);
                glitchHandAnim2 = AnimationUtils.loadAnimation(this, R.anim.glitch_hand2);
                LinearLayout lnHandGlitch = (LinearLayout) _$_findCachedViewById(R.id.lnHandGlitch);
                lnHandGlitch.setAnimation(glitchHandAnim1);
                Animation firstAnim = glitchHandAnim1;
                if (firstAnim != null) {
                    // The first animation's end attaches and starts the second; the second's end
                    // hides both hint views. Its try/catch keeps a missing view from crashing
                    // inside the animation callback.
                    firstAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            LinearLayout handLayout = (LinearLayout) EditImageActivity.this._$_findCachedViewById(R.id.lnHandGlitch);
                            handLayout.setAnimation(EditImageActivity.this.glitchHandAnim2);
                            Animation secondAnim = EditImageActivity.this.glitchHandAnim2;
                            if (secondAnim != null) {
                                secondAnim.start();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                }
                Animation secondAnim = glitchHandAnim2;
                if (secondAnim != null) {
                    secondAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                LinearLayout handLayout = (LinearLayout) EditImageActivity.this._$_findCachedViewById(R.id.lnHandGlitch);
                                handLayout.setVisibility(View.GONE);
                                RelativeLayout rlGlitchMoveHand = (RelativeLayout) EditImageActivity.this._$_findCachedViewById(R.id.rlGlitchMoveHand);
                                rlGlitchMoveHand.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                }

                // The old pipeline's end-point renders are cleared before a new pipeline is built
                // into the same SurfaceFitView.
                RenderPipeline renderer = glitchRenderer;
                if (renderer != null) {
                    renderer.clearEndPointRenders();
                }

                // The effect is sized to the original bitmap. A dimension of 0 falls back to the
                // view's size; for example, an unknown width of 0 with the view 1080 px wide gives
                // 1080.
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                int width = evPhoto.getOriginBitmapWidth();
                if (width == 0) {
                    EditorView evPhotoView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    width = evPhotoView.getWidth();
                }

                EditorView evPhotoHeight = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                int height = evPhotoHeight.getOrginBitmapHeight();
                if (height == 0) {
                    EditorView evPhotoView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    height = evPhotoView.getHeight();
                }

                try {
                    // Effect 1 here matches updateGlitchHand(1) and setCurrentIndex(1), so the
                    // preview, the hand hint and the list selection agree. If a step throws before
                    // the photo is hidden, the editor stays as it was and glitch mode is not
                    // entered.
                    glitchEffect = new EffectFactory().getEffect(1, width, height);
                    EditorView evPhotoSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    Bitmap originalImageBitmap = evPhotoSource.getOriginalImageBitmap();
                    glitchRenderer = EZFilter.input(originalImageBitmap).addFilter(glitchEffect)
                            .into((SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto));
                    updateGlitchHand(1);
                    EditorView hiddenPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                    hiddenPhoto.setVisibility(View.GONE);
                    setGlitchMode(true);
                    GlitchAdapterLayout llGlitchListLayout = (GlitchAdapterLayout) _$_findCachedViewById(R.id.llGlitchListLayout);
                    llGlitchListLayout.setCurrentIndex(1);
                } catch (Exception e) {
                    Pair[] pairs = new Pair[1];
                    String message = e.getMessage();
                    pairs[0] = new Pair<>("GlitchLoad", message == null ? "" : message);
                    MapsKt.mutableMapOf(pairs);
                }
                break;
            }
            case R.id.btnEditorMosaic:
                setMosaicMode(true);
                break;
            case R.id.btnEditorPaint:
                setPaintMode(true);
                break;
            case R.id.btnEditorSticker:
                switchFooterSubMenu(ZERO);
                break;
            // The text tool opens the text layer and then closes any open sticker or frame
            // sub-menu.
            case R.id.btnEditorText:
                setTextMode(true);
                hideFooterSubMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a sub-menu index to its panel: 0 gives the stickers and 1 gives the frame. Any other
     * index throws ArrayIndexOutOfBoundsException, so callers pass footerSubMenuIndex only when it
     * is above -1.
     */
    public final View getFooterView(int index) {
        int[] array = new int[]{R.id.llStickers, R.id.llBottomFrame};
        return findViewById(array[index]);
    }

    /**
     * Opening hides the header, footer and photo, shows the GPU preview with the original bitmap
     * and slides the adjust panel up. Closing resets the panel's selection and progress values and
     * leaves a pass-through filter on the preview. It does not reload the photo; onKeyDown does
     * that after calling this.
     */
    public final void setAdjustMode(boolean open) {
        if (open) {
            isAdjustShowing = true;
            RelativeLayout rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.GONE);
            HorizontalScrollView hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            evPhoto.setVisibility(View.GONE);
            RelativeLayout rlGpuFilterView = (RelativeLayout) _$_findCachedViewById(R.id.rlGpuFilterView);
            rlGpuFilterView.setVisibility(View.VISIBLE);
            GPUImageView givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            // The filter is destroyed, replaced, then destroyed again. The preview ends up holding
            // a destroyed GPUImageFilter until the adjust listener installs a real one.
            if (givFilter.getFilter() != null) {
                givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                givFilter.getFilter().destroy();
            }
            givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            givFilter.setFilter(new GPUImageFilter());
            givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            if (givFilter.getFilter() != null) {
                givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                givFilter.getFilter().destroy();
            }
            givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            EditorView evPhotoSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            givFilter.setImage(evPhotoSource.getOriginalImageBitmap(), true);
            // Animation type 1 is Animation.RELATIVE_TO_SELF, so the panel moves from one full
            // panel height below its place (Y 1.0) to its place (Y 0.0) over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            animation.setDuration(500L);
            AdjustSettingLayout llAdjustSetting = (AdjustSettingLayout) _$_findCachedViewById(R.id.llAdjustSetting);
            llAdjustSetting.setVisibility(View.VISIBLE);
            ((AdjustSettingLayout) _$_findCachedViewById(R.id.llAdjustSetting)).startAnimation(animation);
            // The sub-menu is closed after isAdjustShowing is set, which is safe because
            // hideFooterSubMenu clears only the paint and mosaic flags.
            hideFooterSubMenu();
        } else {
            RelativeLayout rlGpuFilterView = (RelativeLayout) _$_findCachedViewById(R.id.rlGpuFilterView);
            rlGpuFilterView.setVisibility(View.GONE);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            evPhoto.setVisibility(View.VISIBLE);
            RelativeLayout rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            // reset the adjust panel to its initial values
            AdjustSettingLayout adjustSettingLayout = (AdjustSettingLayout) _$_findCachedViewById(R.id.llAdjustSetting);
            // selectedIndex -1 means no adjust item is highlighted, and clearing the icon's color
            // filter and graying the label reverses the highlight.
            adjustSettingLayout.adjustBarLayout.setVisibility(View.GONE);
            adjustSettingLayout.selectedIndex = -1;
            ImageView selectedIcon = adjustSettingLayout.selectedIcon;
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            TextView selectedLabel = adjustSettingLayout.selectedLabel;
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            adjustSettingLayout.brightnessProgress = 35;
            adjustSettingLayout.hueProgress = 100;
            adjustSettingLayout.saturationProgress = 50;
            adjustSettingLayout.contrastProgress = 25;
            adjustSettingLayout.exposureProgress = 55;
            adjustSettingLayout.shadowProgress = 0;
            GPUImageView givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            if (givFilter.getFilter() != null) {
                givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                givFilter.getFilter().destroy();
            }
            givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            givFilter.setFilter(new GPUImageFilter());
            // The flag drops only after the preview has been reset, and onKeyDown reads it on the
            // next back press.
            isAdjustShowing = false;
            AdjustSettingLayout llAdjustSetting = (AdjustSettingLayout) _$_findCachedViewById(R.id.llAdjustSetting);
            llAdjustSetting.setVisibility(View.GONE);
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.VISIBLE);
            HorizontalScrollView hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening hides the header and footer, shows the crop bar, switches the editor into crop
     * display and closes any sub-menu. Closing reverses only the visibility; resetting the ratio
     * icons and reloading the photo are left to the callers (cancel and back).
     */
    public final void setCropMode(boolean z) {
        HorizontalScrollView hsvEditorFooter;
        RelativeLayout rlHeaderEdit;
        LinearLayout llBottomCrop;
        if (z) {
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            llBottomCrop = (LinearLayout) _$_findCachedViewById(R.id.llBottomCrop);
            llBottomCrop.setVisibility(View.VISIBLE);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).showCrop(true);
            hideFooterSubMenu();
            isCropShowing = true;
        } else {
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            llBottomCrop = (LinearLayout) _$_findCachedViewById(R.id.llBottomCrop);
            llBottomCrop.setVisibility(View.GONE);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).showCrop(false);
            isCropShowing = false;
        }
    }

    /**
     * Selects the original ratio. The previously highlighted ratio button is painted back in the
     * unselected color, a 0×0 AspectRatio is sent to the editor, and the original button is
     * highlighted and stored as the current one.
     */
    public final void resetCropRatioIcons() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Tint and color changes run only on API 23 and above. Below that, the icons keep their
        // colors, but the ratio still changes.
        if (sdkVersion >= 23) {
            ImageView icon = cropIcon;
            if (icon != null) {
                icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
            }
            TextView label = cropLabel;
            if (label != null) {
                label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
            }
        }

        AspectRatio ratio = new AspectRatio("", 0.0F, 0.0F);
        ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
        if (sdkVersion >= 23) {
            ImageView ivCropOriginal = (ImageView) _$_findCachedViewById(R.id.ivCropOriginal);
            ivCropOriginal.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
            TextView tvCropOriginal = (TextView) _$_findCachedViewById(R.id.tvCropOriginal);
            if (tvCropOriginal != null) {
                tvCropOriginal.setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
        }

        // Stored after the recoloring, so the next ratio click unhighlights the original button.
        cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCropOriginal);
        cropLabel = (TextView) _$_findCachedViewById(R.id.tvCropOriginal);
    }

    /**
     * Opening resets the cutout view's history and last touch point, loads the photo currently
     * shown, selects the manual tool (action 102) and locks gestures. Closing only hides the
     * container and clears the flag.
     */
    public final void setCutoutMode(boolean open) {
        if (open) {
            RelativeLayout rlCutoutContainer = (RelativeLayout) _$_findCachedViewById(R.id.rlCutoutContainer);
            rlCutoutContainer.setVisibility(View.VISIBLE);
            // Both stacks are emptied on each opening, so undo and redo never reach strokes made
            // on an earlier photo; the buttons are disabled below to match.
            DrawView drawView = (DrawView) _$_findCachedViewById(R.id.dvCutout);
            drawView.undoStack.clear();
            drawView.redoStack.clear();
            drawView.lastX = 0.0F;
            drawView.lastY = 0.0F;
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
            ((ImageView) _$_findCachedViewById(R.id.ivAutoCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            ((ImageView) _$_findCachedViewById(R.id.ivManualCutout)).setColorFilter(0);
            ((ImageView) _$_findCachedViewById(R.id.ivZoomCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            DrawView bitmapTarget = (DrawView) _$_findCachedViewById(R.id.dvCutout);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            bitmapTarget.setBitmap(evPhoto.getShowBitmap());
            DrawView buttonTarget = (DrawView) _$_findCachedViewById(R.id.dvCutout);
            Button undoButton = (Button) _$_findCachedViewById(R.id.btnUndoCutout);
            Button redoButton = (Button) _$_findCachedViewById(R.id.btnRedoCutout);
            buttonTarget.undoButton = undoButton;
            buttonTarget.redoButton = redoButton;
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setLayerType(2, null);
            // The stroke width is the seek bar progress plus 5, so progress 0 still draws 5 px and
            // progress 20 draws 25 px.
            DrawView strokeTarget = (DrawView) _$_findCachedViewById(R.id.dvCutout);
            AppCompatSeekBar sbResizeCutout = (AppCompatSeekBar) _$_findCachedViewById(R.id.sbResizeCutout);
            strokeTarget.setStrokeWidth(sbResizeCutout.getProgress() + 5);
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setLoadingModal((ProgressBar) _$_findCachedViewById(R.id.pbEditor));
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
            // The cutout view receives the undo and redo buttons above; they start disabled
            // because both stacks were just cleared.
            Button btnUndoCutout = (Button) _$_findCachedViewById(R.id.btnUndoCutout);
            btnUndoCutout.setEnabled(false);
            Button btnRedoCutout = (Button) _$_findCachedViewById(R.id.btnRedoCutout);
            btnRedoCutout.setEnabled(false);
            resetCutoutGesture();
            GestureFrameLayout gflCutoutLayout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
            // A checker background sits behind the cutout layout.
            gflCutoutLayout.setBackground(CheckerDrawable.create());
            isCutoutShowing = true;
        } else {
            RelativeLayout rlCutoutContainer = (RelativeLayout) _$_findCachedViewById(R.id.rlCutoutContainer);
            rlCutoutContainer.setVisibility(View.GONE);
            isCutoutShowing = false;
        }
    }

    /**
     * Opening gives the original bitmap to both the exposure view and its control layout as the
     * destination image, hides the photo and slides the controls up. Closing drops both bitmaps
     * from view and layout, resets the label to "albums" and restores the photo, header and
     * footer.
     */
    public final void setDoubleExposureMode(boolean val) {
        if (val) {
            isExposureShowing = true;
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.GONE);
            HorizontalScrollView hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            RelativeLayout rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            DoubleExposureView exposureView = (DoubleExposureView) _$_findCachedViewById(R.id.devExposure);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            exposureView.setDstBitmap(evPhoto.getOriginalImageBitmap());
            DoubleExposureView devExposure = (DoubleExposureView) _$_findCachedViewById(R.id.devExposure);
            devExposure.setVisibility(View.VISIBLE);
            DoubleExposureLayout exposureLayout = (DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout);
            EditorView evPhotoSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            exposureLayout.setDstBitmap(evPhotoSource.getOriginalImageBitmap());
            EditorView hiddenPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            hiddenPhoto.setVisibility(View.GONE);
            // Same self-relative slide as in adjust mode: one panel height up over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            animation.setDuration(500L);
            DoubleExposureLayout exposeView = (DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout);
            exposeView.setVisibility(View.VISIBLE);
            ((DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout)).startAnimation(animation);
            hideFooterSubMenu();
        } else {
            isExposureShowing = false;
            DoubleExposureLayout llExposureLayout = (DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout);
            llExposureLayout.setVisibility(View.GONE);
            RelativeLayout rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            DoubleExposureView devExposure = (DoubleExposureView) _$_findCachedViewById(R.id.devExposure);
            devExposure.setVisibility(View.GONE);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            evPhoto.setVisibility(View.VISIBLE);
            DoubleExposureLayout exposureLayout = (DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout);
            // Nulling the destination, the exposure image and the view's bitmaps means the next
            // opening starts with no second photo.
            exposureLayout.setDstBitmap(null);
            exposureLayout.setExposureImage(null);
            exposureLayout.photoLabel.setText(R.string.albums);
            DoubleExposureView exposureView = (DoubleExposureView) _$_findCachedViewById(R.id.devExposure);
            exposureView.srcBitmap = null;
            exposureView.dstBitmap = null;
            exposureView.invalidate();
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.VISIBLE);
            HorizontalScrollView hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening shows the GPU preview with the original bitmap and resets the list to index 0 with a
     * pass-through filter. Closing destroys the active filter, installs a pass-through one and
     * restores the photo. It does not reload the photo; tvCancelFilter does that.
     */
    public final void setFilterMode(boolean open) {
        LinearLayout ll;
        HorizontalScrollView hs;
        RelativeLayout rl;
        EditorView fl;
        if (open) {
            fl = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            fl.setVisibility(View.GONE);
            rl = (RelativeLayout) _$_findCachedViewById(R.id.rlGpuFilterView);
            rl.setVisibility(View.VISIBLE);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            // With no original bitmap in memory, the photo is decoded from photoUri on the io
            // thread. The source emits only a non-null bitmap, so a failed decode leaves the
            // preview empty.
            if (evPhoto.getOriginalImageBitmap() != null) {
                GPUImageView givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                EditorView evPhotoSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                givFilter.setImage(evPhotoSource.getOriginalImageBitmap(), true);
            } else {
                // The try covers only building and subscribing the observable; errors inside the
                // decode go to RxJava, not to this catch.
                try {
                    ObservableOnSubscribe<Bitmap> filterImageSource = new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public final void subscribe(ObservableEmitter<Bitmap> emitter) {
                            Bitmap bitmap = ImageUtils.decodeBitmapFromFile(ImageUtils.getFilePathByUri(EditImageActivity.this.photoUri));
                            if (bitmap != null) {
                                emitter.onNext(bitmap);
                            }
                        }
                    };
                    new ObservableCreate(filterImageSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                        @Override
                        public void accept(Object result) {
                            Bitmap bitmap = (Bitmap) result;
                            if (bitmap != null) {
                                ((GPUImageView) _$_findCachedViewById(R.id.givFilter)).setImage(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }

            // The flag makes this listener attach only once, on the first opening.
            if (!isFilterListenerSet) {
                ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbFilterAdjust)).setOnSeekBarChangeListener(new FilterSeekBarListener2(this));
                isFilterListenerSet = true;
            }
            ((FilterScrollLayout) _$_findCachedViewById(R.id.footerEditFilter)).changeSelectIndex(0);
            // A pass-through filter goes in at each opening, so the preview starts at the original
            // even if a filter was shown last time.
            GPUImageView givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            givFilter.setFilter(new GPUImageFilter());
            FilterScrollLayout filterScrollLayout = (FilterScrollLayout) _$_findCachedViewById(R.id.footerEditFilter);
            filterScrollLayout.initFilters(filterListener);
            hs = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hs.setVisibility(View.GONE);
            rl = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rl.setVisibility(View.GONE);
            ll = (LinearLayout) _$_findCachedViewById(R.id.llBottomEditFilter);
            ll.setVisibility(View.VISIBLE);
            hideFooterSubMenu();
            isFilterShowing = true;
        } else {
            // The strength row is hidden on close, so the next opening starts without it until a
            // locked filter is picked.
            ll = (LinearLayout) _$_findCachedViewById(R.id.llFilterAdjust);
            ll.setVisibility(View.GONE);
            rl = (RelativeLayout) _$_findCachedViewById(R.id.rlGpuFilterView);
            rl.setVisibility(View.GONE);
            fl = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            fl.setVisibility(View.VISIBLE);
            // The active filter is destroyed before the pass-through filter replaces it.
            GPUImageView givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            if (givFilter.getFilter() != null) {
                givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
                givFilter.getFilter().destroy();
            }
            givFilter = (GPUImageView) _$_findCachedViewById(R.id.givFilter);
            givFilter.setFilter(new GPUImageFilter());
            hs = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hs.setVisibility(View.VISIBLE);
            rl = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rl.setVisibility(View.VISIBLE);
            ll = (LinearLayout) _$_findCachedViewById(R.id.llBottomEditFilter);
            ll.setVisibility(View.GONE);
            isFilterShowing = false;
        }
    }

    /**
     * Opening passes flareListener to the flare list, swaps the footer and header for the flare
     * bar and closes any sub-menu. Closing only swaps them back; cancel and back reload the photo
     * to drop the flare preview.
     */
    public final void setFlareMode(boolean open) {
        HorizontalScrollView hsvEditorFooter;
        RelativeLayout rlHeaderEdit;
        LinearLayout llBottomEditFlare;
        if (open) {
            ((FlareScrollLayout) _$_findCachedViewById(R.id.footerEditFlare)).initFlares(flareListener);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            llBottomEditFlare = (LinearLayout) _$_findCachedViewById(R.id.llBottomEditFlare);
            llBottomEditFlare.setVisibility(View.VISIBLE);
            ((FlareScrollLayout) _$_findCachedViewById(R.id.footerEditFlare)).initFlares(flareListener);
            hideFooterSubMenu();
            isFlareShowing = true;
        } else {
            // Visibility is restored, and the flag cleared, in the reverse of the opening.
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            llBottomEditFlare = (LinearLayout) _$_findCachedViewById(R.id.llBottomEditFlare);
            llBottomEditFlare.setVisibility(View.GONE);
            isFlareShowing = false;
        }
    }

    /**
     * Opening swaps the header and footer for the glitch editor and surface, sets render mode 1
     * and slides up the effect list. Closing first tells the surface's pipeline that its surface
     * is destroyed, then hides the glitch views and shows the photo again.
     */
    public final void setGlitchMode(boolean val) {
        HorizontalScrollView hsvEditorFooter;
        RelativeLayout rlHeaderEdit;
        LinearLayout llGlitchEditor;
        SurfaceFitView sfvGlitchPhoto;
        GlitchAdapterLayout llGlitchListLayout;
        if (val) {
            isGlitchShowing = true;
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.GONE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            llGlitchEditor = (LinearLayout) _$_findCachedViewById(R.id.llGlitchEditor);
            llGlitchEditor.setVisibility(View.VISIBLE);
            sfvGlitchPhoto = (SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto);
            sfvGlitchPhoto.setVisibility(View.VISIBLE);
            sfvGlitchPhoto = (SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto);
            // Render mode 1 is set on the surface here; footerItemClick has already built the
            // pipeline into this surface before calling this method.
            sfvGlitchPhoto.setRenderMode(1);
            TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            animation.setDuration(500L);
            llGlitchListLayout = (GlitchAdapterLayout) _$_findCachedViewById(R.id.llGlitchListLayout);
            llGlitchListLayout.setVisibility(View.VISIBLE);
            ((GlitchAdapterLayout) _$_findCachedViewById(R.id.llGlitchListLayout)).startAnimation(animation);
            hideFooterSubMenu();
        } else {
            isGlitchShowing = false;
            // The pipeline is told its surface is destroyed before the surface is hidden; a null
            // pipeline is skipped.
            RenderPipeline renderer = ((SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto)).getRenderPipeline();
            if (renderer != null) {
                renderer.onSurfaceDestroyed();
            }
            llGlitchEditor = (LinearLayout) _$_findCachedViewById(R.id.llGlitchEditor);
            llGlitchEditor.setVisibility(View.GONE);
            EditorView frame = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            frame.setVisibility(View.VISIBLE);
            sfvGlitchPhoto = (SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto);
            sfvGlitchPhoto.setVisibility(View.GONE);
            llGlitchListLayout = (GlitchAdapterLayout) _$_findCachedViewById(R.id.llGlitchListLayout);
            llGlitchListLayout.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.VISIBLE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes returning activities by request code. Every branch after the VIP-save one acts only
     * on RESULT_OK, and the photo branches also ignore a null or empty "extra_photo_path".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == vipSaveRequestCode) {
            if (resultCode == RESULT_OK) {
                ImageView ivSaveEditNeedVip = (ImageView) _$_findCachedViewById(R.id.ivSaveEditNeedVip);
                ivSaveEditNeedVip.setVisibility(View.GONE);
            }
        } else {
            // Shared by the three photo branches: "extra_photo_is_uri" says whether the returned
            // path is a content Uri string or a file path, and it stays false when data is null.
            boolean isUri = false;
            String photoPath = null;
            // A photo picked here is read by EditImageBitmapSaver on the io thread, and
            // StickerAddConsumer handles the result on the main thread.
            if (requestCode == selectPhotoRequestCode) {
                if (resultCode == RESULT_OK) {
                    String selectedPath;
                    if (data != null) {
                        selectedPath = data.getStringExtra("extra_photo_path");
                    } else {
                        selectedPath = null;
                    }
                    if (data != null) {
                        isUri = data.getBooleanExtra("extra_photo_is_uri", false);
                    }
                    if (!TextUtils.isEmpty(selectedPath)) {
                        EditImageBitmapSaver task = new EditImageBitmapSaver(this, isUri, selectedPath);
                        new ObservableCreate(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new StickerAddConsumer(this));
                    }
                }
            } else if (requestCode == exposurePhotoRequestCode) {
                // A second photo for double exposure. It is decoded on the main thread, with 1500
                // passed as the size argument, and the same bitmap goes to both the control layout
                // and the exposure view.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        photoPath = data.getStringExtra("extra_photo_path");
                    }
                    if (data != null) {
                        isUri = data.getBooleanExtra("extra_photo_is_uri", false);
                    }
                    if (!TextUtils.isEmpty(photoPath)) {
                        Bitmap exposureBitmap;
                        // A Uri string is parsed and read through getBitmapFromUri, while a plain
                        // path is decoded as a file.
                        if (isUri) {
                            exposureBitmap = ImageUtils.getBitmapFromUri(Uri.parse(photoPath), 1500);
                        } else {
                            exposureBitmap = ImageUtils.decodeBitmapFromFile(photoPath, 1500);
                        }
                        ((DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout)).setExposureImage(exposureBitmap);
                        ((DoubleExposureView) _$_findCachedViewById(R.id.devExposure)).setSrcBitmap(exposureBitmap);
                    }
                }
            } else if (requestCode == addImageRequestCode) {
                // The added image is loaded by BitmapLoader2 off the main thread, and
                // StickerAddConsumer2 handles the result.
                if (resultCode == RESULT_OK) {
                    String selectedPath;
                    if (data != null) {
                        selectedPath = data.getStringExtra("extra_photo_path");
                    } else {
                        selectedPath = null;
                    }
                    if (data != null) {
                        isUri = data.getBooleanExtra("extra_photo_is_uri", false);
                    }
                    if (!TextUtils.isEmpty(selectedPath)) {
                        BitmapLoader2 loader = new BitmapLoader2(isUri, selectedPath);
                        new ObservableCreate(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new StickerAddConsumer2(this));
                    }
                }
            } else if (requestCode == stickerVipRequestCode) {
                // After VIP is bought from the sticker unlock flow, the unlock dialog is dismissed
                // and the sticker list refreshes its lock status.
                if (resultCode == RESULT_OK) {
                    Dialog dialog = stickerDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).updateStickerStatus();
                }
            } else if (requestCode == frameVipRequestCode) {
                if (resultCode == RESULT_OK) {
                    Dialog dialog = frameVipDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).onVipSuccess();
                }
            } else if (requestCode == refreshStickersRequestCode) {
                if (resultCode == RESULT_OK) {
                    ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).refreshStickers();
                }
            } else if (requestCode == refreshTextFontRequestCode) {
                if (resultCode == RESULT_OK) {
                    ((TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting)).refreshTextFont();
                }
            } else if (requestCode == brushVipRequestCode && resultCode == RESULT_OK) {
                ((BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout)).showVipUi();
            }
        }
    }

    /**
     * Handles every button registered in onCreate: the back and save buttons in the header, and
     * the crop, paint, mosaic, filter, flare and cutout panel controls. Quick repeated taps are
     * dropped first.
     */
    @Override
    public void onClick(View view) {
        if (ResUtil.isFastClick()) {
            return;
        }
        /*get view id*/
        Integer id = view != null ? view.getId() : null;
        // Same confirm-or-finish choice as the hardware back key at the end of onKeyDown.
        if (id != null && id == R.id.ivEditBack) {
            if (!isFinishOnBack) {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
                builder.context = this;
                builder.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        EditImageActivity.this.finish();
                    }
                };
                builder.buildDiscardDialog();
                builder.show();
            } else {
                finish();
            }
        } else if (id != null && id == R.id.tvSave) {//保存
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).saveImage(true, 0, 0);
        } else if (id != null && id == R.id.tvCancelCrop) {//cancel crop
            setCropMode(false);
            resetCropRatioIcons();
            // Cancelling crop reloads the editor from photoUri to drop the crop preview; a null
            // photoUri returns with only the mode closed.
            EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            Uri uri = photoUri;
            if (uri == null) {
                return;
            }
            editorView.setImageUri(uri);
        } else if (id != null && id == R.id.tvApplyCrop) {//apply crop
            // The progress bar is shown here; the crop callback is expected to hide it.
            ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
            pbEditor.setVisibility(View.VISIBLE);
            EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            // The output format is the editor's own compressFormat when set. Otherwise it is PNG
            // when the image path, lowercased, ends in ".png" (for example, "/x/IMG.PNG"), and
            // JPEG in every other case. Quality is always 100.
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            Bitmap.CompressFormat editorFormat = editorView.compressFormat;
            if (editorFormat != null) {
                format = editorFormat;
            } else {
                Uri imageUri = editorView.imageUri;
                if (imageUri != null) {
                    String imageAbsolutePath = ImageUtils.getImageAbsolutePath(AppApplication.instance, imageUri);
                    if (!TextUtils.isEmpty(imageAbsolutePath) && imageAbsolutePath.toLowerCase().endsWith(".png")) {
                        format = Bitmap.CompressFormat.PNG;
                    }
                }
            }
            editorView.cropImageView.cropAndSaveImage(format, 100, new CropCallbackAdapter(editorView));
        } else if (id != null && id == R.id.btnCropRotate90) {//rotate 90
            // Rotates 90 degrees about the center of the crop rectangle, so the crop box stays in
            // place.
            GestureCropImageView cropImageView = ((EditorView) _$_findCachedViewById(R.id.evPhoto)).cropImageView;
            cropImageView.postRotate(90.0F, cropImageView.cropRect.centerX(), cropImageView.cropRect.centerY());
        } else if (id != null && id == R.id.btnCropRatioOriginal) {
            // Same action as cancelling or backing out of crop for the ratio icons, without
            // closing crop mode.
            resetCropRatioIcons();
        } else if (id != null && id == R.id.btnCropRatio1x1) {
            // Every fixed-ratio button below follows one pattern: unhighlight the stored button,
            // send width:height to the editor (here 1:1), highlight this button, and store it as
            // the current one.
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            // The first AspectRatio value is the width and the second the height; for example, 4x5
            // below passes 4 and 5, and 16x9 passes 16 and 9.
            AspectRatio ratio = new AspectRatio("", 1.0F, 1.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop1x1);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop1x1)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop1x1);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop1x1);
        } else if (id != null && id == R.id.btnCropRatio4x5) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 4.0F, 5.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop4x5);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop4x5)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop4x5);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop4x5);
        } else if (id != null && id == R.id.btnCropRatio2x1) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 2.0F, 1.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop2x1);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop2x1)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop2x1);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop2x1);
        } else if (id != null && id == R.id.btnCropRatio9x16) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 9.0F, 16.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop9x16);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop9x16)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop9x16);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop9x16);
        } else if (id != null && id == R.id.btnCropRatio16x9) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 16.0F, 9.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop16x9);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop16x9)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop16x9);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop16x9);
        } else if (id != null && id == R.id.btnCropRatio3x4) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 3.0F, 4.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop3x4);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop3x4)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop3x4);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop3x4);
        } else if (id != null && id == R.id.btnCropRatio4x3) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 4.0F, 3.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop4x3);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop4x3)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop4x3);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop4x3);
        } else if (id != null && id == R.id.btnCropRatio2x3) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 23) {
                ImageView icon = cropIcon;
                if (icon != null) {
                    icon.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.colorCropIcon)));
                }
                TextView label = cropLabel;
                if (label != null) {
                    label.setTextColor(ResUtil.getColor(R.color.colorCropIcon));
                }
            }
            AspectRatio ratio = new AspectRatio("", 2.0F, 3.0F);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).changeCropRatio(ratio);
            if (sdkVersion >= 23) {
                ImageView ivCrop = (ImageView) _$_findCachedViewById(R.id.ivCrop2x3);
                ivCrop.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.collageFooterSelected)));
                ((TextView) _$_findCachedViewById(R.id.tvCrop2x3)).setTextColor(ResUtil.getColor(R.color.collageFooterSelected));
            }
            cropIcon = (ImageView) _$_findCachedViewById(R.id.ivCrop2x3);
            cropLabel = (TextView) _$_findCachedViewById(R.id.tvCrop2x3);
        } else if (id != null && id == R.id.rlUndoPaint) {
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).paintDrawView.undo();
        } else if (id != null && id == R.id.rlRedoPaint) {
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).paintDrawView.redo();
        } else if (id != null && id == R.id.rlUndoMosaic) {
            // Mosaic undo drops the last stroke, re-renders from the remaining strokes and
            // redraws. An empty stroke list does nothing.
            MosaicView mosaicView = ((EditorView) _$_findCachedViewById(R.id.evPhoto)).mosaicView;
            if (mosaicView.strokes.size() > 0) {
                List<CropPathState> strokes = mosaicView.strokes;
                strokes.remove(strokes.size() - 1);
                mosaicView.renderMosaic();
                mosaicView.invalidate();
                // When the last stroke is removed, the editor's listener is told there is nothing
                // left to undo. This requires mosaicListener to be an
                // EditorView.EditorMosaicListener, since it is cast without a check.
                if (mosaicView.strokes.size() == 0) {
                    MosaicView.OnMosaicListener mosaicListener = mosaicView.mosaicListener;
                    if (mosaicListener != null) {
                        EditorView.EditViewListener listener = ((EditorView.EditorMosaicListener) mosaicListener).editorView.editViewListener;
                        if (listener != null) {
                            listener.onHaveMosaicUndo(false);
                        }
                    }
                }
            }
        } else if (id != null && id == R.id.rlEffectBlur) {
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setEffectType(2);
            // Effect type 2 is paired with the blur icon and 1 with the mosaic icon. The chosen
            // icon is stored, so reopening mosaic mode keeps the choice.
            ImageView ivEffectMosaic = (ImageView) _$_findCachedViewById(R.id.ivEffectMosaic);
            ivEffectMosaic.setSelected(false);
            ImageView ivEffectBlur = (ImageView) _$_findCachedViewById(R.id.ivEffectBlur);
            ivEffectBlur.setSelected(true);
            mosaicEffectIcon = (ImageView) _$_findCachedViewById(R.id.ivEffectBlur);
        } else if (id != null && id == R.id.rlEffectMosaic) {
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setEffectType(1);
            ImageView ivEffectMosaic = (ImageView) _$_findCachedViewById(R.id.ivEffectMosaic);
            ivEffectMosaic.setSelected(true);
            ImageView ivEffectBlur = (ImageView) _$_findCachedViewById(R.id.ivEffectBlur);
            ivEffectBlur.setSelected(false);
            mosaicEffectIcon = (ImageView) _$_findCachedViewById(R.id.ivEffectMosaic);
        } else if (id != null && id == R.id.tvCancelMosaic) {
            setMosaicMode(false);
        } else if (id != null && id == R.id.tvApplyMosaic) {
            // Applying the mosaic exports its result bitmap to a temp file on the io thread.
            ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
            pbEditor.setVisibility(View.VISIBLE);
            ObservableOnSubscribe<String> task = new ObservableOnSubscribe<String>() {
                @Override
                public final void subscribe(ObservableEmitter<String> emitter) {
                    EditorView editorView = (EditorView) EditImageActivity.this._$_findCachedViewById(R.id.evPhoto);
                    String savedPath = editorView.exportToTempFile(editorView.mosaicView.getResultBitmap(), false);
                    emitter.onNext(savedPath);
                }
            };
            new ObservableCreate(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                @Override
                public void accept(Object result) throws Exception {
                    String savedPath = (String) result;
                    ProgressBar progressBar = (ProgressBar) EditImageActivity.this._$_findCachedViewById(R.id.pbEditor);
                    progressBar.setVisibility(View.GONE);
                    EditImageActivity.this.setMosaicMode(false);
                    // On success the mode closes, photoUri becomes the exported path and the
                    // editor reloads it. A null path still closes the mode but keeps the old
                    // photo.
                    if (savedPath != null) {
                        EditImageActivity.this.photoUri = Uri.parse(savedPath);
                        EditorView editorView = (EditorView) EditImageActivity.this._$_findCachedViewById(R.id.evPhoto);
                        Uri uri = EditImageActivity.this.photoUri;
                        if (uri != null) {
                            editorView.setImageUri(uri);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    // On error the progress bar is hidden and the mode closed, and photoUri is
                    // unchanged.
                    ProgressBar progressBar = (ProgressBar) EditImageActivity.this._$_findCachedViewById(R.id.pbEditor);
                    progressBar.setVisibility(View.GONE);
                    EditImageActivity.this.setMosaicMode(false);
                }
            });
        } else if (id != null && id == R.id.rlApplyFilter) {
            // A VIP-gated filter opens the purchase dialog, and nothing is rendered. On success
            // only the save badge is hidden, and isFilterNeedVip is not reset here.
            if (isFilterNeedVip) {
                showPurchaseDialog("Editor_Filter_Vip", new PurchaseVipDialog.PurchaseDoneListener() {
                    @Override
                    public void onPurchaseSuccessDone() {
                        showVipUi(EditImageActivity.this);
                    }
                });
            } else {
                // The source/callback pairs are keyed by small numbers: filter uses (1, 2), flare
                // uses (2, 0) and cutout uses (0, 1). Changing one side breaks its partner.
                EditImageSource editImageSource = new EditImageSource(1, this);
                new ObservableCreate(editImageSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EditImageCallback(2, this));
            }
        } else if (id != null && id == R.id.tvCancelFilter) {
            // The editor is reloaded from its own Uri to drop the unapplied preview, and the VIP
            // gate is cleared so the next filter session starts free.
            EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            EditorView uriSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            editorView.setImageUri(uriSource.getImageUri());
            isFilterNeedVip = false;
            setFilterMode(false);
        } else if (id != null && id == R.id.tvCancelFlare) {
            // Same reload as cancelling a filter; it drops the flare preview before the mode
            // closes.
            EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            EditorView uriSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            editorView.setImageUri(uriSource.getImageUri());
            setFlareMode(false);
        } else if (id != null && id == R.id.rlApplyFlare) {
            FlareScrollLayout footerEditFlare = (FlareScrollLayout) _$_findCachedViewById(R.id.footerEditFlare);
            footerEditFlare.isCurrentVip();
            ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
            pbEditor.setVisibility(View.VISIBLE);
            // Flare apply shows the progress bar and renders with source 2; callback 0 handles the
            // result.
            EditImageSource editImageSource = new EditImageSource(2, this);
            new ObservableCreate(editImageSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditImageCallback(0, this));
        } else if (id != null && id == R.id.ivCloseCutout) {
            setCutoutMode(false);
        } else if (id != null && id == R.id.rlAutoCutout) {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(101);
            ((ImageView) _$_findCachedViewById(R.id.ivAutoCutout)).setColorFilter(0);
            ((ImageView) _$_findCachedViewById(R.id.ivManualCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            ((ImageView) _$_findCachedViewById(R.id.ivZoomCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            // Tool actions: 101 is auto, 102 is manual and 103 is zoom. The selected tool's icon
            // has its color filter cleared (0), and the others are grayed.
            resetCutoutGesture();
        } else if (id != null && id == R.id.rlManualCutout) {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(102);
            ((ImageView) _$_findCachedViewById(R.id.ivAutoCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            ((ImageView) _$_findCachedViewById(R.id.ivManualCutout)).setColorFilter(0);
            ((ImageView) _$_findCachedViewById(R.id.ivZoomCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            resetCutoutGesture();
        } else if (id != null && id == R.id.rlZoomCutout) {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).setAction(103);
            ((ImageView) _$_findCachedViewById(R.id.ivAutoCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            ((ImageView) _$_findCachedViewById(R.id.ivManualCutout)).setColorFilter(ResUtil.getColor(R.color.secondGray));
            ((ImageView) _$_findCachedViewById(R.id.ivZoomCutout)).setColorFilter(0);
            // Zoom mode is the only place the cutout gestures are turned on: zoom up to 4×,
            // overzoom factor 2 and no overscroll distance.
            GestureFrameLayout layout = (GestureFrameLayout) _$_findCachedViewById(R.id.gflCutoutLayout);
            GestureController controller = layout.getController();
            Settings settings = controller.getSettings();
            settings.setMaxZoom(4.0F);
            settings.setDoubleTapZoom(-1.0F);
            settings.setPanEnabled(true);
            settings.setZoomEnabled(true);
            settings.setDoubleTapEnabled(true);
            settings.setOverscrollDistance(0.0F, 0.0F);
            settings.setOverzoomFactor(2.0F);
        } else if (id != null && id == R.id.btnUndoCutout) {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).undo();
        } else if (id != null && id == R.id.btnRedoCutout) {
            ((DrawView) _$_findCachedViewById(R.id.dvCutout)).redo();
        } else if (id != null && id == R.id.ivConfirmCutout) {
            // Confirming the cutout shows the progress bar and runs source 0 with callback 1 off
            // the main thread.
            ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
            pbEditor.setVisibility(View.VISIBLE);
            EditImageSource editImageSource = new EditImageSource(0, this);
            new ObservableCreate(editImageSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditImageCallback(1, this));
        }
    }

    /**
     * Wires every click target and panel listener, then, if a photo path was passed, parses it
     * into photoUri, picks PNG output for ".png" paths and schedules the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));//set background color for status bar
        // May be null when the extra is missing; TextUtils.isEmpty below treats null and "" alike,
        // so no image is loaded.
        String selectedPhotoPath = getIntent().getStringExtra("extra_selected_photo");
        ((AppCompatImageView) findViewById(R.id.ivEditBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvSave)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvCancelCrop)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvApplyCrop)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRotate90)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatioOriginal)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio1x1)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio4x5)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio2x1)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio9x16)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio16x9)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio3x4)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio4x3)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btnCropRatio2x3)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlUndoPaint)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlRedoPaint)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlEffectMosaic)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlEffectBlur)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvCancelMosaic)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvApplyMosaic)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlUndoMosaic)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlApplyFilter)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvCancelFilter)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvCancelFlare)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlApplyFlare)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivCloseCutout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlAutoCutout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlManualCutout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlZoomCutout)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnUndoCutout)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnRedoCutout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlHeaderCutout)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivConfirmCutout)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rlRecoverCutout)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llBottomEditFlare)).setOnClickListener(this);
        ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).setListener(new EditStickerListener(this));
        // Keyboard visibility changes reach the text container through DrawTextCallback, and the
        // container reports back to the activity through EditImageTextListener.
        DrawEditTextLayout dlEditorTextContainer = (DrawEditTextLayout) _$_findCachedViewById(R.id.dlEditorTextContainer);
        dlEditorTextContainer.listener = new EditImageTextListener(this);
        KeyboardVisibilityListener kl = new KeyboardVisibilityListener(this);
        kl.listener = new DrawTextCallback(dlEditorTextContainer);
        ((TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting)).setOnTextSettingListener(new TextSettingListener(this));
        ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbFlareAlpha)).setOnSeekBarChangeListener(new FlareSeekBarListener(this));
        ((GlitchAdapterLayout) _$_findCachedViewById(R.id.llGlitchListLayout)).setOnGlitchListener(new GlitchActionHandler(this));
        ((SurfaceFitView) _$_findCachedViewById(R.id.sfvGlitchPhoto)).setOnTouchListener(new EditTouchListener(this));
        ((DoubleExposureLayout) _$_findCachedViewById(R.id.llExposureLayout)).setOnGlitchListener(new DoubleExposureListener(this));
        // The exposure view gets a global layout listener, registered here before anything is
        // shown.
        View devExposure = _$_findCachedViewById(R.id.devExposure);
        devExposure.getViewTreeObserver().addOnGlobalLayoutListener(new DoubleExposureLayoutListener(this));
        ((AdjustSettingLayout) _$_findCachedViewById(R.id.llAdjustSetting)).setOnAdjustSettingListener(new AdjustApplyListener(this));
        ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbStickerAlpha)).setOnSeekBarChangeListener(new StickerOpacityListener(this));
        ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbResizeCutout)).setOnSeekBarChangeListener(new BrushSizeListener(this));
        ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbStickerAlpha)).setOnSeekBarChangeListener(new StickerOpacityListener2(this));
        ((AppCompatSeekBar) _$_findCachedViewById(R.id.sbResizeMosaic)).setOnSeekBarChangeListener(new MosaicSizeSeekListener(this));

        // ScrollRunnable runs 500 ms after creation, whether or not a photo path was given.
        new Handler().postDelayed(new ScrollRunnable(this), 500L);
        if (!TextUtils.isEmpty(selectedPhotoPath)) {//a photo path was passed in
            Uri uri = photoUri = Uri.parse(selectedPhotoPath);
            // The ".png" check runs on the lowercased absolute path, so "PHOTO.PNG" also selects
            // PNG. Any other ending leaves the format null.
            if (saveCompressFormat == null) {
                String originPath = ImageUtils.getImageAbsolutePath(AppApplication.instance, uri);
                if (!TextUtils.isEmpty(originPath)) {
                    String lowerPath = originPath.toLowerCase();
                    if (StringsKt.endsWith(lowerPath, ".png", false)) {
                        saveCompressFormat = Bitmap.CompressFormat.PNG;
                    }
                }
            }

            // The progress bar shows until the load finishes. EditImageInitTask runs after 150 ms,
            // and RefreshTask.INSTANCE runs after 1000 ms.
            ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
            pbEditor.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new EditImageInitTask(this), 150L);
            new Handler().postDelayed(RefreshTask.INSTANCE, 1000L);
        }
    }

    /**
     * Frees the crop view's bitmap, dismisses any dialog still showing, and flags the sticker and
     * frame panels. Every step sits in one try, so the first exception skips all the steps after
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            TransformImageView cropImageView = evPhoto.cropImageView;
            // The bitmap is recycled only when present and not already recycled.
            if (cropImageView != null && cropImageView.getViewBitmap() != null && !evPhoto.cropImageView.getViewBitmap().isRecycled()) {
                evPhoto.cropImageView.getViewBitmap().recycle();
            }
            // Each dialog is dismissed only when it is showing. The first three fields are then
            // set to null; the purchase and success dialogs keep their references.
            Dialog dialog = purchaseDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog showing = purchaseDialog;
                if (showing != null) {
                    showing.dismiss();
                }
                purchaseDialog = null;
            }
            dialog = frameVipDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog showing = frameVipDialog;
                if (showing != null) {
                    showing.dismiss();
                }
                frameVipDialog = null;
            }
            dialog = stickerDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog showing = stickerDialog;
                if (showing != null) {
                    showing.dismiss();
                }
                stickerDialog = null;
            }
            dialog = vipPurchaseDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog showing = vipPurchaseDialog;
                if (showing != null) {
                    showing.dismiss();
                }
            }
            dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog showing = loadingDialog;
                if (showing != null) {
                    showing.dismiss();
                }
            }
            ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).refreshPending = true;
            ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).isDestroyed = true;
        } catch (Exception e) {
        }
    }

    /**
     * Back-key handling. The open mode is closed in a fixed priority (crop, paint, mosaic, filter,
     * text setting, flare, glitch, exposure, adjust, cutout, then the sticker sub-menu), and the
     * event is consumed. Only when none is open does it fall through to the discard dialog or to
     * the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; every other key goes straight to the superclass.
        if (keyCode == 4) {
            // Backing out of crop does the same as the cancel button: close, reset ratio icons,
            // and reload the photo from photoUri.
            if (isCropShowing) {
                setCropMode(false);
                resetCropRatioIcons();
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                Uri uri = photoUri;
                if (uri != null) {
                    evPhoto.setImageUri(uri);
                }
                return true;
            }

            // When the paint panel is hidden, the first back press shows it again, and only a
            // second press leaves paint mode.
            if (isPaintShowing) {
                BrushConfigLayout brushLayout = (BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout);
                if (brushLayout.panelHidden) {
                    ((BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout)).showPaintPanel();
                    return true;
                }
                setPaintMode(false);
                return true;
            }

            if (isMosaicShowing) {
                setMosaicMode(false);
                return true;
            }

            if (isFilterShowing) {
                setFilterMode(false);
                return true;
            }

            if (isTextSettingShowing) {
                setTextSettingMode(false);
                return true;
            }

            // Flare and adjust both reload the editor from its own Uri to drop the preview. Flare
            // reloads before closing; adjust closes first.
            if (isFlareShowing) {
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                EditorView uriSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                evPhoto.setImageUri(uriSource.getImageUri());
                setFlareMode(false);
                return true;
            }

            if (isGlitchShowing) {
                setGlitchMode(false);
                return true;
            }

            if (isExposureShowing) {
                setDoubleExposureMode(false);
                return true;
            }

            if (isAdjustShowing) {
                setAdjustMode(false);
                EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                EditorView uriSource = (EditorView) _$_findCachedViewById(R.id.evPhoto);
                evPhoto.setImageUri(uriSource.getImageUri());
                return true;
            }

            if (isCutoutShowing) {
                setCutoutMode(false);
                return true;
            }

            // Only the sticker sub-menu (index 0) is closed here. With the frame sub-menu open,
            // back goes on to the discard dialog.
            if (footerSubMenuIndex == 0) {
                hideFooterSubMenu();
                return true;
            }

            // The dialog's confirm finishes the activity; the event is consumed either way.
            if (!isFinishOnBack) {
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
                builder.context = this;
                builder.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        EditImageActivity.this.finish();
                    }
                };
                builder.buildDiscardDialog();
                builder.show();
                return true;
            }
        }
        // Reached for non-back keys, and for back when isFinishOnBack is true and no mode is open,
        // which lets the default back handling finish the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows or hides the moving-hand hint for glitch entry index. Entries 0 and 14 hide it; every
     * other entry rewinds both animations and starts the first again from the beginning.
     */
    public final void updateGlitchHand(int index) {
        if (index != 0 && index != 14) {
            RelativeLayout rlGlitchMoveHand = (RelativeLayout) _$_findCachedViewById(R.id.rlGlitchMoveHand);
            rlGlitchMoveHand.setVisibility(View.VISIBLE);
            // Both animations are reset first, so a hint that was halfway through starts over
            // instead of resuming.
            Animation anim = glitchHandAnim1;
            if (anim != null) {
                anim.reset();
            }
            anim = glitchHandAnim2;
            if (anim != null) {
                anim.reset();
            }
            // Starting the first animation lets the listeners set in footerItemClick chain into
            // the second and hide the hint at the end.
            LinearLayout lnHandGlitch = (LinearLayout) _$_findCachedViewById(R.id.lnHandGlitch);
            lnHandGlitch.setVisibility(View.VISIBLE);
            LinearLayout handLayout = (LinearLayout) _$_findCachedViewById(R.id.lnHandGlitch);
            handLayout.setAnimation(glitchHandAnim1);
            anim = glitchHandAnim1;
            if (anim != null) {
                anim.start();
            }
            return;
        }
        RelativeLayout rlGlitchMoveHand = (RelativeLayout) _$_findCachedViewById(R.id.rlGlitchMoveHand);
        rlGlitchMoveHand.setVisibility(View.GONE);
    }

    /**
     * Opening shows the mosaic bar, hides ornaments and paint, and gives the mosaic view a mutable
     * copy of the current image. Closing hides the bar, disables undo, recycles both mosaic
     * bitmaps and clears the effect cache and strokes, so each opening starts with a fresh canvas.
     */
    public final void setMosaicMode(boolean open) {
        LinearLayout llBottomMosaic;
        HorizontalScrollView hsvEditorFooter;
        RelativeLayout rlHeaderEdit;
        ImageView ivUndoMosaic;
        if (open) {//open mosaic mode
            llBottomMosaic = (LinearLayout) _$_findCachedViewById(R.id.llBottomMosaic);
            llBottomMosaic.setVisibility(View.VISIBLE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            // Mosaic is marked selected only when no effect has been chosen yet; after a choice,
            // the stored icon already carries the selection.
            if (mosaicEffectIcon == null) {
                ImageView ivEffectMosaic = (ImageView) _$_findCachedViewById(R.id.ivEffectMosaic);
                ivEffectMosaic.setSelected(true);
            }
            // The sub-menu is closed before the flag is raised, because hideFooterSubMenu clears
            // isMosaicShowing.
            hideFooterSubMenu();
            isMosaicShowing = true;
        } else {
            llBottomMosaic = (LinearLayout) _$_findCachedViewById(R.id.llBottomMosaic);
            llBottomMosaic.setVisibility(View.GONE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            // The undo icon is tinted disabled and switched off, since the strokes are cleared
            // below.
            ivUndoMosaic = (ImageView) _$_findCachedViewById(R.id.ivUndoMosaic);
            ivUndoMosaic.setImageTintList(ColorStateList.valueOf(ResUtil.getColor(R.color.buttonDisable)));
            ivUndoMosaic = (ImageView) _$_findCachedViewById(R.id.ivUndoMosaic);
            ivUndoMosaic.setEnabled(false);
            isMosaicShowing = false;
        }

        EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
        if (open) {//mosaic mode opened
            editorView.mosaicView.setVisibility(View.VISIBLE);
            editorView.ornamentContainer.setVisibility(View.GONE);
            editorView.paintDrawView.setVisibility(View.GONE);
            TransformImageView cropImageView = editorView.cropImageView;
            // Example: a 2000 px tall image on a density of 2.5 gives 2000 / 5 = 400, then 400 /
            // 2.5 = 160 as the grid size. The int cast drops any fraction. Without a crop bitmap,
            // the source and size keep their earlier values.
            if (cropImageView != null && cropImageView.getViewBitmap() != null) {
                MosaicView mosaicView = editorView.mosaicView;
                Bitmap viewBitmap = editorView.cropImageView.getViewBitmap();
                // mosaic grid size follows a fifth of the image height in dp
                mosaicView.paintSize = (int) ((mosaicView.sourceBitmap = viewBitmap.copy(Bitmap.Config.ARGB_8888, true)).getHeight() / 5
                        / Resources.getSystem().getDisplayMetrics().density);
                mosaicView.requestLayout();
            }
        } else {
            editorView.mosaicView.setVisibility(View.GONE);
            editorView.ornamentContainer.setVisibility(View.VISIBLE);
            MosaicView mosaicView = editorView.mosaicView;
            // Both bitmaps are recycled only if they are present and not yet recycled. The effect
            // cache is cleared too, so no cached effect outlives its source.
            Bitmap originBitmap = mosaicView.resultBitmap;
            if (originBitmap != null && !originBitmap.isRecycled()) {
                mosaicView.resultBitmap.recycle();
            }
            Bitmap mosaicBitmap = mosaicView.sourceBitmap;
            if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
                mosaicView.sourceBitmap.recycle();
            }
            mosaicView.effectCache.clear();
            List<CropPathState> strokes = mosaicView.strokes;
            if (strokes != null && strokes.size() > 0) {
                mosaicView.strokes.clear();
            }
        }
    }

    /**
     * Opening shows the brush panel, passes it the image height, sets up the brush callbacks,
     * turns off the editor's gestures and copies the panel's current color and size into the
     * editor. Closing turns gestures back on. Both paths then set the paint layer's visibility and
     * touch flag to match.
     */
    public final void setPaintMode(boolean val) {
        HorizontalScrollView hsvEditorFooter;
        LinearLayout llBottomPaint;
        RelativeLayout rlHeaderEdit;
        if (val) {
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            llBottomPaint = (LinearLayout) _$_findCachedViewById(R.id.llBottomPaint);
            llBottomPaint.setVisibility(View.VISIBLE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.GONE);
            ((BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout)).showPaintPanel();
            // The panel is given the image area height.
            BrushConfigLayout brushLayout = (BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout);
            EditorView evPhoto = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            brushLayout.setBitmapHeight(evPhoto.getAreaImageHeight());
            ((BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout)).setOnBrushConfigChangeListener(new BrushConfigLayout.BrushConfigListener() {
                // Applying exports the paint layer's bitmap to a temp file on the io thread, with
                // true as the second argument where mosaic passes false. On success photoUri
                // becomes that file and is reloaded.
                @Override
                public void onApplyPaint() {
                    ProgressBar pbEditor = (ProgressBar) _$_findCachedViewById(R.id.pbEditor);
                    pbEditor.setVisibility(View.VISIBLE);
                    ObservableOnSubscribe<String> task = new ObservableOnSubscribe<String>() {
                        @Override
                        public final void subscribe(ObservableEmitter<String> emitter) {
                            EditorView editorView = (EditorView) EditImageActivity.this._$_findCachedViewById(R.id.evPhoto);
                            String savedPath = editorView.exportToTempFile(editorView.paintDrawView.getDrawBitmap(), true);
                            emitter.onNext(savedPath);
                        }
                    };
                    new ObservableCreate(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer() {
                        @Override
                        public void accept(Object result) throws Exception {
                            String savedPath = (String) result;
                            // The mode closes before the progress bar is hidden. A null path keeps
                            // the previous photo.
                            EditImageActivity.this.setPaintMode(false);
                            ProgressBar progressBar = (ProgressBar) EditImageActivity.this._$_findCachedViewById(R.id.pbEditor);
                            progressBar.setVisibility(View.GONE);
                            if (savedPath != null) {
                                EditImageActivity.this.photoUri = Uri.parse(savedPath);
                                EditorView editorView = (EditorView) EditImageActivity.this._$_findCachedViewById(R.id.evPhoto);
                                Uri uri = EditImageActivity.this.photoUri;
                                if (uri != null) {
                                    editorView.setImageUri(uri);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // On error the mode closes and the photo is unchanged.
                            EditImageActivity.this.setPaintMode(false);
                            ProgressBar progressBar = (ProgressBar) EditImageActivity.this._$_findCachedViewById(R.id.pbEditor);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }

                // Cancelling clears the brushes and the redo history and then closes the mode.
                @Override
                public void onCancelPaint() {
                    PaintDrawView paintDrawView = ((EditorView) _$_findCachedViewById(R.id.evPhoto)).paintDrawView;
                    paintDrawView.brushes.clear();
                    paintDrawView.redoBrushes.clear();
                    setPaintMode(false);
                }

                @Override
                public void onChangeBrushType(int type) {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setBrushType(type);
                }

                @Override
                public void onChangeImageType(int type) {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setImageType(type);
                }

                @Override
                public void onChangeLineType(int type) {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setLineType(type);
                }

                @Override
                public void onColorChanged(int color) {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setPaintColor(color);
                }

                @Override
                public void onEndChange() {
                    RelativeLayout rlBrushSizeShow = (RelativeLayout) _$_findCachedViewById(R.id.rlBrushSizeShow);
                    rlBrushSizeShow.setVisibility(View.GONE);
                }

                @Override
                public void onRedo() {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).paintDrawView.redo();
                }

                // The size preview is the brush size plus 10 px on each side, so size 30 makes a
                // 40×40 box. Rule 13 is RelativeLayout.CENTER_IN_PARENT.
                @Override
                public void onSizeChanged(int size) {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setPaintSize(size);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size + 10, size + 10);
                    params.addRule(13);
                    View rlBrushSize = _$_findCachedViewById(R.id.rlBrushSize);
                    rlBrushSize.setLayoutParams(params);
                }

                // The size preview shows while the bar is dragged and is hidden in onEndChange.
                @Override
                public void onStartChange() {
                    RelativeLayout rlBrushSizeShow = (RelativeLayout) _$_findCachedViewById(R.id.rlBrushSizeShow);
                    rlBrushSizeShow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onUndo() {
                    ((EditorView) _$_findCachedViewById(R.id.evPhoto)).paintDrawView.undo();
                }
            });
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setEnableGesture(false);
            // The editor starts with the panel's current brush color and size, so the first stroke
            // matches what the panel shows.
            EditorView colorTarget = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            BrushConfigLayout colorSource = (BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout);
            colorTarget.setPaintColor(colorSource.getCurrentBrushColor());
            EditorView sizeTarget = (EditorView) _$_findCachedViewById(R.id.evPhoto);
            BrushConfigLayout sizeSource = (BrushConfigLayout) _$_findCachedViewById(R.id.brushLayout);
            sizeTarget.setPaintSize(sizeSource.getCurrentBrushSize());
            // As in mosaic mode, the sub-menu is closed before isPaintShowing is raised, because
            // hideFooterSubMenu clears it.
            hideFooterSubMenu();
            isPaintShowing = true;
        } else {
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
            llBottomPaint = (LinearLayout) _$_findCachedViewById(R.id.llBottomPaint);
            llBottomPaint.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            rlHeaderEdit.setVisibility(View.VISIBLE);
            ((EditorView) _$_findCachedViewById(R.id.evPhoto)).setEnableGesture(true);
            isPaintShowing = false;
        }

        EditorView editorView = (EditorView) _$_findCachedViewById(R.id.evPhoto);
        // On close, touch is switched off on the paint layer along with hiding it.
        if (val) {
            editorView.paintDrawView.setVisibility(View.VISIBLE);
            editorView.ornamentContainer.setVisibility(View.GONE);
            editorView.paintDrawView.touchEnabled = true;
        } else {
            editorView.paintDrawView.setVisibility(View.GONE);
            editorView.ornamentContainer.setVisibility(View.VISIBLE);
            editorView.paintDrawView.touchEnabled = false;
        }
    }

    /**
     * Shows the VIP purchase dialog tagged with eventCode and keeps it in vipPurchaseDialog for
     * onDestroy. On success it first shows a PurchaseSuccessDialog, stored in loadingDialog, and
     * then calls the caller's listener.
     */
    public final void showPurchaseDialog(String eventCode, final PurchaseVipDialog.PurchaseDoneListener listener) {
        PurchaseVipDialog dialog = new PurchaseVipDialog(this, new PurchaseVipDialog.PurchaseListener() {
            @Override
            public void onPurchaseSuccess() {
                EditImageActivity.this.loadingDialog = new PurchaseSuccessDialog(EditImageActivity.this);
                Dialog successDialog = EditImageActivity.this.loadingDialog;
                if (successDialog != null) {
                    successDialog.show();
                }
                listener.onPurchaseSuccessDone();
            }
        }, eventCode);
        vipPurchaseDialog = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Opens sub-menu frIndex (0 is stickers, 1 is frame) or toggles it closed when it is already
     * open. Any other open sub-menu is hidden first, the panel is initialized, and
     * footerSubMenuIndex records the new one.
     */
    public final void switchFooterSubMenu(int frIndex) {
        int currentIndex = footerSubMenuIndex;
        if (currentIndex == frIndex) {
            hideFooterSubMenu();
            return;
        }

        // An index of -1 means nothing is open, so there is no previous panel to hide.
        if (currentIndex > -1) {
            getFooterView(currentIndex).setVisibility(View.GONE);
        }

        // The sticker panel loads its stickers on each opening. The animator is created from 120
        // dp below with a 300 ms duration.
        if (frIndex == ZERO) {//sticker
            ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).initStickers();
            float offY = ImageUtils.dpToPx(120);
            ObjectAnimator animatorShow = ObjectAnimator.ofFloat(getFooterView(frIndex), "translationY", new float[]{offY, 0.0F});
            animatorShow.setDuration(300L);
        } else if (frIndex == FRAME_INDEX) {//frame
            ((FrameScrollLayout) _$_findCachedViewById(R.id.llBottomFrame)).initFrames(frameListener);
            // The frame panel receives frameListener and slides in from one screen width to the
            // left over 500 ms.
            float offX = ImageUtils.getScreenWidth();
            ObjectAnimator animatorShow = ObjectAnimator.ofFloat(getFooterView(frIndex), "translationX", new float[]{-offX, 0.0F});
            animatorShow.setDuration(500L);
            animatorShow.start();
        }

        /*show new footer view*/
        getFooterView(frIndex).setVisibility(View.VISIBLE);
        LinearLayout footerSubMenu = (LinearLayout) _$_findCachedViewById(R.id.llFooterSubMenu);
        footerSubMenu.setVisibility(View.VISIBLE);
        // The index is recorded last; hideFooterSubMenu and onKeyDown read it.
        footerSubMenuIndex = frIndex;
    }

    /**
     * Opening shows the text layer and hides the footer. Closing hides the text layer, but
     * restores the footer and header only when neither filter nor glitch mode is showing, because
     * those modes keep the footer and header hidden.
     */
    public final void setTextMode(boolean open) {
        // 8 is View.GONE; the 0 used below is View.VISIBLE.
        int hiddenVisibility = 8;
        DrawEditTextLayout dlEditorTextContainer;
        HorizontalScrollView hsvEditorFooter;
        RelativeLayout rlHeaderEdit;
        if (open) {//open text view
            dlEditorTextContainer = (DrawEditTextLayout) _$_findCachedViewById(R.id.dlEditorTextContainer);
            dlEditorTextContainer.setVisibility(View.VISIBLE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
            // The header is made INVISIBLE, not GONE, so it keeps its space while text is edited.
            rlHeaderEdit.setVisibility(View.INVISIBLE);
            ((DrawEditTextLayout) _$_findCachedViewById(R.id.dlEditorTextContainer)).onShow(true);
            isTextShowing = true;
        } else {
            dlEditorTextContainer = (DrawEditTextLayout) _$_findCachedViewById(R.id.dlEditorTextContainer);
            dlEditorTextContainer.setVisibility(View.GONE);
            ((DrawEditTextLayout) _$_findCachedViewById(R.id.dlEditorTextContainer)).onShow(false);
            if (!isFilterShowing && !isGlitchShowing) {
                hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
                // If the text settings panel is still open, the footer stays hidden, because that
                // panel takes its place.
                hsvEditorFooter.setVisibility(!isTextSettingShowing ? 0 : hiddenVisibility);
                rlHeaderEdit = (RelativeLayout) _$_findCachedViewById(R.id.rlHeaderEdit);
                rlHeaderEdit.setVisibility(View.VISIBLE);
            }
            isTextShowing = false;
        }
    }

    /**
     * Opening slides up the text settings panel in place of the footer, sets setVip(true) on it
     * and closes any sub-menu. Closing hides the panel, restores the footer and divider, and calls
     * the panel's close().
     */
    public final void setTextSettingMode(boolean show) {
        HorizontalScrollView hsvEditorFooter;
        TextSettingLayout llBottomTextSetting;
        if (show) {//show text settings
            isTextSettingShowing = true;
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.GONE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
            animation.setDuration(500L);
            llBottomTextSetting = (TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting);
            llBottomTextSetting.setVisibility(View.VISIBLE);
            ((TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting)).startAnimation(animation);
            ((TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting)).setVip(true);
            hideFooterSubMenu();
        } else {
            // The flag is cleared first, so onKeyDown and setTextMode see the panel as closed.
            isTextSettingShowing = false;
            llBottomTextSetting = (TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting);
            llBottomTextSetting.setVisibility(View.GONE);
            View vLineFooter = _$_findCachedViewById(R.id.vLineFooter);
            vLineFooter.setVisibility(View.VISIBLE);
            hsvEditorFooter = (HorizontalScrollView) _$_findCachedViewById(R.id.hsvEditorFooter);
            hsvEditorFooter.setVisibility(View.VISIBLE);
            ((TextSettingLayout) _$_findCachedViewById(R.id.llBottomTextSetting)).close();
        }
    }

    /**
     * Returns the view for viewId, calling findViewById only on the first request and serving
     * later calls from the map. Ids are boxed as Integer keys.
     */
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        // A null lookup is stored as null, and get returns null for it again, so a missing view is
        // looked up again on each call instead of being cached.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}

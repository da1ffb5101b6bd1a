/*
 * Runs the layered poster editor screen. It takes a background description from the launching
 * intent and lets the user stack photo stickers, typed text and brush strokes over it, then
 * renders all of it into one full-size bitmap on save. The stacking and touch editing live in
 * LayerPosterEditView; this activity opens and closes the bottom panels and routes their callbacks
 * to the current sticker or text view, tracking the open panel through its boolean flags.
 * Filtering, blurring, photo loading and saving run on RxJava io threads, and their results are
 * applied on the main thread. A change of orientation is requested first and then handled by
 * inflating the matching layout, moving the existing layer view into it and wiring every listener
 * again.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.layer.LayerPosterBgView;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import com.syneno.photocollage.module.paint.BrushConfigLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.module.text.DrawEditTextLayout;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.module.text.TextSettingHorizontalLayout;
import com.syneno.photocollage.widget.ScrollViewPager;
import com.syneno.photocollage.widget.StickerView;

import io.reactivex.ObservableOnSubscribe;

import app.dialog.ConfirmDialog;
import app.dialog.CustomSizeDialog;
import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import app.dialog.UnlockAdsDialog;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.BitmapLoader5;
import app.ui.callback.CachedBitmapCopier;
import app.ui.callback.DeleteStickerCallback;
import app.ui.callback.FilterSeekBarListener;
import app.ui.callback.LayerPosterBitmapConsumer;
import app.ui.callback.LayerPosterColorListener;
import app.ui.callback.LayerPosterPageListener;
import app.ui.callback.LayerPosterPurchaseListener;
import app.ui.callback.PosterBitmapConsumer;
import app.ui.callback.PosterLayerBitmapConsumer;
import app.ui.callback.StickerSaveSubscriber;
import app.adapter.ViewPagerAdapter;
import app.model.IconData;
import app.model.LabeledItem;
import app.model.LayerItem;
import app.model.SavedItem;
import app.filter.cache.FilterCache;
import app.filter.adapter.FilterAdapter;
import app.save.PosterBgInvalidator;
import app.save.PosterBgShaderLoader;
import app.save.ColorPickHandler;
import app.save.GradientPickHandler;
import app.save.PosterSaveConsumer;
import app.save.PosterSaveSubscriber;
import app.save.PosterTextListener;
import app.save.SaveCallback;
import app.text.ColorPickerAdapter;
import app.text.DrawTextCallback;
import app.text.GradientPicker;
import app.text.GradientStyle;
import app.text.TextItem;
import app.image.core.analysis.ImageUtils;
import app.module.event.EditorOpenedEvent;
import app.util.KeyboardVisibilityListener;
import app.util.ResUtil;
import common.helper.DrawHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class LayerPosterEditActivity extends BaseLocaleActivity {
    /**
     * Constant zero, assigned in the static block below.
     */
    public static final int NO_VALUE;

    /**
     * Request codes for startActivityForResult; onActivityResult tells results apart only by
     * comparing against these fields, so each must stay distinct (the constructor gives them 29 to
     * 37).
     */
    public final int requestPickPhoto;
    public final int requestGallery;
    public final int requestAddImage;
    public final int requestSticker;
    public final int requestVip;
    public final int requestStickerRefresh;
    public final int requestTextFont;
    public final int requestCachedBitmap;
    public final int requestVipSave;

    /**
     * Background being edited, from the launch intent or a later result. Its order field picks how
     * the background is drawn and which footer buttons appear: order 3 fills with a gradient,
     * order 1 draws a bitmap, and order 2 opens the colour panel on arrival.
     */
    public SavedItem bgItem;
    /**
     * Open-state flags for the bottom panels. hideSubMenus, hideAllPanels and the toggle methods
     * read and flip them, so a panel must be shown or hidden through its toggle method to keep the
     * flag in step with the view.
     */
    public boolean isRatioOpen;
    public boolean isBlurOpen;
    public boolean isStickerOpen;
    /**
     * The Inited flags mark panels whose content was built lazily for the current layout;
     * toggleOrientation clears them because a new layout holds fresh, empty views.
     */
    public boolean isStickerInited;
    public boolean isColorOpen;
    public boolean isColorInited;
    public boolean isFilterInited;
    public boolean isBrushOpen;
    public boolean isTextSettingShown;
    public CustomSizeDialog customSizeDialog;
    /**
     * Snapshot of bgItem's offsets taken when the ratio panel opens, written back by hideSubMenus
     * so backing out of the panel undoes any ratio picked meanwhile.
     */
    public int savedOffsetX;
    public int savedOffsetY;
    /**
     * True when landscape was last requested; it chooses the layout in onConfigurationChanged and
     * whether the footer card is hidden while panels are open.
     */
    public boolean isLandscape;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; onKeyDown
     * compares against it.
     */
    public long lastBackTime;
    public PurchaseVipDialog purchaseVipDialog;
    public PurchaseSuccessDialog purchaseSuccessDialog;
    public UnlockAdsDialog frameUnlockDialog;
    /**
     * Lazily created map from view id to view, filled only in onDestroy.
     */
    public HashMap viewCache;
    public int screenWidth;
    /**
     * Filter picker callback for photo stickers. It marks the new choice in the adapter, shows the
     * strength row for some locked filters, then filters the current sticker's original bitmap on
     * an io thread and swaps the result in on the main thread.
     */
    public FilterAdapter.FilterChangeListener filterListener;

    static {
        // Static initialiser sets NO_VALUE to zero.
        NO_VALUE = 0;
    }

    public LayerPosterEditActivity() {
        requestPickPhoto = 29;
        requestGallery = 30;
        requestAddImage = 31;
        requestSticker = 32;
        requestVip = 33;
        requestStickerRefresh = 34;
        requestTextFont = 35;
        requestCachedBitmap = 36;
        requestVipSave = 37;
        // Screen width is read once, when the activity object is built.
        screenWidth = ImageUtils.getScreenWidth();
        filterListener = new FilterAdapter.FilterChangeListener() {
            @Override
            public void onChange(int index, IconData filterBean) {
                FilterScrollLayout filterScrollLayout = (FilterScrollLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerFilter);
                // Tapping the already selected filter does nothing, so the same filter is not run
                // twice.
                if (filterScrollLayout.getCurrentSelectIndex() == index) {
                    return;
                }
                // The adapter is looked up again from the same layout; it may be null before the
                // filter list is populated.
                FilterAdapter filterAdapter = ((FilterScrollLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerFilter)).adapter;
                if (filterAdapter != null) {
                    filterAdapter.selectedPosition = index;
                    filterAdapter.notifyDataSetChanged();
                }
                // The progress bar is hidden by the consumer once a filtered bitmap arrives.
                ProgressBar progressBar = (ProgressBar) LayerPosterEditActivity.this.findViewById(R.id.pbLayerPoster);
                progressBar.setVisibility(View.VISIBLE);
                int filterId;
                // The strength row appears only for locked filters whose x is neither 102 nor 208;
                // the seek bar and its label start at the filter's width value. Any other filter
                // hides the row.
                if (filterBean.locked && (filterId = filterBean.x) != 102 && filterId != 208) {
                    LinearLayout linearLayout = (LinearLayout) LayerPosterEditActivity.this.findViewById(R.id.llFilterAdjust);
                    linearLayout.setVisibility(View.VISIBLE);
                    AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) LayerPosterEditActivity.this.findViewById(R.id.sbFilterAdjust);
                    appCompatSeekBar.setProgress(filterBean.width);
                    TextView textView = (TextView) LayerPosterEditActivity.this.findViewById(R.id.tvFilterProgress);
                    textView.setText(String.valueOf(filterBean.width));
                } else {
                    LinearLayout linearLayout = (LinearLayout) LayerPosterEditActivity.this.findViewById(R.id.llFilterAdjust);
                    linearLayout.setVisibility(View.GONE);
                }
                // Apply the filter to the selected sticker off the main thread
                ObservableOnSubscribe<Bitmap> onSubscribe = new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
                        // Runs on an io thread. With no current sticker, or when filtering throws,
                        // nothing is emitted and the consumer below is never called.
                        try {
                            LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                            StickerView currentStickerView = layerPosterEditView.getCurrentStickerView();
                            if (currentStickerView == null) {
                                return;
                            }
                            // Filtering starts from the sticker's origin bitmap, not the mBitmap
                            // it later replaces, so picking another filter replaces the earlier
                            // result instead of layering on it.
                            Bitmap bitmap = FilterCache.changeFilter(currentStickerView.getOriginBitmap(), filterBean);
                            emitter.onNext(bitmap);
                        } catch (Exception ignored) {
                        }
                    }
                };
                new ObservableCreate<>(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Runs on the main thread with the filtered bitmap.
                        Bitmap bitmap = (Bitmap) o;
                        ProgressBar progressBar2 = (ProgressBar) LayerPosterEditActivity.this.findViewById(R.id.pbLayerPoster);
                        progressBar2.setVisibility(View.GONE);
                        if (bitmap != null) {
                            Log.d("Layer Filter", "Layer Filter vip filter " + filterBean.needVip);
                            LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                            // The sticker records whether the applied filter needs VIP; the save
                            // badge is hidden right after.
                            boolean isVip = filterBean.needVip;
                            StickerView stickerView = layerPosterEditView.currentStickerView;
                            if (stickerView != null) {
                                stickerView.mBitmap = bitmap;
                                stickerView.invalidate();
                                // currentStickerView is read again from the view here, after the
                                // null check on the local copy.
                                layerPosterEditView.currentStickerView.setNeedVipFilter(isVip);
                            }
                            LayerPosterEditActivity.this.hideVipIcon();
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds the purchase dialog, keeps it in purchaseVipDialog and shows it. The caller's
     * listener is wrapped in LayerPosterPurchaseListener together with this activity; source is
     * passed through to the dialog as given.
     */
    public static final void _access$showPurchaseDialog(LayerPosterEditActivity activity, String source, PurchaseVipDialog.PurchaseDoneListener listener) {
        (activity.purchaseVipDialog = new PurchaseVipDialog(activity, new LayerPosterPurchaseListener(activity, listener), source)).show();
    }

    /**
     * Shows or hides the full-screen text editor. Showing closes the other panels and hides the
     * footer plus the save button in landscape or the header card in portrait; hiding reverses
     * this.
     */
    public static final void _access$showTextLayout(LayerPosterEditActivity activity, boolean show) {
        if (show) {
            DrawEditTextLayout drawEditTextLayout = (DrawEditTextLayout) activity.findViewById(R.id.dlLayerTextContainer);
            drawEditTextLayout.setVisibility(View.VISIBLE);
            activity.hideAllPanels();
            CardView cardView = (CardView) activity.findViewById(R.id.cvLayerFooter);
            cardView.setVisibility(View.INVISIBLE);
            if (activity.isLandscape) {
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.llSaveLayer);
                linearLayout.setVisibility(View.INVISIBLE);
            } else {
                CardView cardView2 = (CardView) activity.findViewById(R.id.cvHeaderLayer);
                cardView2.setVisibility(View.INVISIBLE);
            }
            ((DrawEditTextLayout) activity.findViewById(R.id.dlLayerTextContainer)).onShow(true);
        } else {
            DrawEditTextLayout drawEditTextLayout = (DrawEditTextLayout) activity.findViewById(R.id.dlLayerTextContainer);
            drawEditTextLayout.setVisibility(View.GONE);
            if (activity.isLandscape) {
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.llSaveLayer);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                CardView cardView = (CardView) activity.findViewById(R.id.cvHeaderLayer);
                cardView.setVisibility(View.VISIBLE);
            }
            // In portrait the footer comes back only when the text settings bar is not up, since
            // setTextSettingVisible keeps the footer hidden while that bar is visible.
            if (activity.isLandscape || !activity.isTextSettingShown) {
                CardView cardView2 = (CardView) activity.findViewById(R.id.cvLayerFooter);
                cardView2.setVisibility(View.VISIBLE);
            }
            ((DrawEditTextLayout) activity.findViewById(R.id.dlLayerTextContainer)).onShow(false);
        }
    }

    /**
     * Launches the editor for a result. The background is stored as a Serializable under
     * "extra_layer_bg", the key onCreate reads it from.
     */
    public static final void start(Activity activity, SavedItem savedItem, int requestCode) {
        Intent intent = new Intent(activity, LayerPosterEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_layer_bg", savedItem);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Requests orientation 0 (landscape, matching the flag set here) or any other value (portrait)
     * and returns true only when it differs from the current one. Example: while isLandscape is
     * true, a call with 0 returns false and requests nothing, while a call with 1 clears the flag
     * and requests portrait.
     */
    public final boolean toggleOrientation(int orientation) {
        if (orientation == 0) {
            if (this.isLandscape) {
                return false;
            }
            this.isLandscape = true;
        } else if (this.isLandscape) {
            this.isLandscape = false;
        } else {
            return false;
        }
        // The flag is updated before the request, so onConfigurationChanged already sees the new
        // value when it picks a layout.
        setRequestedOrientation(orientation);
        // The lazily built sticker, colour and filter panels live in the current layout, which
        // will be replaced; clearing these flags makes them build again in the new one.
        this.isStickerInited = false;
        this.isColorInited = false;
        this.isFilterInited = false;
        return true;
    }

    /**
     * Closes one open panel, checked in a fixed priority order, and reports whether it closed any;
     * onKeyDown uses the result to consume a back press. Only the first open panel in the order is
     * closed per call.
     */
    public final boolean hideSubMenus() {
        // Closing the ratio panel this way backs out of it: the offsets saved when it opened are
        // written back into bgItem.
        if (this.isRatioOpen) {
            SavedItem savedItem = this.bgItem;
            if (savedItem != null) {
                savedItem.offsetX = this.savedOffsetX;
            }
            if (savedItem != null) {
                savedItem.offsetY = this.savedOffsetY;
            }
            // isRatioOpen is true here, so this call only closes the panel and does not come back
            // into hideSubMenus.
            toggleRatioPanel();
            // The restored offsets pick the orientation: offsetX greater than offsetY requests 0,
            // otherwise 1. Example: offsets 16 and 9 ask for landscape, while 4 and 5 ask for
            // portrait.
            if (!toggleOrientation(this.savedOffsetX <= this.savedOffsetY ? 1 : 0)) {
                // When the orientation is unchanged, no new layout is inflated, so the layer is
                // re-initialised from the restored background here.
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
                layerPosterEditView.initLayer(this.bgItem);
            }
        } else if (this.isBlurOpen) {
            toggleBlurPanel();
        } else if (this.isColorOpen) {
            toggleColorPanel();
        } else if (this.isTextSettingShown) {
            setTextSettingVisible(false);
        } else if (this.isStickerOpen) {
            toggleStickerPanel();
        } else if (this.isBrushOpen) {
            toggleBrushPanel();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Wires every view callback of the current layout. It is called from onCreate and again after
     * each orientation change, because setContentView then creates new views with no listeners.
     */
    public final void setupListeners() {
        ((RelativeLayout) findViewById(R.id.btnLayerBack)).setOnClickListener(new LayerPosterEditActionListener(9, this));
        ((LinearLayout) findViewById(R.id.llSaveLayer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Save handler: renders the background, brush strokes and layers into one bitmap
                // at the background's output size on the main thread, then writes the file on an
                // io thread and reports through saveCallback.
                ProgressBar progressBar = (ProgressBar) LayerPosterEditActivity.this.findViewById(R.id.pbLayerPoster);
                progressBar.setVisibility(View.VISIBLE);
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                // Both outcomes hide the progress bar; success with a non-empty path opens the
                // share screen and sets RESULT_OK for the caller.
                SaveCallback saveCallback = new SaveCallback() {
                    @Override
                    public void onSaveFail(int i, String str) {
                        ProgressBar progressBar2 = (ProgressBar) LayerPosterEditActivity.this.findViewById(R.id.pbLayerPoster);
                        progressBar2.setVisibility(View.GONE);
                        ImageUtils.show("Save fail, please try again!");
                    }

                    @Override
                    public void onSaveSuccess(String str, boolean isUri) {
                        ProgressBar progressBar2 = (ProgressBar) LayerPosterEditActivity.this.findViewById(R.id.pbLayerPoster);
                        progressBar2.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(str)) {
                            // isUri selects whether str is passed on as a content URI or as a file
                            // path; only the file-path case calls ImageUtils.scanFile.
                            if (isUri) {
                                SharePhotoActivity.startUri(LayerPosterEditActivity.this, str != null ? str : "");
                            } else {
                                SharePhotoActivity.start(LayerPosterEditActivity.this, str != null ? str : "", LayerPosterEditActivity.this.requestPickPhoto, true);
                                ImageUtils.scanFile(str);
                            }
                            // RESULT_OK tells the caller that a poster was saved.
                            LayerPosterEditActivity.this.setResult(RESULT_OK);
                            return;
                        }
                        // An empty path counts as a failure and shows the same message as
                        // onSaveFail.
                        ImageUtils.show("Save fail, please try again!");
                    }
                };
                // Render the background as shown on screen
                LayerPosterBgView layerPosterBgView = layerPosterEditView.bgView;
                // First pass: a bitmap the size of the background view, painted the way the view
                // shows it, including its padding.
                Bitmap createBitmap = Bitmap.createBitmap(layerPosterBgView.getWidth(), layerPosterBgView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                // The layer isolates this drawing; restoreToCount below composites it back and
                // undoes the translation.
                int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) layerPosterBgView.getWidth(), (float) layerPosterBgView.getHeight(), null, 31);
                canvas.setDrawFilter(layerPosterBgView.drawFilter);
                // Moving by the padding and clipping to the view's path limits the fill to the
                // visible background area.
                canvas.translate(layerPosterBgView.bgPaddingLeft, layerPosterBgView.bgPaddingTop);
                canvas.clipPath(layerPosterBgView.clipPath);
                SavedItem savedItem = layerPosterBgView.bgData;
                // For order 3, the gradient style is sized to the clip rectangle before its shader
                // is set on fillPaint, so the gradient spans exactly the area filled next.
                if (savedItem != null && savedItem.order == 3) {
                    GradientStyle gradientStyle = savedItem.filter;
                    if (gradientStyle != null) {
                        RectF rectF = layerPosterBgView.clipRect;
                        gradientStyle.setRectInfo(rectF.left, rectF.top, (int) rectF.width(), (int) layerPosterBgView.clipRect.height());
                        Shader gradientShader = gradientStyle.getGradientShader();
                        layerPosterBgView.fillPaint.setShader(gradientShader);
                    }
                }
                canvas.drawRect(layerPosterBgView.clipRect, layerPosterBgView.fillPaint);
                SavedItem savedItem2 = layerPosterBgView.bgData;
                // An order-1 background with a bitmap that is not locked is drawn as an image. The
                // padding translation is undone first so bitmapMatrix applies from the image
                // offset, not from the padded origin.
                if (savedItem2 != null && savedItem2.order == 1 && layerPosterBgView.bgBitmap != null && !savedItem2.locked) {
                    canvas.translate(-layerPosterBgView.bgPaddingLeft, -layerPosterBgView.bgPaddingTop);
                    canvas.translate(layerPosterBgView.imageOffsetX, layerPosterBgView.imageOffsetY);
                    Paint paint = new Paint(1);
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(layerPosterBgView.bgBitmap, layerPosterBgView.bitmapMatrix, paint);
                }
                // Restoring to the saved count removes the translations and clip before the bitmap
                // is reused.
                canvas.restoreToCount(saveLayer);
                // Scale the background to its output size
                Bitmap createBitmap2 = Bitmap.createBitmap(layerPosterBgView.bgWidth, layerPosterBgView.bgHeight, Bitmap.Config.ARGB_8888);
                // Second pass: scale the visible background up to bgWidth by bgHeight. The scale
                // factors are output size over shown size. Example: shown 540 wide and output 1080
                // gives scaleX 2, and a left padding of 20 becomes a shift of -40, so the padded
                // edge lands at x 0.
                Canvas canvas2 = new Canvas(createBitmap2);
                canvas2.setDrawFilter(layerPosterBgView.drawFilter);
                int saveLayer2 = canvas2.saveLayer(0.0f, 0.0f, (float) layerPosterBgView.bgWidth, (float) layerPosterBgView.bgHeight, null, 31);
                float scaleX = (float) layerPosterBgView.bgWidth / layerPosterBgView.showWidth;
                float scaleY = (float) layerPosterBgView.bgHeight / layerPosterBgView.showHeight;
                canvas2.translate(-(layerPosterBgView.bgPaddingLeft * scaleX), -(layerPosterBgView.bgPaddingTop * scaleY));
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                Paint paint2 = new Paint(1);
                paint2.setAntiAlias(true);
                paint2.setFilterBitmap(true);
                canvas2.drawBitmap(createBitmap, matrix, paint2);
                canvas2.restoreToCount(saveLayer2);
                // The view-sized bitmap is no longer needed once it is scaled into createBitmap2.
                createBitmap.recycle();
                // Compose background, brush strokes and layers
                int bgWidth = layerPosterEditView.bgView.getBgWidth();
                // Third pass: compose the final image at the background's output size, background
                // first, then brush strokes, then layers in list order, so later layers cover
                // earlier ones.
                int bgHeight = layerPosterEditView.bgView.getBgHeight();
                Bitmap createBitmap3 = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas3 = new Canvas(createBitmap3);
                Paint createBitmapPaint = DrawHelper.createBitmapPaint(true, true);
                if (createBitmap2 != null) {
                    canvas3.drawBitmap(createBitmap2, 0.0f, 0.0f, createBitmapPaint);
                }
                // Brush strokes are added only when at least one exists; paintView renders them at
                // the output size.
                if (layerPosterEditView.paintView.getBrushCount() > 0) {
                    canvas3.drawBitmap(layerPosterEditView.paintView.getDrawBitmap(bgWidth, bgHeight), 0.0f, 0.0f, DrawHelper.createBitmapPaint(true, true));
                }
                // The saved layer starts at minus the output size, so content moved to negative
                // coordinates by a layer matrix is still drawn into it before clipping to the
                // bitmap.
                float outWidth = bgWidth;
                float outHeight = bgHeight;
                int saveLayer3 = canvas3.saveLayer(-bgWidth, -bgHeight, outWidth, outHeight, null, 31);
                // Sticker matrices are in shown-background coordinates. matrix2 scales them to
                // output pixels with separate x and y factors, for example 1080 over 540, giving
                // 2.
                int showBgWidth = layerPosterEditView.bgView.getShowBgWidth();
                int showBgHeight = layerPosterEditView.bgView.getShowBgHeight();
                float layerScale = outWidth / showBgWidth;
                Matrix matrix2 = new Matrix();
                matrix2.reset();
                matrix2.preScale(layerScale, outHeight / showBgHeight);
                // Layer id 1 is a photo sticker and id 2 is a text layer, the id onAddTextData
                // assigns; items with other ids, or with no sticker or text attached, are skipped.
                List<LayerItem> list = layerPosterEditView.layers;
                if (list != null && list.size() > 0) {
                    Matrix matrix3 = new Matrix();
                    for (LayerItem layerItem : layerPosterEditView.layers) {
                        int type = layerItem.id;
                        if (type == 1) {
                            StickerView stickerView = layerItem.sticker;
                            if (stickerView == null) {
                                continue;
                            }
                            // setMatrix replaces the canvas matrix instead of concatenating with
                            // it; restoreToCount after each sticker drops it again before the next
                            // layer.
                            canvas3.setMatrix(matrix2);
                            canvas3.drawBitmap(stickerView.getmBitmap(), stickerView.getBitmapMatrix(), stickerView.getDrawPaint());
                            canvas3.restoreToCount(saveLayer3);
                        } else if (type == 2) {
                            TextItem textItem = layerItem.layer;
                            if (textItem == null) {
                                continue;
                            }
                            // One matrix is reused across text layers, so it is reset and then set
                            // from the item's shadowEffect matrix, and scaled by the x factor
                            // alone on both axes.
                            matrix3.reset();
                            matrix3.set(textItem.shadowEffect);
                            matrix3.postScale(layerScale, layerScale);
                            canvas3.setMatrix(matrix3);
                            // Background box around the text in shown coordinates. shadowX and
                            // shadowY are the text origin; shadowRadius holds the horizontal
                            // padding and strokeWidth the vertical padding that the text settings
                            // callbacks store. Example: origin 100 with padding 20 gives left 100
                            // - 20 + 10 = 90.
                            float left = textItem.shadowX - textItem.shadowRadius + 10.0f;
                            float top = textItem.shadowY - textItem.getTextBoundText().height() - textItem.strokeWidth + 10.0f;
                            float textRight = textItem.shadowX + textItem.getTextBoundText().width();
                            // The right edge is derived by DrawHelper.calcRightEdge from the
                            // horizontal padding, a factor of 1.1, the text's right end and 10.
                            float right = DrawHelper.calcRightEdge(textItem.shadowRadius, 1.1f, textRight, 10.0f);
                            float bottom = textItem.shadowY + textItem.strokeWidth - 10.0f;
                            // The box fill is a solid colour when shadowColor is non-zero; a
                            // shadow gradient with a non-zero type then replaces that paint with a
                            // shader sized to the box.
                            Paint paint3 = null;
                            if (textItem.shadowColor != 0) {
                                paint3 = new Paint();
                                paint3.setColor(textItem.shadowColor);
                                paint3.setAntiAlias(true);
                            }
                            GradientStyle gradientStyle2 = textItem.shadowGradientItem;
                            if (gradientStyle2 != null && gradientStyle2.type != 0) {
                                paint3 = DrawHelper.createPaint(true);
                                textItem.shadowGradientItem.setRectDrawInfo(left, top, (int) (right - left), (int) (bottom - top));
                                paint3.setShader(textItem.shadowGradientItem.getDrawGradientShader());
                            }
                            // letterSpacing carries the corner radius set by onChangeBgCorner;
                            // zero draws square corners.
                            if (paint3 != null) {
                                if (textItem.letterSpacing == 0.0f) {
                                    canvas3.drawRect(left, top, right, bottom, paint3);
                                } else {
                                    RectF rectF2 = new RectF(left, top, right, bottom);
                                    float corner = textItem.letterSpacing;
                                    canvas3.drawRoundRect(rectF2, corner, corner, paint3);
                                }
                            }
                            // gradientId holds the border colour and lineSpacing the border width,
                            // both stored by the border callbacks; a zero colour skips the solid
                            // border.
                            int borderColor = textItem.gradientId;
                            Paint createPaint2 = DrawHelper.createPaint(true);
                            createPaint2.setStyle(Paint.Style.STROKE);
                            if (borderColor != 0) {
                                createPaint2.setColor(borderColor);
                                createPaint2.setStrokeWidth(textItem.lineSpacing);
                                if (textItem.letterSpacing == 0.0f) {
                                    canvas3.drawRect(left, top, right, bottom, createPaint2);
                                } else {
                                    RectF rectF3 = new RectF(left, top, right, bottom);
                                    float corner = textItem.letterSpacing;
                                    canvas3.drawRoundRect(rectF3, corner, corner, createPaint2);
                                }
                            }
                            // A border gradient reuses the stroke paint with a shader spanning the
                            // box and draws the border again.
                            GradientStyle gradientStyle3 = textItem.strokeGradientItem;
                            if (gradientStyle3 != null && gradientStyle3.type != 0) {
                                gradientStyle3.setRectDrawInfo(left, top, (int) (right - left), (int) (bottom - top));
                                createPaint2.setShader(textItem.strokeGradientItem.getDrawGradientShader());
                                createPaint2.setStrokeWidth(textItem.lineSpacing);
                                if (textItem.letterSpacing == 0.0f) {
                                    canvas3.drawRect(left, top, right, bottom, createPaint2);
                                } else {
                                    RectF rectF4 = new RectF(left, top, right, bottom);
                                    float corner = textItem.letterSpacing;
                                    canvas3.drawRoundRect(rectF4, corner, corner, createPaint2);
                                }
                            }
                            // When a text outline colour is set, the text is first drawn with a
                            // copy of its paint in fill-and-stroke style so the outline sits under
                            // the normal text drawn afterwards.
                            if (textItem.strokeColor != 0) {
                                Paint paint4 = new Paint();
                                paint4.setTextSize(textItem.paint.getTextSize());
                                paint4.setTypeface(textItem.paint.getTypeface());
                                paint4.setFlags(textItem.paint.getFlags());
                                paint4.setAlpha(textItem.paint.getAlpha());
                                paint4.setStyle(Paint.Style.FILL_AND_STROKE);
                                DrawHelper.applyStrokeStyle(paint4, textItem.strokeColor, true, true);
                                paint4.setStrokeJoin(Paint.Join.ROUND);
                                // These three are checked with else-if, so only the first of skew,
                                // underline and strike-through that the text paint has is copied
                                // to the outline paint.
                                if (textItem.paint.getTextSkewX() != 0.0f) {
                                    paint4.setTextSkewX(textItem.paint.getTextSkewX());
                                } else if (textItem.paint.isUnderlineText()) {
                                    paint4.setUnderlineText(true);
                                } else if (textItem.paint.isStrikeThruText()) {
                                    paint4.setStrikeThruText(true);
                                }
                                // The outline alpha is set from textItem.alpha, overwriting the
                                // alpha copied from the text paint above.
                                paint4.setAlpha(textItem.alpha);
                                // skewX holds the outline size set by onChangeStrokeSize and is
                                // added to the paint's stroke width; bold text gets one more dp on
                                // top.
                                if (textItem.paint.isFakeBoldText()) {
                                    paint4.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX + ImageUtils.dpToPx(1));
                                } else {
                                    paint4.setStrokeWidth(textItem.paint.getStrokeWidth() + textItem.skewX);
                                }
                                canvas3.drawText(textItem.text, textItem.shadowX, textItem.shadowY, paint4);
                            }
                            // The text itself is drawn last, with its own paint, over any box,
                            // border and outline.
                            canvas3.drawText(textItem.text, textItem.shadowX, textItem.shadowY, textItem.paint);
                        }
                    }
                }
                canvas3.restoreToCount(saveLayer3);
                // Code 501 is the failure code this handler reports when there is no composed
                // bitmap.
                if (createBitmap3 == null) {
                    saveCallback.onSaveFail(501, "");
                } else {
                    // Writing the file runs on an io thread; PosterSaveConsumer receives the
                    // result on the main thread and calls saveCallback.
                    PosterSaveSubscriber posterSaveSubscriber = new PosterSaveSubscriber(layerPosterEditView, createBitmap3);
                    new ObservableCreate<>(posterSaveSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PosterSaveConsumer(layerPosterEditView, saveCallback));
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.btnLayerBackground)).setOnClickListener(new LayerPosterEditActionListener(16, this));
        ((RelativeLayout) findViewById(R.id.btnLayerColor)).setOnClickListener(new LayerPosterEditActionListener(17, this));
        ((RelativeLayout) findViewById(R.id.btnLayerRatio)).setOnClickListener(new LayerPosterEditActionListener(18, this));
        ((LinearLayout) findViewById(R.id.btnRatioCustom)).setOnClickListener(new LayerPosterEditActionListener(19, this));
        ((LinearLayout) findViewById(R.id.btnRatio1x1)).setOnClickListener(new LayerPosterEditActionListener(20, this));
        ((LinearLayout) findViewById(R.id.btnRatio4x5)).setOnClickListener(new LayerPosterEditActionListener(21, this));
        ((LinearLayout) findViewById(R.id.btnRatio2x1)).setOnClickListener(new LayerPosterEditActionListener(22, this));
        ((LinearLayout) findViewById(R.id.btnRatio9x16)).setOnClickListener(new LayerPosterEditActionListener(0, this));
        ((LinearLayout) findViewById(R.id.btnRatio16x9)).setOnClickListener(new LayerPosterEditActionListener(1, this));
        ((LinearLayout) findViewById(R.id.btnRatio3x4)).setOnClickListener(new LayerPosterEditActionListener(2, this));
        ((LinearLayout) findViewById(R.id.btnRatio4x3)).setOnClickListener(new LayerPosterEditActionListener(3, this));
        ((LinearLayout) findViewById(R.id.btnRatio2x3)).setOnClickListener(new LayerPosterEditActionListener(4, this));
        ((TextView) findViewById(R.id.tvCancelRatio)).setOnClickListener(new LayerPosterEditActionListener(5, this));
        ((TextView) findViewById(R.id.tvApplyRatio)).setOnClickListener(new LayerPosterEditActionListener(6, this));
        ((RelativeLayout) findViewById(R.id.btnLayerBlur)).setOnClickListener(new LayerPosterEditActionListener(7, this));
        ((RelativeLayout) findViewById(R.id.btnLayerSticker)).setOnClickListener(new LayerPosterEditActionListener(8, this));
        ((AppCompatSeekBar) findViewById(R.id.sbStickerAlpha)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Opacity slider for stickers: the value goes straight to the current sticker, if
                // any, and to the label beside the slider.
                StickerView stickerView = ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).currentStickerView;
                if (stickerView != null) {
                    stickerView.changeAlpha(i);
                }
                TextView textView = (TextView) LayerPosterEditActivity.this.findViewById(R.id.tvStickerOpacity);
                textView.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((RelativeLayout) findViewById(R.id.btnLayerImage)).setOnClickListener(new LayerPosterEditActionListener(10, this));
        ((LayerPosterEditView) findViewById(R.id.levPosterLayer)).setOnLayerEditListener(new LayerPosterEditView.LayerEditListener() {
            @Override
            public void onDoubleTapTextView(TextItem textItem, DrawTextView drawTextView) {
                // Double tapping a text layer loads its text into the editor and records the item
                // and view being edited, so the editor updates that layer instead of adding a new
                // one.
                DrawEditTextLayout drawEditTextLayout = (DrawEditTextLayout) LayerPosterEditActivity.this.findViewById(R.id.dlLayerTextContainer);
                drawEditTextLayout.editText.setText(textItem.text);
                drawEditTextLayout.isEditing = true;
                drawEditTextLayout.editingItem = textItem;
                drawEditTextLayout.editingView = drawTextView;
                LayerPosterEditActivity._access$showTextLayout(LayerPosterEditActivity.this, true);
            }

            // Undo and redo availability from the paint view is passed on to the brush panel so it
            // can update its buttons.
            @Override
            public void onHavePaintRedo(boolean z) {
                ((BrushConfigLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerBrushConfig)).onHaveRedo(z);
            }

            @Override
            public void onHavePaintUndo(boolean z) {
                ((BrushConfigLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerBrushConfig)).onHaveUndo(z);
            }

            @Override
            public void onImageBgLoaded(int width, int height) {
                // A wider-than-tall background image asks for landscape, anything else for
                // portrait; nothing happens when the orientation already matches.
                LayerPosterEditActivity.this.toggleOrientation(width > height ? 0 : 1);
            }

            @Override
            public void onPaintTouchUp() {
                ((BrushConfigLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerBrushConfig)).onPaintTouchUp();
            }

            @Override
            public void onRemoveTextView() {
                // Removing a text layer hides the save badge and closes the text settings bar.
                LayerPosterEditActivity.this.hideVipIcon();
                LayerPosterEditActivity.this.setTextSettingVisible(false);
            }

            @Override
            public void onStickerDelete() {
                // After a sticker is deleted, its adjust row is hidden and the footer is shown
                // again if it was hidden.
                RelativeLayout relativeLayout = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlAdjustSticker);
                if (relativeLayout.getVisibility() == 0) {
                    RelativeLayout relativeLayout2 = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlAdjustSticker);
                    relativeLayout2.setVisibility(View.GONE);
                }
                CardView cardView = (CardView) LayerPosterEditActivity.this.findViewById(R.id.cvLayerFooter);
                if (cardView.getVisibility() != 0) {
                    CardView cardView2 = (CardView) LayerPosterEditActivity.this.findViewById(R.id.cvLayerFooter);
                    cardView2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStickerEdit(int type) {
                // Edit requests are ignored while the ratio panel is open.
                if (LayerPosterEditActivity.this.isRatioOpen) {
                    return;
                }
                LayerPosterEditActivity.this.hideAllPanels();
                // Type 1 shows the photo row with filters and opacity; any other type shows the
                // sticker adjust row. In portrait the footer is hidden either way.
                if (type == 1) {
                    LinearLayout linearLayout = (LinearLayout) LayerPosterEditActivity.this.findViewById(R.id.llPhotoAdjust);
                    linearLayout.setVisibility(View.VISIBLE);
                    if (!LayerPosterEditActivity.this.isLandscape) {
                        CardView cardView = (CardView) LayerPosterEditActivity.this.findViewById(R.id.cvLayerFooter);
                        cardView.setVisibility(View.INVISIBLE);
                    }
                    RelativeLayout relativeLayout = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlAdjustSticker);
                    relativeLayout.setVisibility(View.GONE);
                    // The filter list and strength slider are built on first use in each layout;
                    // the flag is cleared by toggleOrientation.
                    if (!LayerPosterEditActivity.this.isFilterInited) {
                        LayerPosterEditActivity.this.isFilterInited = true;
                        FilterScrollLayout filterScrollLayout = (FilterScrollLayout) LayerPosterEditActivity.this.findViewById(R.id.lyLayerFilter);
                        FilterAdapter.FilterChangeListener filterChangeListener = LayerPosterEditActivity.this.filterListener;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(filterScrollLayout.getContext());
                        linearLayoutManager.setOrientation(0);
                        filterScrollLayout.setLayoutManager(linearLayoutManager);
                        filterScrollLayout.populateFilters(filterChangeListener);
                        filterScrollLayout.initialized = true;
                        ((AppCompatSeekBar) LayerPosterEditActivity.this.findViewById(R.id.sbFilterAdjust)).setOnSeekBarChangeListener(new FilterSeekBarListener(LayerPosterEditActivity.this));
                    }
                } else {
                    RelativeLayout relativeLayout2 = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlAdjustSticker);
                    relativeLayout2.setVisibility(View.VISIBLE);
                    if (!LayerPosterEditActivity.this.isLandscape) {
                        CardView cardView2 = (CardView) LayerPosterEditActivity.this.findViewById(R.id.cvLayerFooter);
                        cardView2.setVisibility(View.INVISIBLE);
                    }
                    LinearLayout linearLayout2 = (LinearLayout) LayerPosterEditActivity.this.findViewById(R.id.llPhotoAdjust);
                    linearLayout2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextViewTap() {
                // Tapping a text layer opens the text settings and takes the current sticker out
                // of edit mode, so only the text appears selected.
                if (!LayerPosterEditActivity.this.isTextSettingShown) {
                    LayerPosterEditActivity.this.setTextSettingVisible(true);
                }
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView.getCurrentStickerView() != null) {
                    LayerPosterEditView layerPosterEditView2 = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                    StickerView currentStickerView = layerPosterEditView2.getCurrentStickerView();
                    if (currentStickerView.getIsInEdit()) {
                        LayerPosterEditView layerPosterEditView3 = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                        layerPosterEditView3.getCurrentStickerView().setInEdit(false);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                // Any touch down on the canvas closes the open panels, except while the ratio
                // panel is open.
                LayerPosterEditActivity.this.hideAllPanels();
            }
        });
        ((StickerScrollLayout) findViewById(R.id.lyLayerSticker)).setListener(new StickerScrollLayout.Listener() {
            @Override
            public void onAddSticker(Bitmap bitmap) {
                ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).addSticker(bitmap, 0);
                // Adding a sticker closes the sticker panel.
                LayerPosterEditActivity.this.toggleStickerPanel();
            }

            @Override
            public void onClickAddStickerResource() {
                LayerPosterEditActivity layerPosterEditActivity = LayerPosterEditActivity.this;
                // Opens the shop with type 601; on RESULT_OK, onActivityResult refreshes the
                // sticker list.
                ShopActivity.startTypeResult(layerPosterEditActivity, 601, layerPosterEditActivity.requestSticker);
            }

            @Override
            public void onDeleteSticker(String str) {
                LayerPosterEditActivity layerPosterEditActivity = LayerPosterEditActivity.this;
                // Deletion waits for confirmation; DeleteStickerCallback receives the activity and
                // the sticker string.
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
                builder.context = layerPosterEditActivity;
                builder.listener = new DeleteStickerCallback(layerPosterEditActivity, str);
                builder.buildDeleteDialog();
                builder.show();
            }

            @Override
            public void onGotoVip(StickerPackageInfo stickerPackageInfo) {
                // The purchase source is "Layer_Sticker_Goto_Vip_" followed by the package name,
                // or the bare prefix when no package is given.
                String str;
                if (stickerPackageInfo != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Layer_Sticker_Goto_Vip_");
                    sb.append(stickerPackageInfo.getName());
                    str = sb.toString();
                } else {
                    str = "Layer_Sticker_Goto_Vip_";
                }
                LayerPosterEditActivity._access$showPurchaseDialog(LayerPosterEditActivity.this, str, new PurchaseSuccessListener());
            }

            @Override
            public void onSelectPhoto() {
                LayerPosterEditActivity layerPosterEditActivity = LayerPosterEditActivity.this;
                // Picks a gallery photo under requestVip; the result is turned into a new layer in
                // onActivityResult, and the sticker panel is closed meanwhile.
                GallerySelectActivity.start(layerPosterEditActivity, 1007, layerPosterEditActivity.requestVip);
                LayerPosterEditActivity.this.toggleStickerPanel();
            }
        });
        ((RelativeLayout) findViewById(R.id.btnLayerPhotoFilter)).setOnClickListener(new LayerPosterEditActionListener(11, this));
        ((RelativeLayout) findViewById(R.id.btnLayerPhotoAlpha)).setOnClickListener(new LayerPosterEditActionListener(12, this));
        ((AppCompatSeekBar) findViewById(R.id.sbPhotoAlpha)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Opacity slider for photo layers, with the same effect on the current sticker as
                // the sticker slider above.
                StickerView stickerView = ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).currentStickerView;
                if (stickerView != null) {
                    stickerView.changeAlpha(i);
                }
                TextView textView = (TextView) LayerPosterEditActivity.this.findViewById(R.id.tvPhotoOpacity);
                textView.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((RelativeLayout) findViewById(R.id.btnLayerBrush)).setOnClickListener(new LayerPosterEditActionListener(13, this));
        ((RelativeLayout) findViewById(R.id.btnLayerText)).setOnClickListener(new LayerPosterEditActionListener(14, this));
        // Text editor callbacks: a new text becomes a layer, an edited one is refreshed, and
        // closing the editor restores the surrounding views.
        DrawEditTextLayout drawEditTextLayout = (DrawEditTextLayout) findViewById(R.id.dlLayerTextContainer);
        drawEditTextLayout.listener = new DrawEditTextLayout.TextEditListener() {
            @Override
            public void onAddTextData(TextItem textItem) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = new DrawTextView(layerPosterEditView.getContext(), textItem, layerPosterEditView.bgView.getShowBgWidth(), layerPosterEditView.bgView.getShowBgHeight());
                // The layer id is the current time in milliseconds as a string, used both as the
                // view's layer id and as the LayerItem name.
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(System.currentTimeMillis());
                String layerId = sb.toString();
                drawTextView.setLayerId(layerId);
                // PosterTextListener receives the edit view and the item, linking changes on the
                // view back to this layer.
                drawTextView.setOnDrawTextChangeListener(new PosterTextListener(layerPosterEditView, textItem));
                drawTextView.setEditSelected(true);
                layerPosterEditView.setCurrentTextView(drawTextView);
                LayerItem layerItem = new LayerItem();
                layerItem.name = layerId;
                // Id 2 marks a text layer for the save loop. Adding to layers fixes its stacking
                // order on save; adding to ornamentContainer puts it on screen.
                layerItem.id = 2;
                layerItem.textView = drawTextView;
                layerItem.layer = textItem;
                layerPosterEditView.layers.add(layerItem);
                layerPosterEditView.ornamentContainer.addView(drawTextView);
                // A new text opens the settings bar so it can be styled at once.
                LayerPosterEditActivity.this.setTextSettingVisible(true);
            }

            @Override
            public void onHidden() {
                LayerPosterEditActivity._access$showTextLayout(LayerPosterEditActivity.this, false);
            }

            @Override
            public void onUpdateTextData(TextItem textItem, DrawTextView drawTextView) {
                // Editing existing text keeps its view selected, redraws it and makes it current
                // before showing the settings bar.
                if (drawTextView != null) {
                    drawTextView.setEditSelected(true);
                }
                if (drawTextView != null) {
                    drawTextView.postInvalidate();
                }
                ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setCurrentTextView(drawTextView);
                LayerPosterEditActivity.this.setTextSettingVisible(true);
            }
        };
        // Keyboard visibility changes are passed to DrawTextCallback, built around the text editor
        // layout.
        new KeyboardVisibilityListener(this).listener = new DrawTextCallback(drawEditTextLayout);
        ((TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting)).setOnTextSettingListener(new TextSettingHorizontalLayout.TextSettingListener() {
            // Text settings callbacks. Each changes the TextItem of the current text view, sets it
            // back and redraws the view; with no current text view they do nothing.
            @Override
            public void onAddTextFont() {
                LayerPosterEditActivity layerPosterEditActivity = LayerPosterEditActivity.this;
                // Opens the shop with type 603; on RESULT_OK the font list reloads.
                ShopActivity.startTypeResult(layerPosterEditActivity, 603, layerPosterEditActivity.requestTextFont);
            }

            // Text box colour: stored in shadowColor, and clears any box gradient so the solid
            // colour applies.
            @Override
            public void onChangeBgColor(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.shadowColor = i;
                    textData.shadowGradientItem = null;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangeBgCorner(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.letterSpacing = f;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // Text box gradient: clears shadowColor so only the gradient applies.
            @Override
            public void onChangeBgGradient(GradientStyle gradientStyle) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.shadowColor = 0;
                    textData.shadowGradientItem = gradientStyle;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // Horizontal box padding is stored in shadowRadius and vertical padding in
            // strokeWidth; the save pass reads both back to size the box.
            @Override
            public void onChangeBgHorizontalPadding(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.shadowRadius = f;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangeBgVerticalPadding(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.strokeWidth = f;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // Border colour is stored in gradientId and clears the border gradient; border
            // gradient does the reverse. Both also hide the save badge.
            @Override
            public void onChangeBorderColor(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.gradientId = i;
                    textData.strokeGradientItem = null;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
                LayerPosterEditActivity.this.hideVipIcon();
            }

            @Override
            public void onChangeBorderGradient(GradientStyle gradientStyle) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.gradientId = 0;
                    textData.strokeGradientItem = gradientStyle;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
                LayerPosterEditActivity.this.hideVipIcon();
            }

            // Border width is stored in lineSpacing.
            @Override
            public void onChangeBorderSize(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.lineSpacing = f;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangeColor(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.paint.setColor(i);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangeFont(LabeledItem labeledItem) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setTextFont(labeledItem);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // Sets the gradient item used for the text fill; the solid colour stays on the paint.
            @Override
            public void onChangeGradient(GradientStyle gradientStyle) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.gradientItem = gradientStyle;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangePaintBitmap(Bitmap bitmap) {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setTextBitmap(bitmap);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // Shadow colour is kept in shadowLevel and the radius in padding. Each setter
            // re-applies setShadowLayer with both values, so changing one keeps the other.
            // Example: radius 8 then colour set gives setShadowLayer(8, 0, 0, colour).
            @Override
            public void onChangeShadowColor(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.shadowLevel = i;
                    textData.paint.setShadowLayer(textData.padding, 0.0f, 0.0f, i);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onChangeShadowRadius(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.padding = f;
                    textData.paint.setShadowLayer(f, 0.0f, 0.0f, textData.shadowLevel);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // strokeColor turns on the outline drawn under the text on save; zero turns it off.
            @Override
            public void onChangeStrokeColor(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.strokeColor = i;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // The outline size is stored in skewX and added to the paint's stroke width when the
            // outline is drawn.
            @Override
            public void onChangeStrokeSize(float f) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.skewX = f;
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // The alpha is kept on the item as well, since the save pass sets the outline paint's
            // alpha from textItem.alpha.
            @Override
            public void onChangeTextAlpha(int i) {
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                DrawTextView drawTextView = layerPosterEditView.getCurrentTextView();
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.alpha = i;
                    Paint paint = textData.paint;
                    if (paint != null) {
                        paint.setAlpha(i);
                    }
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            // The formatting callbacks below leave the change to TextItem's own setters and then
            // redraw.
            @Override
            public void onChangeTextSize(int i) {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setTextSize(i);
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onTextFormatBold() {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setFormatBold();
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onTextFormatDeleteLine() {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setFormatDeleteline();
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onTextFormatItalic() {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setFormatItalic();
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onTextFormatRegular() {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setFormatRegular();
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }

            @Override
            public void onTextFormatUnderline() {
                DrawTextView drawTextView;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                if (layerPosterEditView != null) {
                    drawTextView = layerPosterEditView.getCurrentTextView();
                } else {
                    drawTextView = null;
                }
                if (drawTextView != null) {
                    TextItem textData = drawTextView.getTextData();
                    textData.setFormatUnderline();
                    drawTextView.setTextData(textData);
                    drawTextView.postInvalidate();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.btnLayerWrite)).setOnClickListener(new LayerPosterEditActionListener(15, this));
    }

    /**
     * Re-initialises the layer view with bgItem and shows only the footer buttons that fit its
     * kind. It does nothing while bgItem is null.
     */
    public final void refreshLayerButtons() {
        if (this.bgItem == null) {
            return;
        }
        ((LayerPosterEditView) findViewById(R.id.levPosterLayer)).initLayer(this.bgItem);
        SavedItem savedItem = this.bgItem;
        // Ratio is offered for locked order-1 backgrounds and for order 2 and 3.
        if (savedItem != null && savedItem.order == 1 && (savedItem != null ? savedItem.locked : false) || savedItem != null && savedItem.order == 2 || savedItem != null && savedItem.order == 3) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.btnLayerRatio);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.btnLayerRatio);
            relativeLayout2.setVisibility(View.GONE);
        }
        SavedItem savedItem2 = this.bgItem;
        // Blur is offered only for a locked order-1 background, the same case the blur listener
        // acts on.
        if (savedItem2 != null && savedItem2.order == 1 && (savedItem2 != null ? savedItem2.locked : false)) {
            RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.btnLayerBlur);
            relativeLayout3.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relativeLayout4 = (RelativeLayout) findViewById(R.id.btnLayerBlur);
            relativeLayout4.setVisibility(View.GONE);
        }
        SavedItem savedItem3 = this.bgItem;
        // Colour is offered for order 2 and 3.
        if (savedItem3 != null && savedItem3.order == 2 || savedItem3 != null && savedItem3.order == 3) {
            RelativeLayout relativeLayout5 = (RelativeLayout) findViewById(R.id.btnLayerColor);
            relativeLayout5.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relativeLayout6 = (RelativeLayout) findViewById(R.id.btnLayerColor);
            relativeLayout6.setVisibility(View.GONE);
        }
        hideVipIcon();
    }

    /**
     * Shows or hides the text settings bar, keeping isTextSettingShown in step and hiding the
     * footer in portrait while the bar is up.
     */
    public final void setTextSettingVisible(boolean visible) {
        if (visible) {
            this.isTextSettingShown = true;
            if (!this.isLandscape) {
                CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
                cardView.setVisibility(View.INVISIBLE);
            }
            // Slide the text settings in from the bottom
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            // The bar slides in over 500 ms; it is made visible before the animation starts.
            translateAnimation.setDuration(500L);
            TextSettingHorizontalLayout textSettingHorizontalLayout = (TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting);
            textSettingHorizontalLayout.setVisibility(View.VISIBLE);
            ((TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting)).startAnimation(translateAnimation);
            ((TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting)).setVip(true);
        } else {
            // Hiding also collapses the detail area, closes the open sub-panel and sets
            // currentMenu to 0, so the next opening starts from the top menu.
            this.isTextSettingShown = false;
            TextSettingHorizontalLayout textSettingHorizontalLayout = (TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting);
            textSettingHorizontalLayout.setVisibility(View.GONE);
            if (!this.isLandscape) {
                CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
                cardView.setVisibility(View.VISIBLE);
            }
            TextSettingHorizontalLayout textSettingHorizontalLayout2 = (TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting);
            textSettingHorizontalLayout2.menuDetail.setVisibility(View.GONE);
            textSettingHorizontalLayout2.hideCurrentPanel();
            textSettingHorizontalLayout2.currentMenu = 0;
        }
        // The current text view's selection outline follows the bar's visibility.
        LayerPosterEditView layerPosterEditView = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
        if (layerPosterEditView.getCurrentTextView() != null) {
            LayerPosterEditView layerPosterEditView2 = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
            layerPosterEditView2.getCurrentTextView().setEditSelected(visible);
        }
    }

    /**
     * Hides the VIP badge on the save button; called after any change the code checks for VIP use.
     */
    public final void hideVipIcon() {
        ImageView imageView = (ImageView) findViewById(R.id.ivSaveLayerNeedVip);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Closing just hides the blur row. Opening first closes any other panel through hideSubMenus
     * and attaches a new slider listener each time.
     */
    public final void toggleBlurPanel() {
        if (this.isBlurOpen) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llFooterBur);
            linearLayout.setVisibility(View.GONE);
            this.isBlurOpen = false;
            return;
        }
        hideSubMenus();
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llFooterBur);
        linearLayout2.setVisibility(View.VISIBLE);
        ((AppCompatSeekBar) findViewById(R.id.sbBlur)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Blur runs once per gesture, when the finger lifts, not on every progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) LayerPosterEditActivity.this.findViewById(R.id.sbBlur);
                // Blur radius is clamped to 0..25
                float progress = appCompatSeekBar.getProgress() / 4.0f;
                // The radius is progress divided by 4, clamped to 0..25 and truncated. Example:
                // progress 62 gives 15.5, so radius 15; progress 120 gives 30, clamped to 25.
                if (progress > 25.0f) {
                    progress = 25.0f;
                }
                float radius = progress < 0.0f ? 0.0f : progress;
                LayerPosterEditView layerPosterEditView = (LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer);
                int blurRadius = (int) radius;
                LayerPosterBgView layerPosterBgView = layerPosterEditView.bgView;
                SavedItem savedItem = layerPosterBgView.bgData;
                // Only a locked order-1 background is blurred; PosterBgShaderLoader works on an io
                // thread and PosterBgInvalidator redraws the background view on the main thread.
                if (savedItem != null && savedItem.order == 1 && savedItem.locked) {
                    PosterBgShaderLoader bgBlurLoader = new PosterBgShaderLoader(layerPosterBgView, blurRadius);
                    new ObservableCreate<>(bgBlurLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PosterBgInvalidator(layerPosterBgView));
                }
            }
        });
        this.isBlurOpen = true;
    }

    /**
     * Opens or closes the brush panel and switches the layer view between painting and moving
     * layers.
     */
    public final void toggleBrushPanel() {
        if (!this.isBrushOpen) {
            ((BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig)).showPaintPanel();
            BrushConfigLayout brushConfigLayout = (BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig);
            LayerPosterEditView layerPosterEditView = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
            // Opening configures the panel against the current layer height and sets the paint
            // size to the panel's current brush size before the listener is attached.
            brushConfigLayout.setBitmapHeight(layerPosterEditView.getLayerShowHeight());
            LayerPosterEditView levPosterLayer = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
            BrushConfigLayout lyLayerBrushConfig = (BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig);
            levPosterLayer.setPaintSize(lyLayerBrushConfig.getCurrentBrushSize());
            ((BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig)).setOnBrushConfigChangeListener(new BrushConfigLayout.BrushConfigListener() {
                // Apply and cancel both just toggle the panel; neither touches the strokes already
                // drawn.
                @Override
                public void onApplyPaint() {
                    LayerPosterEditActivity.this.toggleBrushPanel();
                }

                @Override
                public void onCancelPaint() {
                    LayerPosterEditActivity.this.toggleBrushPanel();
                }

                @Override
                public void onChangeBrushType(int i) {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setBrushType(i);
                }

                @Override
                public void onChangeImageType(int i) {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setImageType(i);
                }

                @Override
                public void onChangeLineType(int i) {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setLineType(i);
                }

                @Override
                public void onColorChanged(int i) {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setPaintColor(i);
                }

                // The brush size preview is shown while the size slider is dragged and hidden when
                // dragging ends.
                @Override
                public void onEndChange() {
                    RelativeLayout relativeLayout = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlLayerBrushSizeShow);
                    relativeLayout.setVisibility(View.GONE);
                }

                @Override
                public void onRedo() {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).paintView.redo();
                }

                @Override
                public void onSizeChanged(int i) {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).setPaintSize(i);
                    // The preview square is 10 pixels larger than the brush size on each side
                    // length, so size 30 gives a 40 by 40 view.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i + 10, i + 10);
                    layoutParams.addRule(13);
                    View viewLayerBrushSize = LayerPosterEditActivity.this.findViewById(R.id.viewLayerBrushSize);
                    viewLayerBrushSize.setLayoutParams(layoutParams);
                }

                @Override
                public void onStartChange() {
                    RelativeLayout relativeLayout = (RelativeLayout) LayerPosterEditActivity.this.findViewById(R.id.rlLayerBrushSizeShow);
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onUndo() {
                    ((LayerPosterEditView) LayerPosterEditActivity.this.findViewById(R.id.levPosterLayer)).paintView.undo();
                }
            });
            BrushConfigLayout brushConfigLayout2 = (BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig);
            brushConfigLayout2.setVisibility(View.VISIBLE);
            if (!this.isLandscape) {
                CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
                cardView.setVisibility(View.INVISIBLE);
            }
        } else {
            BrushConfigLayout brushConfigLayout3 = (BrushConfigLayout) findViewById(R.id.lyLayerBrushConfig);
            brushConfigLayout3.setVisibility(View.GONE);
            if (!this.isLandscape) {
                CardView cardView2 = (CardView) findViewById(R.id.cvLayerFooter);
                cardView2.setVisibility(View.VISIBLE);
            }
        }
        // The flag flips after the views change, so the branch below sees the new state.
        this.isBrushOpen = !this.isBrushOpen;
        LayerPosterEditView layerPosterEditView2 = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
        if (this.isBrushOpen) {
            // While painting, strokes are limited to the background clip rectangle, the layer
            // container is hidden and the paint view takes the touches.
            layerPosterEditView2.paintView.setContainerRect(layerPosterEditView2.bgView.getRectClip());
            layerPosterEditView2.paintView.setVisibility(View.VISIBLE);
            layerPosterEditView2.ornamentContainer.setVisibility(View.GONE);
            layerPosterEditView2.paintView.touchEnabled = true;
        } else {
            // On closing, the paint view stays visible only if it holds strokes, so drawn strokes
            // remain on screen while layers are edited.
            if (layerPosterEditView2.paintView.getBrushCount() <= 0) {
                layerPosterEditView2.paintView.setVisibility(View.GONE);
            }
            layerPosterEditView2.ornamentContainer.setVisibility(View.VISIBLE);
            layerPosterEditView2.paintView.touchEnabled = false;
        }
    }

    /**
     * Opens or closes the background colour panel. Unlike blur and ratio, opening does not call
     * hideSubMenus.
     */
    public final void toggleColorPanel() {
        int gradientColumns = 8;
        // Closing shows the footer again in either orientation.
        if (this.isColorOpen) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lyLayerColorSelect);
            linearLayout.setVisibility(View.GONE);
            CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
            cardView.setVisibility(View.VISIBLE);
            this.isColorOpen = false;
            return;
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.lyLayerColorSelect);
        linearLayout2.setVisibility(View.VISIBLE);
        // The two pages, solid colours and gradients, are built once per layout; both send picks
        // to one LayerPosterColorListener.
        if (!this.isColorInited) {
            ImageView ivGradientVip = (ImageView) findViewById(R.id.ivGradientVip);
            ivGradientVip.setVisibility(View.GONE);
            boolean landscape = this.isLandscape;
            LayerPosterColorListener colorListener = new LayerPosterColorListener(this);
            // The solid colour grid has 14 columns in landscape and 9 in portrait.
            int colorColumns = landscape ? 14 : 9;
            RecyclerView recyclerView = new RecyclerView(this, null);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, colorColumns);
            gridLayoutManager.setOrientation(1);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Each entry becomes one swatch in ColorPickerAdapter, in array order.
            String[] allColor = {"#FFFFFF", "#000000", "#BBBBBB", "#4E4E4E", "#212121", "#F8D8CF", "#EEAEA0", "#DB6564",
                    "#EA3223", "#BB4047", "#FDF2CE", "#F9E483", "#E9B168", "#EC854D", "#DB4D29", "#FCF1F1",
                    "#FAE2E4", "#F2A8B9", "#ED719E", "#E74478", "#E4D6E6", "#AF6BAB", "#99448A", "#5D2987",
                    "#A5D1F5", "#8AADE5", "#3761A4", "#163084", "#161E7D", "#B3E5F4", "#95E1FB", "#4EAECC",
                    "#3C8ABB", "#1C447A", "#E1EDE9", "#B8CFC5", "#67AD9D", "#43867C", "#2E644F", "#D6E4AC",
                    "#B1CC8E", "#A5AE4D", "#718139", "#718039", "#405F36", "#E2D9C3", "#CDC5C2", "#D3C398",
                    "#6C4833", "#3C312A", "#A7A7A7", "#905754", "#DFD6D7", "#CAC0D2", "#A07E80", "#D4D3CF",
                    "#787283", "#695155", "#666563", "#EEE5F9", "#E9D1D5", "#DDCDD1", "#C4C9DD", "#929493",
                    "#7F7D60", "#E2E4E1", "#8896A3", "#ECECEC", "#99A38E", "#BEC0BF", "#B9C4B4", "#A1A7B8",
                    "#FEFAF7", "#7F8872", "#EE7869", "#EB4875", "#F2A566", "#5AA1D2", "#7587EA", "#6FD785",
                    "#EBC6CD", "#4599E8", "#3377A2", "#9E86ED", "#79E0D2", "#ECC251", "#E3562B", "#5FCE93",
                    "#E75650", "#44497E", "#691564", "#7B9B47", "#CBE185", "#102C3A", "#F6C443", "#841E3F",
                    "#EC6342"};
            ColorPickHandler colorPickHandler = new ColorPickHandler(colorListener);
            RecyclerView.Adapter colorPickerAdapter = new ColorPickerAdapter(this, allColor, colorPickHandler);
            recyclerView.setAdapter(colorPickerAdapter);
            colorPickerAdapter.notifyDataSetChanged();
            // Gradients use 8 columns over the screen width less 120 dp in landscape, or 6 columns
            // over the full width in portrait; the width is passed to GradientPicker.
            int pickerWidth = ImageUtils.getScreenWidth();
            if (landscape) {
                pickerWidth = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(120);
            } else {
                gradientColumns = 6;
            }
            RecyclerView recyclerView2 = new RecyclerView(this, null);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, gradientColumns);
            gridLayoutManager2.setOrientation(1);
            recyclerView2.setLayoutManager(gridLayoutManager2);
            GradientPickHandler gradientPickHandler = new GradientPickHandler(colorListener);
            RecyclerView.Adapter gradientPickerAdapter = new GradientPicker(this, gradientPickHandler, gradientColumns, pickerWidth);
            recyclerView2.setAdapter(gradientPickerAdapter);
            gradientPickerAdapter.notifyDataSetChanged();
            ArrayList<View> pages = new ArrayList<>();
            pages.add(recyclerView);
            pages.add(recyclerView2);
            // The colour grid is page 0 and the gradient grid page 1; swiping between them is
            // enabled.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pages);
            ((ScrollViewPager) findViewById(R.id.vpLayerColor)).setCanScrool(true);
            ScrollViewPager vpLayerColor = (ScrollViewPager) findViewById(R.id.vpLayerColor);
            vpLayerColor.setAdapter(viewPagerAdapter);
            ((ScrollViewPager) findViewById(R.id.vpLayerColor)).addOnPageChangeListener(new LayerPosterPageListener(this));
            this.isColorInited = true;
        }
        if (!this.isLandscape) {
            CardView cardView2 = (CardView) findViewById(R.id.cvLayerFooter);
            cardView2.setVisibility(View.INVISIBLE);
        }
        this.isColorOpen = true;
    }

    /**
     * Opens or closes the ratio panel. Opening closes other panels and records bgItem's offsets so
     * hideSubMenus can restore them.
     */
    public final void toggleRatioPanel() {
        if (this.isRatioOpen) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llBottomRatio);
            linearLayout.setVisibility(View.GONE);
            CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
            cardView.setVisibility(View.VISIBLE);
            this.isRatioOpen = false;
            return;
        }
        hideSubMenus();
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llBottomRatio);
        linearLayout2.setVisibility(View.VISIBLE);
        if (!this.isLandscape) {
            CardView cardView2 = (CardView) findViewById(R.id.cvLayerFooter);
            cardView2.setVisibility(View.INVISIBLE);
        }
        SavedItem savedItem = this.bgItem;
        // With no background the snapshot is 0 and 0, which hideSubMenus later reads as portrait.
        this.savedOffsetX = savedItem != null ? savedItem.offsetX : 0;
        this.savedOffsetY = savedItem != null ? savedItem.offsetY : 0;
        this.isRatioOpen = true;
    }

    /**
     * Opens or closes the sticker panel. Closing first lets the panel close its own content.
     */
    public final void toggleStickerPanel() {
        if (this.isStickerOpen) {
            ((StickerScrollLayout) findViewById(R.id.lyLayerSticker)).closeStickerPanel();
            StickerScrollLayout stickerScrollLayout = (StickerScrollLayout) findViewById(R.id.lyLayerSticker);
            stickerScrollLayout.setVisibility(View.GONE);
            this.isStickerOpen = false;
            return;
        }
        StickerScrollLayout stickerScrollLayout2 = (StickerScrollLayout) findViewById(R.id.lyLayerSticker);
        stickerScrollLayout2.setVisibility(View.VISIBLE);
        if (!this.isStickerInited) {
            // In landscape the panel is narrowed to the screen width less 112 dp, and that width
            // is also given to the panel as its content width before the stickers load.
            if (this.isLandscape) {
                StickerScrollLayout lyLayerSticker = (StickerScrollLayout) findViewById(R.id.lyLayerSticker);
                lyLayerSticker.contentWidth = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(112);
                lyLayerSticker.contentHeight = 8;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageUtils.getScreenWidth() - ImageUtils.dpToPx(112), -2);
                layoutParams.addRule(14);
                layoutParams.addRule(12);
                StickerScrollLayout lyLayerSticker2 = (StickerScrollLayout) findViewById(R.id.lyLayerSticker);
                lyLayerSticker2.setLayoutParams(layoutParams);
            }
            ((StickerScrollLayout) findViewById(R.id.lyLayerSticker)).initStickers();
            // The stickers are loaded once per layout; toggleOrientation clears the flag.
            this.isStickerInited = true;
        }
        this.isStickerOpen = true;
    }

    /**
     * Handles results of the screens this editor opens, matched by request code. Work that loads
     * or copies bitmaps is done on an io thread and applied to the editor by a consumer on the
     * main thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String path = null;
        Bundle bundle = null;
        // isUri defaults to false when the result carries no flag.
        boolean isUri = false;
        // Results are used only with RESULT_OK. An empty or missing photo path is
        // ignored.
        if (requestCode == this.requestGallery) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    path = intent.getStringExtra("extra_photo_path");
                }
                if (intent != null) {
                    isUri = intent.getBooleanExtra("extra_photo_is_uri", false);
                }
                // A gallery photo is loaded by BitmapLoader5 from the path or URI and passed to
                // LayerPosterBitmapConsumer.
                if (!TextUtils.isEmpty(path)) {
                    BitmapLoader5 bitmapLoader = new BitmapLoader5(isUri, path);
                    new ObservableCreate<>(bitmapLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LayerPosterBitmapConsumer(this));
                }
            }
        } else if (requestCode == this.requestAddImage) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (intent != null) {
                bundle = intent.getExtras();
            }
            if (bundle != null) {
                // A new background replaces bgItem and refreshes the footer buttons; an order-2
                // background opens the colour panel, as in onCreate.
                Object obj = bundle.get("result_bg_bean");
                if (obj != null) {
                    this.bgItem = (SavedItem) obj;
                    refreshLayerButtons();
                    SavedItem savedItem = this.bgItem;
                    if (savedItem != null && savedItem.order == 2) {
                        toggleColorPanel();
                    }
                }
            }
        } else if (requestCode == this.requestSticker) {
            // New stickers from the shop appear after the list refreshes.
            if (resultCode == RESULT_OK) {
                ((StickerScrollLayout) findViewById(R.id.lyLayerSticker)).refreshStickers();
            }
        } else if (requestCode == this.requestVip) {
            if (resultCode == RESULT_OK) {
                String str;
                if (intent != null) {
                    str = intent.getStringExtra("extra_photo_path");
                } else {
                    str = null;
                }
                if (intent != null) {
                    isUri = intent.getBooleanExtra("extra_photo_is_uri", false);
                }
                // The picked photo is turned into a bitmap by StickerSaveSubscriber and then added
                // through PosterLayerBitmapConsumer.
                if (!TextUtils.isEmpty(str)) {
                    StickerSaveSubscriber stickerSaveSubscriber = new StickerSaveSubscriber(this, str, isUri);
                    new ObservableCreate<>(stickerSaveSubscriber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PosterLayerBitmapConsumer(this));
                }
            }
        } else if (requestCode == this.requestStickerRefresh) {
            if (resultCode == RESULT_OK) {
                // After unlocking, the unlock dialog is dismissed and the sticker panel updates
                // its status.
                Dialog unlockDialog = this.frameUnlockDialog;
                if (unlockDialog != null) {
                    unlockDialog.dismiss();
                }
                ((StickerScrollLayout) findViewById(R.id.lyLayerSticker)).updateStickerStatus();
            }
        } else if (requestCode == this.requestTextFont) {
            if (resultCode == RESULT_OK) {
                TextSettingHorizontalLayout textSettingHorizontalLayout = (TextSettingHorizontalLayout) findViewById(R.id.llBottomTextSetting);
                // Clearing fontsInited makes loadFonts build the font list again, including fonts
                // just added.
                textSettingHorizontalLayout.fontsInited = false;
                textSettingHorizontalLayout.loadFonts();
            }
        } else if (requestCode == this.requestCachedBitmap) {
            if (resultCode == RESULT_OK) {
                // The bitmap shared through AppApplication is used only if present and not
                // recycled; CachedBitmapCopier copies it on an io thread.
                Bitmap cachedBitmap = AppApplication.cachedBitmap;
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    CachedBitmapCopier copier = CachedBitmapCopier.INSTANCE;
                    new ObservableCreate<>(copier).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PosterBitmapConsumer(this));
                }
            }
        } else if (requestCode == this.requestVipSave && resultCode == RESULT_OK) {
            hideVipIcon();
        }
    }

    /**
     * The layout is inflated again for the new orientation, so listeners must be rebuilt. The
     * layer view with its stickers, texts and strokes takes the place of the freshly inflated one.
     * An open ratio panel is shown again, with the footer visible in landscape and hidden in
     * portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The layer view keeps every sticker, text and stroke, so it is detached from its old
        // parent before setContentView drops that hierarchy; Android refuses to add a view that
        // still has a parent.
        LayerPosterEditView layerView = (LayerPosterEditView) findViewById(R.id.levPosterLayer);
        ((ViewGroup) layerView.getParent()).removeView(layerView);
        if (this.isLandscape) {
            setContentView(R.layout.activity_layer_poster_land);
            if (this.isRatioOpen) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llBottomRatio);
                linearLayout.setVisibility(View.VISIBLE);
                CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
                cardView.setVisibility(View.VISIBLE);
            }
        } else {
            setContentView(R.layout.activity_layer_poster);
            if (this.isRatioOpen) {
                LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llBottomRatio);
                linearLayout2.setVisibility(View.VISIBLE);
                CardView cardView2 = (CardView) findViewById(R.id.cvLayerFooter);
                cardView2.setVisibility(View.INVISIBLE);
            }
        }
        // The fresh layer view from the new layout marks the slot; the kept view takes its index
        // and layout params, so it sits where the new layout expects it.
        View freshView = findViewById(R.id.levPosterLayer);
        ViewGroup parent = (ViewGroup) freshView.getParent();
        int index = parent.indexOfChild(freshView);
        parent.removeViewAt(index);
        parent.addView(layerView, index, freshView.getLayoutParams());
        // Listeners must be wired after the swap so callbacks reach the kept layer view;
        // refreshLayerButtons then re-initialises it with bgItem.
        setupListeners();
        refreshLayerButtons();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The portrait layout is inflated first; isLandscape starts false, matching it.
        setContentView(R.layout.activity_layer_poster);
        transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));
        // Listeners are wired before bgItem is read, so refreshLayerButtons finds them in place.
        setupListeners();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The background comes from start; without it bgItem stays null and
            // refreshLayerButtons does nothing.
            Object obj = extras.get("extra_layer_bg");
            if (obj != null) {
                this.bgItem = (SavedItem) obj;
            }
        }
        refreshLayerButtons();
        SavedItem savedItem = this.bgItem;
        // An order-2 background opens the colour panel straight away.
        if (savedItem != null && savedItem.order == 2) {
            toggleColorPanel();
        }
        // Announces on the EventBus that this editor has opened.
        EventBus.getDefault().post(new EditorOpenedEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions during teardown are swallowed.
        try {
            // An open custom size dialog is dismissed and the reference dropped.
            Dialog dialog = this.customSizeDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = this.customSizeDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                this.customSizeDialog = null;
            }
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            // The sticker panel is found through viewCache, with findViewById as fallback, and
            // marked refreshPending.
            View view = (View) this.viewCache.get(R.id.lyLayerSticker);
            if (view == null) {
                view = findViewById(R.id.lyLayerSticker);
                this.viewCache.put(R.id.lyLayerSticker, view);
            }
            ((StickerScrollLayout) view).refreshPending = true;
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back first closes the top open panel; only with no panel open does the exit check run.
        if (keyCode == 4) {
            if (hideSubMenus()) {
                return true;
            }
            // Require a second back press within 3 seconds to exit
            long currentTimeMillis = System.currentTimeMillis();
            // A press 3000 ms or more after the last one shows the hint and stores its time; a
            // press sooner falls through to the default handling. Example: presses at 10 000 and
            // 11 500 ms exit on the second.
            if (currentTimeMillis - this.lastBackTime >= 3000) {
                this.lastBackTime = currentTimeMillis;
                ImageUtils.show(R.string.clickAgainExit);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Closes the blur, sticker, colour and text settings panels, hides the photo and sticker
     * adjust rows and shows the footer. The brush panel is left as it is.
     */
    public final void hideAllPanels() {
        // The ratio panel blocks this, so taps on the canvas do not dismiss a ratio choice in
        // progress.
        if (this.isRatioOpen) {
            return;
        }
        if (this.isBlurOpen) {
            toggleBlurPanel();
        }
        if (this.isStickerOpen) {
            toggleStickerPanel();
        }
        if (this.isColorOpen) {
            toggleColorPanel();
        }
        if (this.isTextSettingShown) {
            setTextSettingVisible(false);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llPhotoAdjust);
        if (linearLayout.getVisibility() == 0) {
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llPhotoAdjust);
            linearLayout2.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rlAdjustSticker);
        if (relativeLayout.getVisibility() == 0) {
            RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.rlAdjustSticker);
            relativeLayout2.setVisibility(View.GONE);
        }
        // The footer is made visible only when it is not already visible.
        CardView cardView = (CardView) findViewById(R.id.cvLayerFooter);
        if (cardView.getVisibility() != 0) {
            CardView cardView2 = (CardView) findViewById(R.id.cvLayerFooter);
            cardView2.setVisibility(View.VISIBLE);
        }
    }
}

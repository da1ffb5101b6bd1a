/*
 * Builds a grid or freestyle collage from photo URIs passed in the intent and lets the user edit
 * and save it. Each heavy step (decoding photos, filters, flares, frames, stickers) is wrapped in
 * an ObservableCreate that runs on the io scheduler, and a callback object receives the result on
 * the main thread and updates collageView. Footer buttons go through footerItemClick, which either
 * toggles a panel with showPanel or starts a gallery or shop screen. Those screens report back
 * through onActivityResult, keyed by the request-code fields. collageView, collagePhotoBeans,
 * currentStickerView and the flag fields are shared by the callbacks, and views are looked up
 * through a per-activity id cache.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.StickerPackageInfo;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.filter.FilterScrollLayout;
import com.syneno.photocollage.module.flare.FlareScrollLayout;
import com.syneno.photocollage.module.frame.FrameScrollLayout;
import com.syneno.photocollage.module.sticker.StickerScrollLayout;
import com.syneno.photocollage.widget.StickerView;

import app.adapter.BackgroundAdapter2;
import app.adapter.CollageIconAdapter;
import app.collage.editor.CollageLayout;
import app.dialog.ConfirmDialog;
import app.dialog.PurchaseSuccessDialog;
import app.dialog.PurchaseVipDialog;
import app.flare.IconAdapter;
import app.image.core.analysis.ImageUtils;
import app.model.EditOptions;
import app.model.EditState;
import app.model.ImageSource;
import app.model.LayerItem;
import app.ui.callback.AssetBitmapLoader2;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.CollageBitmapAdder;
import app.ui.callback.CollageBitmapConsumer;
import app.ui.callback.CollageBitmapConsumer2;
import app.ui.callback.CollageBitmapLoader;
import app.ui.callback.CollageBitmapSource;
import app.ui.callback.CollageBitmapsConsumer;
import app.ui.callback.CollageBitmapsConsumer2;
import app.ui.callback.CollageBlurSeekBarListener;
import app.ui.callback.CollageDeleteConfirm;
import app.ui.callback.CollageFilterConsumer;
import app.ui.callback.CollageFilterSubscriber;
import app.ui.callback.CollageFrameBitmapConsumer;
import app.ui.callback.CollageFrameConsumer;
import app.ui.callback.CollageFrameConsumer2;
import app.ui.callback.CollageRefreshRunnable;
import app.ui.callback.CollageSeekListener;
import app.ui.callback.CollageSizeListener;
import app.ui.callback.CollageStickerActionListener;
import app.ui.callback.CollageStickerConsumer;
import app.ui.callback.CornerRateListener;
import app.ui.callback.FlareCollageSubscriber;
import app.ui.callback.FlareOverlaySource;
import app.ui.callback.FrameItemBitmapLoader;
import app.ui.callback.PurchaseSuccessListener4;
import app.ui.callback.ResourceBitmapSubscriber;
import app.ui.callback.ShapeBitmapConsumer;
import app.ui.callback.ShapeFilterLoader;
import app.ui.callback.StickerDeleteConfirm;
import app.ui.callback.StickerLoadSubscriber;
import app.util.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid or freestyle collage of the photos in "extra_selected_photo" (URI strings; freestyle when
 * "extra_is_freestyle"). The footer opens one panel at a time: layouts, border, background, filter
 * and stickers; a tap on a cell opens the shape menu. Save renders at saveSize and opens sharing.
 */
public final class CollagePhotoActivity extends BaseLocaleActivity {
    /**
     * Holds the static start helper that callers use to open this screen with the expected extras.
     */
    public static final Companion Companion = new Companion();
    /**
     * Most handlers return early while collageView is null, so they do nothing until the collage
     * has been built.
     */
    public CollageView collageView, currentCollageView;
    /**
     * One ImageSource per photo, in the order of the intent extra. An index here is the same cell
     * index that getShapeIndex returns, which is why a replaced photo is set at that index.
     */
    public ArrayList<ImageSource> collagePhotoBeans = new ArrayList<>();
    /**
     * Keeps the raw path list from the intent when it is present, and stays an empty list
     * otherwise.
     */
    public List photos = new ArrayList<String>();
    public CollageIconAdapter iconAdapter;
    public BackgroundAdapter2 backgroundAdapter;
    public StickerView stickerView, currentStickerView;
    public PurchaseSuccessDialog purchaseSuccessDialog;
    public Bitmap[] bitmapCollage, shapeBitmaps;
    /**
     * maxSize is set to the screen width in onCreate and bounds every photo decode. collageMode is
     * 1 for freestyle and 0 otherwise. saveSize starts at 1600.
     */
    public int maxSize, saveSize = 1600, collageMode, collageStyle, shopType;
    /**
     * addingBitmap is set once an add is under way and blocks a second add from the footer.
     * showingDeleteDialog stops a second delete dialog from opening, and destroyed is raised in
     * onDestroy.
     */
    public boolean isLocked, isFrozen, isTextSelected, hideShapeSwap, addingBitmap, destroyed, saveFinished, showingDeleteDialog;
    /**
     * Created lazily by _$_findCachedViewById on the first lookup.
     */
    public HashMap viewCache;
    /**
     * Each gallery or shop launch uses one of these codes, and onActivityResult uses the code to
     * decide how to treat the returned path.
     */
    public final int replacePhotoRequestCode = 2021, addPhotoRequestCode = 2022, selectPhotoRequestCode = 2023,
            refreshStickersRequestCode = 2026;

    /**
     * A flare goes over the selected cell, or over every cell when none is selected; 0 takes it off.
     */
    public IconAdapter.OnIconChangeListener flareListener = position -> {
        ((FlareScrollLayout) _$_findCachedViewById(R.id.footerFlare)).setCurrentIndex(position);
        // A shape index of 0 or more means a cell is selected, so the flare is rendered for that
        // cell alone and the result is handled by the single-bitmap consumer.
        if (collageView.getShapeIndex() >= 0) {
            new ObservableCreate<>(new FlareOverlaySource(this, position, 204)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageBitmapConsumer(this));
        } else {
            // With no cell selected, the whole set of cell bitmaps is rebuilt with the flare and
            // passed to the multi-bitmap consumer.
            new ObservableCreate<>(new FlareCollageSubscriber(this, position, 204)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageBitmapsConsumer2(this));
        }
    };

    /**
     * The frame's width tells its source, as in the editor: 0 a drawable, 3 an asset (rotation -1
     * for none), 4 asset pieces, 1 a downloaded file, else pieces already loaded.
     */
    public FrameScrollLayout.FrameSelectListener frameListener = new FrameScrollLayout.FrameSelectListener() {
        @Override
        public void onChanged(EditState frame) {
            // A null frame is ignored and leaves the unlock state as it is.
            if (frame == null) {
                return;
            }
            if (frame.width == 0) {
                new ObservableCreate<>(new ResourceBitmapSubscriber(frame.rotation)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageFrameBitmapConsumer(CollagePhotoActivity.this));
            } else if (frame.width == 3 && frame.rotation == -1) {
                collageView.setFrame((Bitmap) null);
            } else if (frame.width == 3) {
                new ObservableCreate<>(new AssetBitmapLoader2(frame.fontName)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageFrameConsumer(CollagePhotoActivity.this));
            } else if (frame.width == 4) {
                // A width-4 frame with no element list loads nothing, yet the unlock button is
                // still hidden below.
                if (frame.elements.elements != null) {
                    new ObservableCreate<>(new FrameItemBitmapLoader(frame.elements)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageFrameConsumer2(CollagePhotoActivity.this));
                }
            } else if (frame.width == 1) {
                new ObservableCreate<>(new PhotoBitmapSource(frame)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageFrameConsumer(CollagePhotoActivity.this));
            } else {
                // Any other width reuses the pieces already held in frame.elements, with no
                // background load.
                collageView.setFrame(frame.elements);
            }
            ((FrameScrollLayout) _$_findCachedViewById(R.id.footerFrame)).showUnlock(false, false);
        }

        @Override
        public void onUnlockClick(EditState frame) {
            // A null frame gives an empty string to getFileName, and that name is used in the
            // purchase tag.
            String fileName = FileUtils.INSTANCE.getFileName(frame != null ? frame.fontName : "");
            // Once the purchase succeeds, the frame footer's onVipSuccess runs so it can refresh
            // its locked items.
            new PurchaseVipDialog(CollagePhotoActivity.this, new PurchaseSuccessListener4(CollagePhotoActivity.this,
                    () -> ((FrameScrollLayout) _$_findCachedViewById(R.id.footerFrame)).onVipSuccess()), "collage_frame_vip_" + fileName).show();
        }
    };

    /**
     * Decodes every photo of the collage, bounded by maxSize; a photo that fails is left out.
     */
    public static Bitmap[] _access$loadCollage(CollagePhotoActivity activity) {
        // The array can be shorter than the photo list, and indexes shift after a failure. For
        // example, with three photos where the second fails, the result has two entries and entry
        // 1 holds the third photo.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < activity.collagePhotoBeans.size(); i++) {
            Bitmap bitmap = _access$getShapeBitmap(activity, i);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps.toArray(new Bitmap[0]);
    }

    public static Bitmap _access$getShapeBitmap(CollagePhotoActivity activity, int index) {
        // An out-of-range index returns null instead of throwing, and loadCollage then drops that
        // entry.
        if (index < 0 || index >= activity.collagePhotoBeans.size()) {
            return null;
        }
        Uri uri = activity.collagePhotoBeans.get(index).uri;
        // A bare path such as "/storage/a.jpg" parses to a Uri with no scheme and is decoded as a
        // file. Any URI with a scheme, such as content:, is read through getBitmapFromUri. Both
        // decodes are bounded by maxSize.
        return uri.getScheme() == null ? ImageUtils.decodeBitmapFromFile(uri.getPath(), activity.maxSize)
                : ImageUtils.getBitmapFromUri(uri, activity.maxSize);
    }

    /**
     * Puts a sticker over the collage and lists it as layer type 1 for saving.
     */
    public static void _access$addSticker(CollagePhotoActivity activity, Bitmap bitmap) {
        // Nothing is added before the collage exists, because the sticker is sized from
        // collageView.viewSize.
        if (activity.collageView == null) {
            return;
        }
        // The listener receives the sticker through this Ref rather than through the local
        // variable.
        Ref.ObjectRef stickerRef = new Ref.ObjectRef();
        // The sticker view is a square the size of the collage view, so it covers the whole
        // collage area.
        StickerView sticker = new StickerView(activity, activity.collageView.viewSize, activity.collageView.viewSize);
        stickerRef.element = sticker;
        // The current time in milliseconds becomes the layer id, and the same string is used as
        // the layer name below.
        sticker.setLayerId(String.valueOf(System.currentTimeMillis()));
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new CollageStickerActionListener(activity, stickerRef));
        ((RelativeLayout) activity._$_findCachedViewById(R.id.rlCollageContainer)).addView(sticker,
                new RelativeLayout.LayoutParams(activity.collageView.viewSize, activity.collageView.viewSize));
        LayerItem layerItem = new LayerItem();
        // Type 1 marks this layer item as a sticker within layerItems.
        layerItem.id = 1;
        layerItem.name = sticker.getLayerId();
        layerItem.sticker = sticker;
        activity.collageView.layerItems.add(layerItem);
        // The previously edited sticker leaves edit mode first, so only the new sticker shows edit
        // controls.
        if (activity.currentStickerView != null) {
            activity.currentStickerView.setInEdit(false);
        }
        // Both the sticker field and the current-sticker field now point at the new sticker.
        activity.stickerView = activity.currentStickerView = sticker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_photo);
        // If the extra is missing, photos and collagePhotoBeans stay empty and the loader starts
        // with no photos.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("extra_selected_photo");
        if (paths != null) {
            photos = paths;
            for (String path : paths) {
                collagePhotoBeans.add(new ImageSource(Uri.parse(path)));
            }
        }
        // The freestyle flag also hides the shape-swap and layout tools through hideShapeSwap.
        hideShapeSwap = getIntent().getBooleanExtra("extra_is_freestyle", false);
        collageMode = hideShapeSwap ? 1 : 0;
        maxSize = ImageUtils.getScreenWidth();
        // The progress bar stays up while CollageBitmapSource decodes on the io thread;
        // CollageBitmapsConsumer receives the bitmaps on the main thread.
        _$_findCachedViewById(R.id.pbCollage).setVisibility(View.VISIBLE);
        new ObservableCreate<>(new CollageBitmapSource(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollageBitmapsConsumer(this));

        ((SeekBar) _$_findCachedViewById(R.id.sbCollagePadding)).setOnSeekBarChangeListener(new CollageSeekListener(this));
        ((SeekBar) _$_findCachedViewById(R.id.sbCollageCorner)).setOnSeekBarChangeListener(new CornerRateListener(this));
        ((SeekBar) _$_findCachedViewById(R.id.sbCollageSize)).setOnSeekBarChangeListener(new CollageSizeListener(this));
        ((SeekBar) _$_findCachedViewById(R.id.sbBlur)).setOnSeekBarChangeListener(new CollageBlurSeekBarListener(this));
        ((FilterScrollLayout) _$_findCachedViewById(R.id.footerFilter)).initFilters((position, filter) -> {
            ((FilterScrollLayout) _$_findCachedViewById(R.id.footerFilter)).changeSelectIndex(position);
            _$_findCachedViewById(R.id.pbCollage).setVisibility(View.VISIBLE);
            // The filter strength starts at 1f and is shared with the subscriber through this Ref.
            Ref.FloatRef progress = new Ref.FloatRef();
            progress.element = 1f;
            new ObservableCreate<>(new CollageFilterSubscriber(this, progress)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageFilterConsumer(this));
        });
        ((FilterScrollLayout) _$_findCachedViewById(R.id.footerShapeFilter)).initFilters((position, filter) -> {
            ((FilterScrollLayout) _$_findCachedViewById(R.id.footerShapeFilter)).changeSelectIndex(position);
            _$_findCachedViewById(R.id.pbCollage).setVisibility(View.VISIBLE);
            Ref.FloatRef progress = new Ref.FloatRef();
            progress.element = 1f;
            new ObservableCreate<>(new ShapeFilterLoader(this, progress)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShapeBitmapConsumer(this));
        });
        ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).setListener(new StickerScrollLayout.Listener() {
            @Override
            public void onAddSticker(Bitmap bitmap) {
                _access$addSticker(CollagePhotoActivity.this, bitmap);
            }

            @Override
            public void onDeleteSticker(String path) {
                // StickerDeleteConfirm receives the sticker path, so a confirmed delete acts on
                // that entry.
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
                builder.context = CollagePhotoActivity.this;
                builder.listener = new StickerDeleteConfirm(CollagePhotoActivity.this, path);
                builder.buildDeleteDialog();
                builder.show();
            }

            @Override
            public void onSelectPhoto() {
                // The chosen photo comes back under selectPhotoRequestCode and is turned into a
                // sticker in onActivityResult.
                GallerySelectActivity.start(CollagePhotoActivity.this, 1007, selectPhotoRequestCode);
            }

            @Override
            public void onGotoVip(StickerPackageInfo pkgInfo) {
                new PurchaseVipDialog(CollagePhotoActivity.this, new PurchaseSuccessListener4(CollagePhotoActivity.this,
                        () -> ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).updateStickerStatus()),
                        "Collage_Sticker_Goto_Vip_" + (pkgInfo != null ? pkgInfo.getName() : "")).show();
            }

            @Override
            public void onClickAddStickerResource() {
                // Returning from the shop with RESULT_OK refreshes the sticker list in
                // onActivityResult.
                ShopActivity.startTypeResult(CollagePhotoActivity.this, 601, refreshStickersRequestCode);
            }
        });

        // Plain colours and two gradients; downloaded packages are added by BackgroundMapConsumer.
        Ref.ObjectRef backgrounds = new Ref.ObjectRef();
        ArrayList<EditOptions> items = new ArrayList<>();
        // Each of the six built-in colours becomes an EditOptions entry with mode 1.
        for (int color : new int[]{Color.WHITE, Color.BLACK, Color.LTGRAY, Color.parseColor("#F8BBD0"), Color.parseColor("#B3E5FC"), Color.parseColor("#FFF59D")}) {
            EditOptions item = new EditOptions(color, false, 1);
            item.mode = 1;
            items.add(item);
        }
        backgrounds.element = items;
        RecyclerView rvBackground = (RecyclerView) _$_findCachedViewById(R.id.rvBackground);
        rvBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // An empty map is passed here, so this call supplies no downloaded package entries, only
        // the built-in list held in backgrounds.
        new BackgroundMapConsumer(this, backgrounds).accept(new HashMap<String, ArrayList<EditOptions>>());
    }

    /**
     * Click handler of the footer and shape-menu buttons (android:onClick in the layout).
     */
    public void footerItemClick(View view) {
        int id = view.getId();
        // Until the collage exists, no button does anything, including the panel toggles.
        if (collageView == null) {
            return;
        }
        if (id == R.id.btnCollageLayout) {
            showPanel(R.id.rvCollageIcons);
        } else if (id == R.id.btnCollageBorder) {
            showPanel(R.id.llCollageBorder);
        } else if (id == R.id.btnCollageBackground) {
            showPanel(R.id.llCollageBackground);
        } else if (id == R.id.btnCollageFilter) {
            showPanel(R.id.footerFilter);
        } else if (id == R.id.btnCollageSticker) {
            showPanel(R.id.llStickers);
            ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).initStickers();
        } else if (id == R.id.btnCollageFlare || id == R.id.btnShapeFlare) {
            showPanel(R.id.footerFlare);
            ((FlareScrollLayout) _$_findCachedViewById(R.id.footerFlare)).initFlares(flareListener);
        } else if (id == R.id.btnCollageFrame) {
            showPanel(R.id.footerFrame);
            ((FrameScrollLayout) _$_findCachedViewById(R.id.footerFrame)).initFrames(frameListener);
        } else if (id == R.id.btnCollageAdd && !addingBitmap && collageView.getShapeImageCount() < 9) {
            GallerySelectActivity.start(this, 1013, addPhotoRequestCode);
        } else if (id == R.id.btnShapeReplace) {
            // The replacement is applied in onActivityResult only if a cell is still selected when
            // the result arrives.
            GallerySelectActivity.start(this, 1013, replacePhotoRequestCode);
        } else if (id == R.id.btnCollageSave) {
            // Selections are cleared and the progress bar shown before the refresh is posted, so
            // the posted runnable runs later on the UI thread with nothing selected.
            clearSelections();
            _$_findCachedViewById(R.id.pbCollage).setVisibility(View.VISIBLE);
            collageView.post(new CollageRefreshRunnable(this));
        } else if (id == R.id.btnShapeSwap) {
            // In swap mode the shape menu gives way to the swap hint; clearSelections hides the
            // hint again.
            collageView.swapping = true;
            _$_findCachedViewById(R.id.hsvCollageFooterShapeMenu).setVisibility(View.GONE);
            _$_findCachedViewById(R.id.llSwapDes).setVisibility(View.VISIBLE);
        } else if (id == R.id.btnShapeFilter) {
            showPanel(R.id.footerShapeFilter);
        } else if (id == R.id.btnShapeDelete && collageView.getShapeImageCount() > 1 && !showingDeleteDialog) {
            showingDeleteDialog = true;
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
            builder.context = this;
            builder.listener = new CollageDeleteConfirm(this);
            builder.buildDeleteDialog();
            builder.dialog.setOnDismissListener(dialog -> showingDeleteDialog = false);
            builder.show();
        }
    }

    /**
     * Shows the panel with the given id, or hides it when it is already open; the others close.
     */
    public void showPanel(int panelId) {
        // footerShapeFilter is in this list, so opening any footer panel also closes the per-cell
        // filter panel.
        for (int id : new int[]{R.id.rvCollageIcons, R.id.llCollageBorder, R.id.llCollageBackground, R.id.footerFilter,
                R.id.footerShapeFilter, R.id.llStickers, R.id.footerFlare, R.id.footerFrame}) {
            View panel = _$_findCachedViewById(id);
            // This acts as a toggle. Calling showPanel(R.id.footerFilter) twice first shows the
            // panel and then hides it, because on the second call it is already visible.
            panel.setVisibility(id == panelId && panel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the layout icons for the current photo count once the collage is shown.
     */
    public void finishLoading() {
        currentCollageView = collageView;
        // The icon set is chosen by cell count minus one, so three cells use previewIcons[2]; the
        // count must be at least 1. Tapping an icon calls selectPhoto with that index.
        iconAdapter = new CollageIconAdapter(this, CollageLayout.previewIcons[collageView.getShapeImageCount() - 1], Color.LTGRAY,
                Color.parseColor("#FF4081"), false, (index, cell) -> selectPhoto(index, true));
        RecyclerView rvIcons = (RecyclerView) _$_findCachedViewById(R.id.rvCollageIcons);
        rvIcons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvIcons.setAdapter(iconAdapter);
        updateFooterLayout();
    }

    /**
     * Shows layout variant index of the current photo count.
     */
    public void selectPhoto(int index, boolean fromUser) {
        // An index outside pageList is ignored, and the adapter then keeps its old highlight.
        if (collageView != null && index >= 0 && index < collageView.pageList.size()) {
            // The selection is cleared before the page switches, and the shapes are updated for
            // the new variant.
            collageView.clearSelection();
            collageView.currentPage = index;
            collageView.updateShapes();
            if (iconAdapter != null) {
                iconAdapter.selectedIndex = index;
                iconAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A single photo is the current cell from the start, so the shape tools work on it.
     */
    public void selectFirstPhoto() {
        if (collageView != null) {
            // Selects cell 0 of the current page, which needs a non-empty pageList and a valid
            // currentPage.
            collageView.selectShape(collageView.pageList.get(collageView.currentPage), 0);
        }
    }

    /**
     * Layouts are chosen from the footer only while there is more than one photo, and never in
     * freestyle.
     */
    public void updateFooterLayout() {
        // For example, two photos in grid mode show the layout button, while one photo or
        // freestyle mode hides it.
        boolean layouts = collageView != null && collageView.getShapeImageCount() > 1 && !hideShapeSwap;
        _$_findCachedViewById(R.id.btnCollageLayout).setVisibility(layouts ? View.VISIBLE : View.GONE);
        // Hiding only the button would leave an already open layout panel on screen, so the panel
        // is closed as well.
        if (!layouts) {
            _$_findCachedViewById(R.id.rvCollageIcons).setVisibility(View.GONE);
        }
    }

    public void onBackgroundChanged() {
        if (collageView != null) {
            collageView.postInvalidate();
        }
    }

    public void onSingleFilterApplied() {
        // Reselects the only cell after a filter, so the shape tools keep working on it; with
        // several cells nothing happens.
        if (collageView != null && collageView.getShapeImageCount() == 1) {
            selectFirstPhoto();
        }
    }

    /**
     * Has the same effect as onSingleFilterApplied.
     */
    public void applySingleBitmap() {
        onSingleFilterApplied();
    }

    /**
     * Leaves every selection: shapes, swap, stickers and text layers.
     */
    public void clearSelections() {
        if (collageView != null) {
            collageView.clearSelection();
            collageView.shapeSelected = false;
            collageView.setCurrentTextSelect(false);
        }
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }
        // Hides the swap hint, the shape menu and the per-cell filter panel, which all depend on a
        // selection.
        _$_findCachedViewById(R.id.llSwapDes).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.hsvCollageFooterShapeMenu).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.footerShapeFilter).setVisibility(View.GONE);
    }

    public void refreshLayout() {
        ((HorizontalScrollView) _$_findCachedViewById(R.id.hsvCollageFooterShapeMenu)).setVisibility(View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.llSwapDes)).setVisibility(View.GONE);
        if (collageView != null) {
            collageView.postInvalidate();
        }
    }

    public void setTextMode(boolean textMode) {
        isTextSelected = textMode;
        if (collageView != null) {
            collageView.setCurrentTextSelect(textMode);
        }
    }

    /**
     * Gallery results (path and whether it is a Uri) for a sticker from a photo, a replaced cell
     * photo or an added one; the sticker shop asks for the sticker list again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results that arrive before the collage exists are dropped.
        if (resultCode != RESULT_OK || collageView == null) {
            return;
        }
        // The sticker shop result carries no path, so it is handled before the path is read.
        if (requestCode == refreshStickersRequestCode) {
            ((StickerScrollLayout) _$_findCachedViewById(R.id.llStickers)).refreshStickers();
            return;
        }
        String path = data != null ? data.getStringExtra("extra_photo_path") : null;
        boolean isUri = data != null && data.getBooleanExtra("extra_photo_is_uri", false);
        // A missing data intent or an empty path ends the handling here.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The parsed Uri is shared with CollageBitmapLoader through this Ref.
        Ref.ObjectRef uri = new Ref.ObjectRef();
        uri.element = Uri.parse(path);
        if (requestCode == selectPhotoRequestCode) {
            new ObservableCreate<>(new StickerLoadSubscriber(this, isUri, path)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageStickerConsumer(this));
        } else if (requestCode == replacePhotoRequestCode && collageView.getShapeIndex() >= 0) {
            collagePhotoBeans.set(collageView.getShapeIndex(), new ImageSource((Uri) uri.element));
            new ObservableCreate<>(new CollageBitmapLoader(this, isUri, uri, path)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageBitmapConsumer2(this));
        } else if (requestCode == addPhotoRequestCode) {
            // The flag is raised before loading starts, so footerItemClick refuses another add
            // while this one runs.
            addingBitmap = true;
            new ObservableCreate<>(new CollageBitmapLoader(this, isUri, uri, path)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CollageBitmapAdder(this, path));
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before super.onDestroy, so it is already true while teardown runs.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Caches views by id. A lookup that returns null is stored as null, and because get then
     * returns null, findViewById is tried again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        /**
         * Opens the collage for a result with the photos given as URI strings.
         */
        public void start(Activity activity, ArrayList<String> uris, int requestCode, boolean isFreestyle) {
            // The extras use the same keys that onCreate reads.
            Intent intent = new Intent(activity, CollagePhotoActivity.class);
            intent.putStringArrayListExtra("extra_selected_photo", uris);
            intent.putExtra("extra_is_freestyle", isFreestyle);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

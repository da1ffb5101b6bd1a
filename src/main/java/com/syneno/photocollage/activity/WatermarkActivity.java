/*
 * Puts a tiled text-and-icon watermark over one photo and lets the user tune it. onCreate wires a
 * layout listener on the photo view, a touch listener on the watermark view, six panel listener
 * interfaces implemented here, and click listeners keyed by an action number. At most one of the
 * four panels is visible at a time, because showMenu resets every panel and button before opening
 * its own. Each panel callback converts its raw seek-bar value or choice into a setter call on the
 * AntiCounterfeitView. glideShowPhoto copies the measured photo size into the container fields and
 * loads the image through Glide.
 */
package com.syneno.photocollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.watermark.AntiCounterfeitView;
import com.syneno.photocollage.module.watermark.WatermarkColorLayout;
import com.syneno.photocollage.module.watermark.WatermarkFontLayout;
import com.syneno.photocollage.module.watermark.WatermarkIconsLayout;
import com.syneno.photocollage.module.watermark.WatermarkPaddingLayout;
import com.syneno.photocollage.module.watermark.WatermarkRotateLayout;
import com.syneno.photocollage.module.watermark.WatermarkSizeLayout;

import app.dialog.WatermarkTextDialog;
import app.image.core.analysis.ImageUtils;
import app.model.LabeledItem;
import app.text.TypefaceCache;
import app.ui.callback.AntiCounterfeitTouchListener;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.WatermarkLayoutListener;
import app.ui.callback.WatermarkLoadListener;

import unnamed.WatermarkClickListener;

import java.util.HashMap;

/**
 * Watermark screen: tiles one or two text lines and an icon over the photo (lyWatermark over
 * ivWatermarkPhoto); the bottom panels change font, icon and style, colour and opacity, size,
 * spacing and angle, and save hands the rendered photo to SharePhotoActivity.
 */
public final class WatermarkActivity extends BaseLocaleActivity implements WatermarkColorLayout.OnWatermarkColorListener,
        WatermarkFontLayout.OnWatermarkFontListener, WatermarkIconsLayout.OnWatermarkIconListener,
        WatermarkPaddingLayout.OnWatermarkSizeListener, WatermarkRotateLayout.RotateProgressListener,
        WatermarkSizeLayout.SizeChangeListener {

    /**
     * The same 603 is also passed to the shop as its type in onAddFont.
     */
    public final int requestFont = 603;
    public String imageUri;
    public int containerWidth;
    public int containerHeight;
    public int areaWidth;
    public int areaHeight;
    /**
     * glideShowPhoto copies these into containerWidth and containerHeight when loading starts.
     */
    public int photoWidth;
    public int photoHeight;
    public boolean needsReload;
    public int photoSource;
    public int photoOption;
    public WatermarkTextDialog textDialog;
    public HashMap viewCache;

    /**
     * Starts the screen without asking for a result.
     */
    public static final void start(Activity activity, String imageUri) {
        Intent intent = new Intent(activity, WatermarkActivity.class);
        intent.putExtra("extra_photo_path", imageUri);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watermark);
        // Stays null if the extra is missing; glideShowPhoto parses this string.
        imageUri = getIntent().getStringExtra("extra_photo_path");

        // WatermarkLayoutListener is notified on every layout change of the photo view.
        _$_findCachedViewById(R.id.ivWatermarkPhoto).addOnLayoutChangeListener(new WatermarkLayoutListener(this));
        ((AntiCounterfeitView) _$_findCachedViewById(R.id.lyWatermark)).setOnWatermarkListener(new AntiCounterfeitTouchListener(this));
        ((WatermarkColorLayout) _$_findCachedViewById(R.id.wclWatermarkColor)).setOnWatermarkColorListener(this);
        ((WatermarkFontLayout) _$_findCachedViewById(R.id.wflWatermarkFont)).setOnWatermarkFontListener(this);
        ((WatermarkIconsLayout) _$_findCachedViewById(R.id.wilWatermarkIcons)).setOnWatermarkIconListener(this);
        ((WatermarkPaddingLayout) _$_findCachedViewById(R.id.wplWatermarkPadding)).setOnWatermarkSizeListener(this);
        ((WatermarkRotateLayout) _$_findCachedViewById(R.id.wrlWatermarkRotate)).setOnWatermarkRotateListener(this);
        ((WatermarkSizeLayout) _$_findCachedViewById(R.id.wslWatermarkSize)).setOnWatermarkSizeListener(this);

        // The first argument selects the action, and each of these nine views gets its own code
        // from 0 to 8.
        _$_findCachedViewById(R.id.ivWatermarkBack).setOnClickListener(new WatermarkClickListener(0, this));
        _$_findCachedViewById(R.id.tvWatermarkStyle).setOnClickListener(new WatermarkClickListener(1, this));
        _$_findCachedViewById(R.id.tvWatermarkText).setOnClickListener(new WatermarkClickListener(2, this));
        _$_findCachedViewById(R.id.flWatermarkContainer).setOnClickListener(new WatermarkClickListener(3, this));
        _$_findCachedViewById(R.id.tvWatermarkIcon).setOnClickListener(new WatermarkClickListener(4, this));
        // Taps on the open panel are swallowed here so they do not reach the photo behind it.
        _$_findCachedViewById(R.id.flWatermarkMenus).setOnClickListener(new WatermarkClickListener(5, this));
        _$_findCachedViewById(R.id.tvWatermarkColor).setOnClickListener(new WatermarkClickListener(6, this));
        _$_findCachedViewById(R.id.tvWatermarkAlpha).setOnClickListener(new WatermarkClickListener(7, this));
        _$_findCachedViewById(R.id.tvWatermarkSave).setOnClickListener(new WatermarkClickListener(8, this));
    }

    /**
     * Loads the photo fitted to the space measured for it; WatermarkLoadListener sets the drawable
     * and sizes the watermark area to the photo.
     */
    public final void glideShowPhoto() {
        // The container takes the size already measured for the photo before Glide starts.
        containerWidth = photoWidth;
        containerHeight = photoHeight;
        Glide.with(this).load(Uri.parse(imageUri)).listener(new WatermarkLoadListener(this)).into((ImageView) _$_findCachedViewById(R.id.ivWatermarkPhoto));
    }

    /**
     * Closes any open panel on touch down; while idle nothing changes.
     */
    public final void handleTouchDown() {
        if (!isIdle()) {
            resetMenus();
        }
    }

    /** True while no panel is open. */
    public final boolean isIdle() {
        // Only these four panels count toward the idle check.
        return _$_findCachedViewById(R.id.wflWatermarkFont).getVisibility() != View.VISIBLE
                && _$_findCachedViewById(R.id.wilWatermarkIcons).getVisibility() != View.VISIBLE
                && _$_findCachedViewById(R.id.wclWatermarkColor).getVisibility() != View.VISIBLE
                && _$_findCachedViewById(R.id.llWatermarkAdjust).getVisibility() != View.VISIBLE;
    }

    public final void hideSubMenus() {
        _$_findCachedViewById(R.id.wflWatermarkFont).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.wilWatermarkIcons).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.wclWatermarkColor).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.llWatermarkAdjust).setVisibility(View.GONE);
    }

    /** Closes the panels and clears the selected state of the menu buttons. */
    public final void resetMenus() {
        // Every panel and every button is reset, whichever one is open.
        hideSubMenus();
        _$_findCachedViewById(R.id.tvWatermarkStyle).setSelected(false);
        _$_findCachedViewById(R.id.tvWatermarkIcon).setSelected(false);
        _$_findCachedViewById(R.id.tvWatermarkColor).setSelected(false);
        _$_findCachedViewById(R.id.tvWatermarkAlpha).setSelected(false);
    }

    public final void showStyleMenu() {
        showMenu(R.id.wflWatermarkFont, R.id.tvWatermarkStyle);
    }

    public final void showIconMenu() {
        showMenu(R.id.wilWatermarkIcons, R.id.tvWatermarkIcon);
    }

    public final void showColorMenu() {
        showMenu(R.id.wclWatermarkColor, R.id.tvWatermarkColor);
    }

    public final void showAlphaMenu() {
        showMenu(R.id.llWatermarkAdjust, R.id.tvWatermarkAlpha);
    }

    private void showMenu(int panelId, int buttonId) {
        // Resetting first keeps exactly one panel open and one button selected.
        resetMenus();
        _$_findCachedViewById(panelId).setVisibility(View.VISIBLE);
        _$_findCachedViewById(buttonId).setSelected(true);
    }

    private AntiCounterfeitView watermarkView() {
        return (AntiCounterfeitView) _$_findCachedViewById(R.id.lyWatermark);
    }

    @Override
    public void onChangeAlphaProgress(int progress, boolean isIconColor) {
        // Seek bar progress 0..100 maps to paint alpha 0..255.
        if (isIconColor) {
            // For example, progress 50 gives 50 * 255 / 100 = 127 in integer arithmetic, and 100
            // gives 255.
            watermarkView().setIconAlpha(progress * 255 / 100);
        } else {
            watermarkView().setTextAlpha(progress * 255 / 100);
        }
    }

    @Override
    public void onColorChanged(int color, boolean isIconColor) {
        if (isIconColor) {
            watermarkView().setIconColor(color);
        } else {
            watermarkView().setTextColor(color);
        }
    }

    @Override
    public void onChangeFont(LabeledItem item) {
        // The typeface for the chosen font item comes from TypefaceCache.
        watermarkView().setTypeface(TypefaceCache.get(this, item));
    }

    @Override
    public void onAddFont() {
        // The returned result is handled in onActivityResult under requestFont.
        ShopActivity.startTypeResult(this, 603, requestFont);
    }

    @Override
    public void onChangeIcon(int iconResId) {
        // 0 is the "no icon" entry.
        watermarkView().setIconBitmap(iconResId == 0 ? null : BitmapFactory.decodeResource(getResources(), iconResId));
    }

    @Override
    public void onChageStyle(int style) {
        watermarkView().setLayoutStyle(style);
    }

    @Override
    public void onChangeHorizontalProgress(int progress) {
        // Progress is read as dp and converted to pixels for the gap between columns.
        watermarkView().setColumnSpace(ImageUtils.dpToPx(progress));
    }

    @Override
    public void onChangeVerticalProgress(int progress) {
        // Progress is read as dp and converted to pixels for the gap between lines.
        watermarkView().setLineSpace(ImageUtils.dpToPx(progress));
    }

    /**
     * For example, progress 25 gives 25 * 180 / 100 - 90 = -45 degrees, and 50 gives 0.
     */
    @Override
    public void onChangeProgress(int progress) {
        // Progress 0..100 maps to -90..90 degrees.
        watermarkView().setAngleDegree(progress * 180 / 100 - 90);
    }

    /**
     * For example, progress 75 gives a scale of 1.5 and progress 25 gives 0.5.
     */
    @Override
    public void onChangeIconSizeProgress(int progress) {
        // Progress 50 is the icon's own size; 0..100 spans 0 to twice that.
        watermarkView().setIconScaleTimes(progress / 50f);
    }

    @Override
    public void onChangeTextSizeProgress(int progress) {
        // Text size is 8 dp plus half the progress, with integer division. Progress 0 gives 8 dp,
        // 51 gives 33 dp and 100 gives 58 dp.
        watermarkView().setTextSize((float) ImageUtils.dpToPx(8 + progress / 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A font bought or downloaded in the shop shows up after the list is rebuilt.
        if (requestCode == requestFont && resultCode == RESULT_OK) {
            ((WatermarkFontLayout) _$_findCachedViewById(R.id.wflWatermarkFont)).loadFontList();
        }
    }

    /**
     * A lookup that returns null is stored as null, and since get then returns null, findViewById
     * is tried again on the next call.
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
}

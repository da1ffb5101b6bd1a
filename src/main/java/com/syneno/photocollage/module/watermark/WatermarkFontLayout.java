/*
 * Builds the watermark font picker: a vertical list with a default entry, a fixed set of bundled
 * font files and any downloaded font packages whose file is found on disk. Each entry pairs a font
 * path with a sample text string. A tap on an entry is passed to
 * OnWatermarkFontListener.onChangeFont. The list is assembled during construction.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FontPackageInfo;

import app.database.manager.FontPackageManager;
import app.model.LabeledItem;
import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.text.TextFontAdapter;
import app.watermark.listener.AddFontClickListener;
import app.watermark.listener.FontNoOpClickListener;
import app.util.FileUtils;
import app.util.ResUtil;

import java.io.File;
import java.util.ArrayList;

public class WatermarkFontLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0x00000000;
    public TextFontAdapter fontAdapter = null;
    public RecyclerView fontRecyclerView;
    public OnWatermarkFontListener listener;

    public WatermarkFontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatermarkFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_watermark_font, this);
        // The click listener makes the container clickable, so taps on its empty space stop here
        // rather than falling through to views behind the panel.
        findViewById(R.id.llWatermarkFontContainer).setOnClickListener(FontNoOpClickListener.INSTANCE);
        findViewById(R.id.cvAddTextFont).setOnClickListener(new AddFontClickListener(this));

        fontRecyclerView = findViewById(R.id.rvFontList);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        fontRecyclerView.setLayoutManager(layoutmanager);

        loadFontList();
    }

    /**
     * Rebuilds the whole list and installs a new adapter on each call; entries keep the order
     * default, bundled, downloaded.
     */
    public final void loadFontList() {
        ArrayList<LabeledItem> items = new ArrayList<LabeledItem>();
        // The first entry has an empty path and second argument 0; bundled entries below use 1 and
        // downloaded ones 2.
        items.add(new LabeledItem("", 0, ResUtil.getString(R.string.helloEn)));

        // Bundled fonts are relative paths under fonts/, each paired with a greeting string
        // resource.
        items.add(new LabeledItem("fonts/maobi.ttf", 1, ResUtil.getString(R.string.helloZh)));
        items.add(new LabeledItem("fonts/hanti.ttf", 1, ResUtil.getString(R.string.helloZh)));
        items.add(new LabeledItem("fonts/DoubleFeature20.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Sanotra Bold.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/julies.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/OctemberScript.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/ashy.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/pointy.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/tireshop.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/MfStillKindaRidiculous.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/ahundredmiles.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Binz.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Blunt.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/FreeUniversal-Bold.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/gtw.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Jester.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/clementine.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Laine.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/OldFolksShuffle.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Pacifico.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Roboto-Thin.ttf", 1, ResUtil.getString(R.string.helloEn)));
        items.add(new LabeledItem("fonts/Hi-DEVANEW.ttf", 1, ResUtil.getString(R.string.helloHi)));
        items.add(new LabeledItem("fonts/Hi-DVSR0xtt.ttf", 1, ResUtil.getString(R.string.helloHi)));
        items.add(new LabeledItem("fonts/arabic.ttf", 1, ResUtil.getString(R.string.helloArabic)));
        items.add(new LabeledItem("fonts/french.ttf", 1, ResUtil.getString(R.string.helloFrench)));
        items.add(new LabeledItem("fonts/portuguese1.ttf", 1, ResUtil.getString(R.string.helloPortuguese)));
        items.add(new LabeledItem("fonts/spain.ttf", 1, ResUtil.getString(R.string.helloSpain)));
        items.add(new LabeledItem("fonts/india.ttf", 1, ResUtil.getString(R.string.helloHi)));

        // The cast requires getAllFontPackages to return an ArrayList; any other List
        // implementation throws ClassCastException here.
        ArrayList<FontPackageInfo> list = (ArrayList<FontPackageInfo>) FontPackageManager.getInstance().getAllFontPackages();
        if (list.size() > 0) {
            for (FontPackageInfo ccFontPackInfo : list) {
                // Only packages marked downloaded and whose file exists are added, so a package
                // removed from the cache drops out of the list; duplicates are not filtered.
                if (ccFontPackInfo.getIsDownload()) {
                    // Built as cache dir + "fonts" + separator + package file name, which relies
                    // on getCacheDirPath ending in a separator; "/x/cache/" and "a.ttf" give
                    // "/x/cache/fonts/a.ttf".
                    String fontPath = StoragePaths.getCacheDirPath() + "fonts" + File.separator + ccFontPackInfo.getFontPath();
                    if (FileUtils.INSTANCE.isExist(fontPath)) {
                        String showText = ccFontPackInfo.getShowText();
                        // Downloaded entries carry the full file path and the package's own
                        // display text.
                        items.add(new LabeledItem(fontPath, 2, showText));
                    }
                }
            }
        }

        ImageUtils.getScreenWidth();
        // The adapter's callback forwards the tapped item; with no listener set, the tap is
        // ignored.
        fontAdapter = new TextFontAdapter(getContext(), items, new TextFontAdapter.FontClickListener() {
            @Override
            public void onClick(LabeledItem item) {
                if (listener != null) {
                    listener.onChangeFont(item);
                }
            }
        });
        fontRecyclerView.setAdapter(fontAdapter);
    }

    public void setOnWatermarkFontListener(OnWatermarkFontListener fontListener) {
        listener = fontListener;
    }

    public interface OnWatermarkFontListener {
        void onChangeFont(LabeledItem path);

        void onAddFont();
    }
}

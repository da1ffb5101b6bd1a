/*
 * Builds the text style panel of the editor and turns each control into a callback on one
 * TextSettingListener. A click on a menu button maps its id to a menu number from 1 to 11 through
 * MENU_BUTTONS. The number indexes panels and inited, and currentMenu remembers which panel is
 * open, with 0 meaning none. Each panel's grids, pagers and seek-bar listeners are built on its
 * first opening, either here or in app.text helpers that receive this layout. The picture list
 * arrives asynchronously and is bound through the static bindImages, which reads the public
 * imageList at click time.
 */
package com.syneno.photocollage.module.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.widget.ScrollViewPager;

import app.adapter.ViewPagerAdapter;
import app.database.manager.FontPackageManager;
import app.image.core.analysis.ImageUtils;
import app.model.LabeledItem;
import app.model.PathInfo;
import app.storage.StoragePaths;
import app.text.AddTextFontClickListener;
import app.text.BackgroundListSource;
import app.text.ColorPickerAdapter;
import app.text.GradientPicker;
import app.text.GradientStyle;
import app.text.HorizontalPageOneClickListener;
import app.text.ImagePickerAdapter;
import app.text.LayoutBgColorListener;
import app.text.LayoutBgCornerListener;
import app.text.LayoutBgCornerListener2;
import app.text.LayoutBgGradientListener;
import app.text.LayoutBgHorizontalPaddingListener;
import app.text.LayoutBgHorizontalPaddingListener2;
import app.text.LayoutBgVerticalPaddingListener;
import app.text.LayoutBgVerticalPaddingListener2;
import app.text.LayoutBorderColorListener;
import app.text.LayoutBorderGradientListener;
import app.text.LayoutBorderSizeListener;
import app.text.LayoutColorPickListener;
import app.text.LayoutGradientPickListener;
import app.text.LayoutListConsumer;
import app.text.LayoutPageOneClickListener;
import app.text.LayoutPageTabVisibilityListener;
import app.text.LayoutPageVisibilityListener;
import app.text.LayoutShadowColorListener;
import app.text.LayoutStrokeColorListener;
import app.text.LayoutStrokeSizeListener;
import app.text.LayoutTabGPage3ClickListener;
import app.text.LayoutTabHPage0ClickListener;
import app.text.LayoutTabIPage0ClickListener;
import app.text.LayoutTabIPage2ClickListener;
import app.text.LayoutTabPageListener;
import app.text.LayoutTabTwoClick;
import app.text.LayoutTabZeroClick;
import app.text.LayoutTextAlphaListener;
import app.text.LayoutTextSizeListener;
import app.text.PageFourClickListener;
import app.text.PageOneClickListener;
import app.text.PageThreeClickListener;
import app.text.TextFontAdapter;
import app.util.ResUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The text style panel of the editors: the same menus and panels as TextSettingHorizontalLayout
 * (layout_text_setting), wired to the app.text.Layout* helpers. Each menu button toggles its
 * panel; a panel's adapters and pagers are built on its first opening.
 */
public class TextSettingLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Receives every style change this panel produces. It is optional: the handlers in this class
     * check it for null before each call.
     */
    public interface TextSettingListener {
        void onChangeColor(int color);
        void onChangeGradient(GradientStyle style);
        void onChangeFont(LabeledItem item);
        void onChangeShadowRadius(float shadowRadius);
        void onChangeShadowColor(int color);
        void onChangeBgColor(int color);
        void onChangeBgGradient(GradientStyle style);
        void onChangeBgCorner(float corner);
        void onChangeBgHorizontalPadding(float horizontal);
        void onChangeBgVerticalPadding(float vertical);
        void onChangeStrokeColor(int color);
        void onChangeStrokeSize(float size);
        void onChangeBorderColor(int color);
        void onChangeBorderGradient(GradientStyle gradient);
        void onChangeBorderSize(float size);
        void onChangePaintBitmap(Bitmap bitmap);
        void onChangeTextAlpha(int alpha);
        void onChangeTextSize(int textSize);
        void onTextFormatRegular();
        void onTextFormatBold();
        void onTextFormatItalic();
        void onTextFormatUnderline();
        void onTextFormatDeleteLine();
        void onAddTextFont();
    }

    /** Menu buttons in menu order: menu n (1..11) is MENU_BUTTONS[n - 1]. */
    private static final int[] MENU_BUTTONS = {R.id.btnTextColorPicker, R.id.btnFontPicker, R.id.btnTextShadow,
            R.id.btnTextBackground, R.id.btnTextGradientPicker, R.id.btnTextStroke, R.id.btnTextBorder,
            R.id.btnTextBitmapPicker, R.id.btnTextFormat, R.id.btnTextOpacity, R.id.btnTextSize};

    /**
     * Index 0 is the empty string for the default font. loadFonts tags it with type 0 and all
     * other bundled entries with type 1. The order of this array is the order of the bundled fonts
     * in the list.
     */
    private static final String[] FONTS = {"", "fonts/maobi.ttf", "fonts/hanti.ttf", "fonts/DoubleFeature20.ttf",
            "fonts/Sanotra Bold.ttf", "fonts/julies.ttf", "fonts/OctemberScript.ttf", "fonts/ashy.ttf", "fonts/pointy.ttf",
            "fonts/tireshop.ttf", "fonts/MfStillKindaRidiculous.ttf", "fonts/ahundredmiles.ttf", "fonts/Binz.ttf",
            "fonts/Blunt.ttf", "fonts/FreeUniversal-Bold.ttf", "fonts/gtw.ttf", "fonts/Jester.ttf", "fonts/clementine.ttf",
            "fonts/Laine.ttf", "fonts/OldFolksShuffle.ttf", "fonts/Pacifico.ttf", "fonts/Roboto-Thin.ttf",
            "fonts/Hi-DEVANEW.ttf", "fonts/Hi-DVSR0xtt.ttf", "fonts/arabic.ttf", "fonts/french.ttf",
            "fonts/portuguese1.ttf", "fonts/spain.ttf", "fonts/india.ttf"};

    /**
     * Public and null until set, so the helpers that receive this layout can reach it as well.
     */
    public TextSettingListener listener = null;

    /**
     * Public, like the indicator lines below, so the helpers constructed with this layout can
     * reach them. bindPager shows only the first tab's line of each pager.
     */
    public ScrollViewPager backgroundPager, strokePager, borderPager;
    public View bgColorLine, bgGradientLine, bgPaddingLine, bgCornerLine, borderColorLine, borderGradientLine,
            borderPaddingLine, borderCornerLine, borderSizeLine, strokeColorLine, strokeSizeLine;
    /**
     * Stays null until the picture list has loaded; picks on the picture grid are ignored while it
     * is null.
     */
    public List<PathInfo> imageList = null;

    private final View menuDetail;
    /**
     * Indexed by menu number, so slot 0 is null and stands for "no menu". Menus 1, 5 and 8 are
     * cast to RecyclerView elsewhere.
     */
    private final View[] panels;
    private final View borderVipIcon;
    /**
     * Zero means that no panel is open; otherwise it holds the number of the visible panel.
     */
    private int currentMenu = 0;
    /**
     * Twelve slots, so a menu number can index it directly; slot 0 is unused.
     */
    private final boolean[] inited = new boolean[MENU_BUTTONS.length + 1];

    public TextSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this layout as root attaches the inflated views as its children, so
        // findViewById on this finds them later.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_setting, this);
        view.findViewById(R.id.llTextSettingContainer).setBackgroundColor(ResUtil.getColor(R.color.collageFooterSelectedBg));
        menuDetail = view.findViewById(R.id.rlTextMenuDetail);
        // This order must match MENU_BUTTONS: panels[n] belongs to MENU_BUTTONS[n - 1]. If the two
        // get out of step, a button opens the wrong panel, or initPanel casts the wrong view.
        panels = new View[]{null, view.findViewById(R.id.rvColorPicker), view.findViewById(R.id.rlFontPicker),
                view.findViewById(R.id.llShadow), view.findViewById(R.id.llBackground), view.findViewById(R.id.rvGradientPicker),
                view.findViewById(R.id.llStroke), view.findViewById(R.id.llBorder), view.findViewById(R.id.rvTextImagePicker),
                view.findViewById(R.id.rlTextFormat), view.findViewById(R.id.llOpacity), view.findViewById(R.id.llSize)};
        bgColorLine = view.findViewById(R.id.selectedBgColorLine);
        bgGradientLine = view.findViewById(R.id.selectedBgGradientLine);
        bgPaddingLine = view.findViewById(R.id.selectedBgPaddingLine);
        bgCornerLine = view.findViewById(R.id.selectedBgCornerLine);
        borderColorLine = view.findViewById(R.id.selectedBorderColorLine);
        borderGradientLine = view.findViewById(R.id.selectedBorderGradientLine);
        borderPaddingLine = view.findViewById(R.id.selectedBorderPaddingLine);
        borderCornerLine = view.findViewById(R.id.selectedBorderCornerLine);
        borderSizeLine = view.findViewById(R.id.selectedBorderSizeLine);
        strokeColorLine = view.findViewById(R.id.selectedStrokeColorLine);
        strokeSizeLine = view.findViewById(R.id.selectedStrokeSizeLine);
        backgroundPager = view.findViewById(R.id.vpBackgroundSetting);
        strokePager = view.findViewById(R.id.vpStrokeSetting);
        borderPager = view.findViewById(R.id.vpBorderSetting);
        borderVipIcon = view.findViewById(R.id.ivBorderVip);

        ((SeekBar) view.findViewById(R.id.sbShadowSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so a seek bar moved from code sends no shadow
                // radius. The integer progress becomes the radius as a float.
                if (fromUser && listener != null) listener.onChangeShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only these eleven buttons have this layout as their click listener, so the search in
        // onClick always finds a match.
        for (int id : MENU_BUTTONS) view.findViewById(id).setOnClickListener(this);
        // The format buttons are wired here and call the listener directly, which is why menu 9
        // has no case in initPanel.
        view.findViewById(R.id.rlTextFormatRegular).setOnClickListener(v -> { if (listener != null) listener.onTextFormatRegular(); });
        view.findViewById(R.id.rlTextFormatBold).setOnClickListener(v -> { if (listener != null) listener.onTextFormatBold(); });
        view.findViewById(R.id.rlTextFormatItalic).setOnClickListener(v -> { if (listener != null) listener.onTextFormatItalic(); });
        view.findViewById(R.id.rlTextFormatUnderline).setOnClickListener(v -> { if (listener != null) listener.onTextFormatUnderline(); });
        view.findViewById(R.id.rlTextFormatDeleteLine).setOnClickListener(v -> { if (listener != null) listener.onTextFormatDeleteLine(); });
        // Each tab row of the background, stroke and border pagers gets a helper built with this
        // layout; the helper decides what the tab does.
        view.findViewById(R.id.llBgColor).setOnClickListener(new LayoutTabZeroClick(this));
        view.findViewById(R.id.llBgGradient).setOnClickListener(new HorizontalPageOneClickListener(this));
        view.findViewById(R.id.llBgPadding).setOnClickListener(new LayoutTabTwoClick(this));
        view.findViewById(R.id.llBgCorner).setOnClickListener(new LayoutTabGPage3ClickListener(this));
        view.findViewById(R.id.llStrokeColor).setOnClickListener(new LayoutTabHPage0ClickListener(this));
        view.findViewById(R.id.llStrokeSize).setOnClickListener(new PageOneClickListener(this));
        view.findViewById(R.id.llBorderColor).setOnClickListener(new LayoutTabIPage0ClickListener(this));
        view.findViewById(R.id.llBorderGradient).setOnClickListener(new LayoutPageOneClickListener(this));
        view.findViewById(R.id.llBorderSize).setOnClickListener(new LayoutTabIPage2ClickListener(this));
        view.findViewById(R.id.llBorderPadding).setOnClickListener(new PageThreeClickListener(this));
        view.findViewById(R.id.llBorderCorner).setOnClickListener(new PageFourClickListener(this));
        view.findViewById(R.id.cvAddTextFont).setOnClickListener(new AddTextFontClickListener(this));
    }

    public void setOnTextSettingListener(TextSettingListener listener) {
        this.listener = listener;
    }

    /** The border VIP badge shows only for non-VIP users. */
    public void setVip(boolean isVip) {
        // Called with true, this hides the badge entirely instead of leaving a blank space,
        // because GONE takes no room in the layout.
        borderVipIcon.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }

    /** Closes the open panel, if any. */
    public void close() {
        // The guard is needed because panels[0] is null.
        if (currentMenu != 0) panels[currentMenu].setVisibility(View.GONE);
        currentMenu = 0;
        menuDetail.setVisibility(View.GONE);
    }

    /** Rebuilds the font list, e.g. after a font was bought in the shop. */
    public void refreshTextFont() {
        loadFonts();
        // This marks the font menu as built, so its first opening after a refresh skips initPanel
        // and keeps the list built here instead of loading it again.
        inited[2] = true;
    }

    @Override
    public void onClick(View view) {
        // Clicks that come too fast after the last one are dropped, so a quick double tap cannot
        // open a panel and close it again.
        if (ResUtil.isFastClick()) return;
        int menu = 1;
        while (MENU_BUTTONS[menu - 1] != view.getId()) menu++;
        // Tapping the button of the open menu closes that menu, so each button toggles its panel.
        if (currentMenu == menu) {
            close();
            return;
        }
        // The previous panel is hidden first, so at most one panel is visible at a time.
        close();
        currentMenu = menu;
        if (!inited[menu]) {
            // The flag is set before building, and the pagers' page-change listeners are added
            // only once, because addOnPageChangeListener adds a listener rather than replacing
            // one.
            inited[menu] = true;
            initPanel(menu);
        }
        // The animation slides the detail area from one of its own heights below up into place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        menuDetail.setVisibility(View.VISIBLE);
        menuDetail.startAnimation(animation);
        panels[menu].setVisibility(View.VISIBLE);
    }

    private void initPanel(int menu) {
        // The screen width is passed to each GradientPicker along with its column count.
        int w = ImageUtils.getScreenWidth();
        switch (menu) {
            case 1:
                bindGrid((RecyclerView) panels[1], 9, new ColorPickerAdapter(getContext(), StoragePaths.getTextColor(), new LayoutColorPickListener(this)));
                break;
            case 2:
                loadFonts();
                break;
            case 3:
                // Shadow colors use their own palette in a six-column grid inside the shadow
                // panel.
                bindGrid(findViewById(R.id.rvColorShadowPicker), 6,
                        new ColorPickerAdapter(getContext(), StoragePaths.getTextShadowColor(), new LayoutShadowColorListener(this)));
                break;
            case 4: {
                // The pages are added in tab order: color, gradient, padding, corner. Their list
                // indices are the positions the pager reports to its page-change listener.
                List<View> pages = new ArrayList<>();
                pages.add(bindGrid(new RecyclerView(getContext()), 9,
                        new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(), new LayoutBgColorListener(this))));
                pages.add(bindGrid(new RecyclerView(getContext()), 6, new GradientPicker(getContext(), new LayoutBgGradientListener(this), 6, w)));
                pages.add(paddingPage(new LayoutBgHorizontalPaddingListener(this), new LayoutBgVerticalPaddingListener(this)));
                pages.add(cornerPage(new LayoutBgCornerListener(this)));
                bindPager(backgroundPager, pages, new LayoutPageTabVisibilityListener(this), bgColorLine);
                break;
            }
            case 5:
                bindGrid((RecyclerView) panels[5], 6, new GradientPicker(getContext(), new LayoutGradientPickListener(this), 6, w));
                break;
            // Stroke colors reuse the text background palette. The stroke pager has two pages,
            // color and size.
            case 6: {
                List<View> pages = new ArrayList<>();
                pages.add(bindGrid(new RecyclerView(getContext()), 9,
                        new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(), new LayoutStrokeColorListener(this))));
                // With a null root, the root layout parameters of the inflated XML are ignored,
                // and the view gets the ones its pager gives it.
                View sizeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_stroke_size, null);
                ((SeekBar) sizeView.findViewById(R.id.sbStrokeSize)).setOnSeekBarChangeListener(new LayoutStrokeSizeListener(this));
                pages.add(sizeView);
                bindPager(strokePager, pages, new LayoutPageVisibilityListener(this), strokeColorLine);
                break;
            }
            // Five border pages: color, gradient, size, padding, corner. Padding and corner reuse
            // the background page layouts with their own listeners.
            case 7: {
                List<View> pages = new ArrayList<>();
                pages.add(bindGrid(new RecyclerView(getContext()), 9,
                        new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(), new LayoutBorderColorListener(this))));
                pages.add(bindGrid(new RecyclerView(getContext()), 6, new GradientPicker(getContext(), new LayoutBorderGradientListener(this), 6, w)));
                View sizeView = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_border_size, null);
                ((SeekBar) sizeView.findViewById(R.id.sbBorderSize)).setOnSeekBarChangeListener(new LayoutBorderSizeListener(this));
                pages.add(sizeView);
                pages.add(paddingPage(new LayoutBgHorizontalPaddingListener2(this), new LayoutBgVerticalPaddingListener2(this)));
                pages.add(cornerPage(new LayoutBgCornerListener2(this)));
                bindPager(borderPager, pages, new LayoutTabPageListener(this), borderColorLine);
                break;
            }
            // Menu 8 stays an empty grid until the loaded list is bound.
            case 8:
                // The picture list loads off the main thread; LayoutListConsumer stores it and binds it.
                Observable.create(new BackgroundListSource(this)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new LayoutListConsumer(this));
                break;
            // Menus 10 and 11 only need their seek-bar listeners; the seek bars are already in the
            // inflated layout.
            case 10:
                ((SeekBar) findViewById(R.id.sbTextOpacity)).setOnSeekBarChangeListener(new LayoutTextAlphaListener(this));
                break;
            case 11:
                ((SeekBar) findViewById(R.id.sbTextSize)).setOnSeekBarChangeListener(new LayoutTextSizeListener(this));
                break;
        }
    }

    /**
     * Returns the same view, so a freshly created grid can be added straight to a page list.
     */
    private RecyclerView bindGrid(RecyclerView recyclerView, int columns, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Both seek-bar ids are looked up inside the new page, so each call wires its own copy of the
     * layout.
     */
    private View paddingPage(SeekBar.OnSeekBarChangeListener horizontal, SeekBar.OnSeekBarChangeListener vertical) {
        View page = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_bg_padding, null);
        ((SeekBar) page.findViewById(R.id.sbHorizontalPadding)).setOnSeekBarChangeListener(horizontal);
        ((SeekBar) page.findViewById(R.id.sbVerticalPadding)).setOnSeekBarChangeListener(vertical);
        return page;
    }

    private View cornerPage(SeekBar.OnSeekBarChangeListener corner) {
        View page = LayoutInflater.from(getContext()).inflate(R.layout.layout_text_corner, null);
        ((SeekBar) page.findViewById(R.id.sbCornerRadius)).setOnSeekBarChangeListener(corner);
        return page;
    }

    /**
     * ViewPager starts on page 0, so only the first tab's indicator line is made visible here.
     */
    private void bindPager(ScrollViewPager pager, List<View> pages, androidx.viewpager.widget.ViewPager.OnPageChangeListener tabs, View firstLine) {
        pager.setCanScrool(true);
        pager.setAdapter(new ViewPagerAdapter(pages));
        pager.addOnPageChangeListener(tabs);
        firstLine.setVisibility(View.VISIBLE);
    }

    /** Bundled fonts first (the first is the system default), then downloaded fonts still on disk. */
    private void loadFonts() {
        RecyclerView fontList = findViewById(R.id.rvFontPicker);
        fontList.setLayoutManager(new LinearLayoutManager(getContext()));
        List<LabeledItem> items = new ArrayList<>();
        // Bundled fonts get type 0 for index 0 and type 1 otherwise, with a sample greeting chosen
        // by sampleText.
        for (int i = 0; i < FONTS.length; i++) {
            items.add(new LabeledItem(FONTS[i], i == 0 ? 0 : 1, ResUtil.getString(sampleText(FONTS[i]))));
        }
        // Downloaded fonts are looked up under the "fonts" folder of the cache directory.
        String fontDir = StoragePaths.getCacheDirPath() + "fonts" + File.separator;
        for (FontPackageInfo info : FontPackageManager.getInstance().getAllFontPackages()) {
            // A package marked as downloaded is skipped if its file is missing, so a deleted file
            // just drops that font from the list.
            if (info.getIsDownload() && new File(fontDir + info.getFontPath()).exists()) {
                items.add(new LabeledItem(fontDir + info.getFontPath(), 2, info.getShowText()));
            }
        }
        // Each call replaces the adapter, which is how refreshTextFont rebuilds the list.
        fontList.setAdapter(new TextFontAdapter(getContext(), items, item -> {
            if (listener != null) listener.onChangeFont(item);
        }));
    }

    /**
     * This matches the font paths exactly or by prefix, and anything else gets English. For
     * example, "fonts/Hi-DEVANEW.ttf" gets helloHi, and the empty default entry gets helloEn.
     */
    private static int sampleText(String font) {
        if (font.equals("fonts/maobi.ttf") || font.equals("fonts/hanti.ttf")) return R.string.helloZh;
        if (font.startsWith("fonts/Hi-") || font.equals("fonts/india.ttf")) return R.string.helloHi;
        if (font.equals("fonts/arabic.ttf")) return R.string.helloArabic;
        if (font.equals("fonts/french.ttf")) return R.string.helloFrench;
        if (font.equals("fonts/portuguese1.ttf")) return R.string.helloPortuguese;
        if (font.equals("fonts/spain.ttf")) return R.string.helloSpain;
        return R.string.helloEn;
    }

    /** Fills the picture picker with the loaded list; a pick fills the text with that picture. */
    public static void bindImages(TextSettingLayout layout, List<PathInfo> images) {
        // Menu 8's panel is the picture grid with six columns.
        RecyclerView picker = (RecyclerView) layout.panels[8];
        picker.setLayoutManager(new GridLayoutManager(layout.getContext(), 6));
        picker.setAdapter(new ImagePickerAdapter(layout.getContext(), images, index -> {
            // The index is checked against layout.imageList as it is at click time, not against
            // the images passed in, so a pick is ignored while that field is null or shorter than
            // the index.
            if (layout.listener == null || layout.imageList == null || layout.imageList.size() <= index) return;
            PathInfo info = layout.imageList.get(index);
            // Mode 0 is "no picture"; mode 1 is a drawable resource id in type, others a file path.
            if (info.mode == 0) {
                layout.listener.onChangePaintBitmap(null);
                return;
            }
            // Decoding runs on an io thread and the result arrives on the main thread. Under
            // RxJava 2 a null result from the callable ends in the error handler, which only
            // prints it.
            Observable.fromCallable(() -> info.mode == 1 ? BitmapFactory.decodeResource(layout.getResources(), info.type)
                            : ImageUtils.decodeBitmapFromFile(info.path))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // The listener is checked again because it may change while the bitmap is
                        // decoding.
                        if (layout.listener != null) layout.listener.onChangePaintBitmap(bitmap);
                    }, Throwable::printStackTrace);
        }, 6, ImageUtils.getScreenWidth()));
    }
}

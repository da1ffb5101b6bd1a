/*
 * Provides a text-styling toolbar as a LinearLayout. It is a row of buttons, and each button opens
 * or closes one detail panel inside menuDetail; the currentMenu code records which panel is
 * showing so that the next click can hide it. Panels are built on first open, guarded by the
 * *Inited flags, so their adapters, pagers and seek bar listeners are created once per layout
 * instance. User choices leave through TextSettingListener, either directly from this class or
 * through helper listener objects that receive this layout and can read its public fields. The
 * displayMode attribute, read once in init, switches grid column counts and widths. The picture
 * panel loads its list on an io thread and hands the result to HorizontalListConsumer on the main
 * thread.
 */
package com.syneno.photocollage.module.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.widget.ScrollViewPager;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.adapter.ViewPagerAdapter;
import app.database.manager.FontPackageManager;
import common.helper.DrawHelper;
import app.image.core.analysis.ImageUtils;
import app.model.LabeledItem;
import app.model.PathInfo;
import app.storage.StoragePaths;
import app.text.TabPageChangeListener;
import app.text.TextAlphaSeekListener;
import app.text.ColorPickerAdapter;
import app.text.TextSizeSeekListener;
import app.text.HorizontalColorPickListener;
import app.text.HorizontalGradientPickListener;
import app.text.GradientStyle;
import app.text.HorizontalListConsumer;
import app.text.HorizontalTabOneClick;
import app.text.HorizontalTabThreeClick;
import app.text.HorizontalTabTwoClick;
import app.text.GradientPicker;
import app.text.BackgroundListLoader;
import app.text.StrokeTabClickListener;
import app.text.ShadowColorPickListener;
import app.text.BorderTabClickListener;
import app.text.TextFontAdapter;
import app.text.HorizontalStrokeColorListener;
import app.text.HorizontalTabGPage0ClickListener;
import app.text.ImagePickerAdapter;
import app.text.HorizontalTabHPage0ClickListener;
import app.text.HorizontalTabIPage4ClickListener;
import app.text.HorizontalTabGPage3ClickListener;
import app.text.HorizontalStrokeSizeListener;
import app.text.HorizontalTabGPage2ClickListener;
import app.text.HorizontalPageVisibilityListener;
import app.text.HorizontalAddFontClickListener;
import app.text.HorizontalBgColorListener;
import app.text.HorizontalTabIPage0ClickListener;
import app.text.HorizontalBgGradientListener;
import app.text.HorizontalBgHorizontalPaddingListener;
import app.text.HorizontalBgVerticalPaddingListener;
import app.text.HorizontalBgCornerListener;
import app.text.HorizontalTabPageListener;
import app.text.HorizontalBorderColorListener;
import app.text.HorizontalBorderGradientListener;
import app.text.HorizontalBorderSizeListener;
import app.text.HorizontalBgHorizontalPaddingListener2;
import app.text.HorizontalBgVerticalPaddingListener2;
import app.text.HorizontalBgCornerListener2;
import app.util.FileUtils;
import app.util.ResUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so that one onClick handles the toolbar buttons and format
 * options registered in init. The tab strips, seek bars and adapters use separate listener objects
 * instead.
 */
public class TextSettingHorizontalLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Callbacks for the style changes the panels produce. This class calls onChangeShadowRadius,
     * onChangeFont, onChangePaintBitmap and the five onTextFormat methods itself. The other
     * methods have no call here, but the helper listener objects built with this layout can reach
     * them through the public listener field.
     */
    public interface TextSettingListener{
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

    /**
     * May stay null. Every forwarding path in this class checks it for null first, so events are
     * dropped rather than failing while no listener is set.
     */
    public TextSettingListener listener = null;

    /**
     * These views are looked up once in init from layout_text_setting and are non-null after
     * construction when the ids exist. Because they are public, the helper listener classes given
     * this layout can reach them.
     */
    public LinearLayout settingContainer = null;
    public RelativeLayout fontPicker = null;
    public RelativeLayout menuDetail = null;
    public RecyclerView colorPicker = null;
    public RecyclerView gradientPicker = null;
    public RecyclerView fontListView = null;
    public LinearLayout shadowLayout = null;
    public LinearLayout backgroundLayout = null;
    public LinearLayout strokeLayout = null;
    public LinearLayout borderLayout = null;
    public RelativeLayout formatLayout = null;
    public LinearLayout opacityLayout = null;
    public LinearLayout sizeLayout = null;
    public RecyclerView shadowColorPicker = null;
    public AppCompatSeekBar shadowSeekBar = null;

    /**
     * Pagers for the multi-page panels. Their adapters are set when each panel is first opened in
     * onClick, not in init.
     */
    public ScrollViewPager backgroundPager = null;
    public ScrollViewPager strokePager = null;
    public ScrollViewPager borderPager = null;
    /**
     * Indicator views under the pager tabs. This class only makes the first indicator of each
     * pager visible, when that pager is built.
     */
    public View bgColorLine = null;
    public View bgGradientLine = null;
    public View bgPaddingLine = null;
    public View bgCornerLine = null;
    public View borderColorLine = null;
    public View borderGradientLine = null;
    public View borderPaddingLine = null;
    public View borderCornerLine = null;
    public View borderSizeLine = null;
    public View strokeColorLine = null;
    public View strokeSizeLine = null;


    /**
     * Must be set to the new panel's code whenever a panel opens and back to 0 when it closes.
     * hideCurrentPanel uses this value to find the one panel still showing.
     */
    public int currentMenu = 0; //0:not select, 1:ColorPicker, 2:Font, 3:Shadow, 4:Bg, 5:Gradient, 6:Stroke, 7:Border, 8:Picture, 9 Font Format 10 opacity 11 text size
    /**
     * Lazy-build flags for the panels. This class only ever sets them to true, so each panel's
     * adapters and listeners are created once and kept for the life of the layout.
     */
    public boolean colorInited = false;
    public boolean gradientInited = false;
    public boolean fontsInited = false;
    public boolean shadowInited = false;
    public boolean backgroundInited = false;
    public boolean strokeInited = false;
    public boolean borderInited = false;
    public boolean bitmapInited = false;
    public boolean sizeInited = false;


    /**
     * Adapters kept for the panels that sit directly in the layout. The pager panels hold their
     * adapters only inside their page views.
     */
    public ColorPickerAdapter colorAdapter = null;
    public GradientPicker gradientAdapter = null;
    public TextFontAdapter fontAdapter = null;
    public ColorPickerAdapter shadowAdapter = null;

    /**
     * Filled by setImagesInAdapter. Picks are resolved against bitmapItems, so it has to list the
     * same entries in the same order as the adapter shows.
     */
    public ImagePickerAdapter bitmapAdapter = null;
    public RecyclerView bitmapPicker = null;
    public List<PathInfo> bitmapItems = null;

    /**
     * Shown or hidden by setVip.
     */
    public ImageView borderVipIcon = null;

    public Context context = null;
    /**
     * Stays 0 unless the XML attribute sets it. A value of 1 selects the alternative grids, for
     * example 12 color columns instead of 9.
     */
    public int displayMode = 0;

    /**
     * Only the XML inflation constructors exist. Both store the context and run init, so every
     * view field is bound before the constructor returns.
     */
    public TextSettingHorizontalLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        init(attrs);
    }

    public TextSettingHorizontalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Reads attributes, inflates the content, binds all view fields and registers click handlers;
     * both constructors call it. Panels are not built here but on first open in onClick.
     */
    public final void init(AttributeSet attrs) {
        // Fallback container color, used when the layout is created without XML attributes or when
        // the attribute is absent.
        int bgColor = ResUtil.getColor(R.color.collageFooterSelectedBg);
        // Reset before reading attributes, so a layout without attrs uses mode 0.
        displayMode = 0;

        if(attrs != null) {
            // Indexes 0 and 1 follow the attribute order in the TextSettingHorizontalLayout
            // styleable. Index 0 is read as the container background color and index 1 as
            // displayMode.
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.TextSettingHorizontalLayout);
            bgColor = attr.getColor(0, ResUtil.getColor(R.color.collageFooterSelectedBg));
            displayMode = attr.getInt(1, 0);
            // TypedArray instances are pooled and must be recycled once read.
            attr.recycle();
        }

        // With this layout passed as root, the inflated children are attached to it and inflate
        // returns the root, so view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_setting, this);

        settingContainer = view.findViewById(R.id.llTextSettingContainer);
        fontPicker = view.findViewById(R.id.rlFontPicker);
        menuDetail = view.findViewById(R.id.rlTextMenuDetail);
        colorPicker = view.findViewById(R.id.rvColorPicker);
        gradientPicker = view.findViewById(R.id.rvGradientPicker);
        fontListView = view.findViewById(R.id.rvFontPicker);
        shadowLayout = view.findViewById(R.id.llShadow);
        backgroundLayout = view.findViewById(R.id.llBackground);
        strokeLayout = view.findViewById(R.id.llStroke);
        borderLayout = view.findViewById(R.id.llBorder);
        opacityLayout = view.findViewById(R.id.llOpacity);
        sizeLayout = view.findViewById(R.id.llSize);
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

        shadowColorPicker = view.findViewById(R.id.rvColorShadowPicker);
        shadowSeekBar = view.findViewById(R.id.sbShadowSize);
        backgroundPager = view.findViewById(R.id.vpBackgroundSetting);
        strokePager = view.findViewById(R.id.vpStrokeSetting);
        borderPager = view.findViewById(R.id.vpBorderSetting);
        bitmapPicker = view.findViewById(R.id.rvTextImagePicker);
        formatLayout = view.findViewById(R.id.rlTextFormat);
        borderVipIcon = view.findViewById(R.id.ivBorderVip);

        settingContainer.setBackgroundColor(bgColor);

        // Only user drags are forwarded, so progress set from code does not echo back to the
        // listener. The int progress is widened to the float radius: progress 12 reports a radius
        // of 12.0.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser && listener != null){
                    listener.onChangeShadowRadius(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Toolbar buttons. Each one toggles a single detail panel through onClick.
        view.findViewById(R.id.btnTextColorPicker).setOnClickListener(this);
        view.findViewById(R.id.btnFontPicker).setOnClickListener(this);
        view.findViewById(R.id.btnTextShadow).setOnClickListener(this);
        view.findViewById(R.id.btnTextBackground).setOnClickListener(this);
        view.findViewById(R.id.btnTextGradientPicker).setOnClickListener(this);
        view.findViewById(R.id.btnTextBitmapPicker).setOnClickListener(this);
        view.findViewById(R.id.btnTextStroke).setOnClickListener(this);
        view.findViewById(R.id.btnTextBorder).setOnClickListener(this);
        view.findViewById(R.id.btnTextFormat).setOnClickListener(this);
        view.findViewById(R.id.btnTextOpacity).setOnClickListener(this);
        view.findViewById(R.id.btnTextSize).setOnClickListener(this);

        // Text format options inside formatLayout. onClick forwards each of them straight to the
        // listener.
        view.findViewById(R.id.rlTextFormatRegular).setOnClickListener(this);
        view.findViewById(R.id.rlTextFormatBold).setOnClickListener(this);
        view.findViewById(R.id.rlTextFormatItalic).setOnClickListener(this);
        view.findViewById(R.id.rlTextFormatUnderline).setOnClickListener(this);
        view.findViewById(R.id.rlTextFormatDeleteLine).setOnClickListener(this);
        // The tab strips for the background, stroke and border pagers, and the add-font card, each
        // get their own listener object that holds this layout.
        view.findViewById(R.id.llBgColor).setOnClickListener(new HorizontalTabGPage0ClickListener(this));
        view.findViewById(R.id.llBgGradient).setOnClickListener(new HorizontalTabOneClick(this));
        view.findViewById(R.id.llBgPadding).setOnClickListener(new HorizontalTabGPage2ClickListener(this));
        view.findViewById(R.id.llBgCorner).setOnClickListener(new HorizontalTabGPage3ClickListener(this));
        view.findViewById(R.id.llStrokeColor).setOnClickListener(new HorizontalTabHPage0ClickListener(this));
        view.findViewById(R.id.llStrokeSize).setOnClickListener(new StrokeTabClickListener(this));
        view.findViewById(R.id.llBorderColor).setOnClickListener(new HorizontalTabIPage0ClickListener(this));
        view.findViewById(R.id.llBorderGradient).setOnClickListener(new BorderTabClickListener(this));
        view.findViewById(R.id.llBorderSize).setOnClickListener(new HorizontalTabTwoClick(this));
        view.findViewById(R.id.llBorderPadding).setOnClickListener(new HorizontalTabThreeClick(this));
        view.findViewById(R.id.llBorderCorner).setOnClickListener(new HorizontalTabIPage4ClickListener(this));
        view.findViewById(R.id.cvAddTextFont).setOnClickListener(new HorizontalAddFontClickListener(this));
    }

    /**
     * Builds the font list only once; later calls return at once because fontsInited stays true.
     * The list is therefore a snapshot of the downloaded fonts present on first open.
     */
    public final void loadFonts(){
        if(fontsInited) return;
        // Single-column vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fontListView.setLayoutManager(manager);


        int w = ImageUtils.getScreenWidth();

        if (displayMode == 1) {
            w = ImageUtils.dpToPx(200);
        }

        // Each entry gets a path, a group code and sample text. The code is 0 for the first entry,
        // which has an empty path, 1 for the relative fonts/ paths, and 2 for the downloaded fonts
        // added below. The item the adapter passes back on a pick goes to onChangeFont.
        List<LabeledItem> fontItems = new ArrayList<>();
        fontItems.add(new LabeledItem("", 0, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/maobi.ttf", 1, ResUtil.getString(R.string.helloZh)));
        fontItems.add(new LabeledItem("fonts/hanti.ttf", 1, ResUtil.getString(R.string.helloZh)));
        fontItems.add(new LabeledItem("fonts/DoubleFeature20.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Sanotra Bold.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/julies.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/OctemberScript.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/ashy.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/pointy.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/tireshop.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/MfStillKindaRidiculous.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/ahundredmiles.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Binz.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Blunt.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/FreeUniversal-Bold.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/gtw.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Jester.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/clementine.ttf", 1, ResUtil.getString(R.string.helloEn)));

        fontItems.add(new LabeledItem("fonts/Laine.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/OldFolksShuffle.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Pacifico.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Roboto-Thin.ttf", 1, ResUtil.getString(R.string.helloEn)));
        fontItems.add(new LabeledItem("fonts/Hi-DEVANEW.ttf", 1, ResUtil.getString(R.string.helloHi)));
        fontItems.add(new LabeledItem("fonts/Hi-DVSR0xtt.ttf", 1, ResUtil.getString(R.string.helloHi)));

        fontItems.add(new LabeledItem("fonts/arabic.ttf", 1, ResUtil.getString(R.string.helloArabic)));
        fontItems.add(new LabeledItem("fonts/french.ttf", 1, ResUtil.getString(R.string.helloFrench)));
        fontItems.add(new LabeledItem("fonts/portuguese1.ttf", 1, ResUtil.getString(R.string.helloPortuguese)));
        fontItems.add(new LabeledItem("fonts/spain.ttf", 1, ResUtil.getString(R.string.helloSpain)));
        fontItems.add(new LabeledItem("fonts/india.ttf", 1, ResUtil.getString(R.string.helloHi)));

        // A downloaded package is added only when it is flagged as downloaded and its file exists.
        // The path is the cache directory path with "fonts" appended directly, then a separator
        // and the package font path. For example, a cache path of /c/ and a font path of a.ttf
        // checks /c/fonts/a.ttf.
        final List<FontPackageInfo> fontList = FontPackageManager.getInstance().getAllFontPackages();
        if (fontList.size() > 0){
            String fontAssetPath = StoragePaths.getCacheDirPath() + "fonts";
            for(FontPackageInfo fontPackageInfo : fontList) {
                if(fontPackageInfo.getIsDownload()){
                    if(FileUtils.INSTANCE.isExist(fontAssetPath + File.separator + fontPackageInfo.getFontPath())){
                        fontItems.add(new LabeledItem(fontAssetPath + File.separator  + fontPackageInfo.getFontPath(), 2, fontPackageInfo.getShowText()));
                    }
                }
            }
        }

        // The pick callback forwards the chosen item; with no listener set, the pick is ignored.
        fontAdapter = new TextFontAdapter(getContext(), fontItems, (item)-> {
            if(listener != null){
                listener.onChangeFont(item);
            }
        });
        fontListView.setAdapter(fontAdapter);
        fontAdapter.notifyDataSetChanged();
        // Set only after the adapter is attached, so an exception while building leaves the flag
        // false and the next open tries again.
        fontsInited = true;
    }
    /**
     * Hides only the child panel named by currentMenu and leaves menuDetail and currentMenu as
     * they are. Callers run it before storing the new code; otherwise the old panel would stay
     * visible beside the new one inside menuDetail. With currentMenu 0, nothing is hidden.
     */
    public final void hideCurrentPanel(){
        if(currentMenu == 1) {
            colorPicker.setVisibility(View.GONE);
        }else if(currentMenu == 2) {
            fontPicker.setVisibility(View.GONE);
        }else if(currentMenu == 3) {
            shadowLayout.setVisibility(View.GONE);
        }else if(currentMenu == 4) {
            backgroundLayout.setVisibility(View.GONE);
        }else if(currentMenu == 5) {
            gradientPicker.setVisibility(View.GONE);
        }else if(currentMenu == 6) {
            strokeLayout.setVisibility(View.GONE);
        }else if(currentMenu == 7) {
            borderLayout.setVisibility(View.GONE);
        }else if(currentMenu == 8) {
            bitmapPicker.setVisibility(View.GONE);
        }else if(currentMenu == 9) {
            formatLayout.setVisibility(View.GONE);
        }else if(currentMenu == 10) {
            opacityLayout.setVisibility(View.GONE);
        }else if(currentMenu == 11) {
            sizeLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Handles toolbar toggles and format options. Every toolbar case follows one pattern. Clicking
     * the open panel's button hides menuDetail and that panel and resets currentMenu to 0. Any
     * other button hides the open panel, records the new code, builds the panel on first use,
     * slides menuDetail up and shows the panel.
     */
    @Override
    public void onClick(View view) {
        // Clicks that ResUtil.isFastClick flags return before any state changes, leaving
        // currentMenu and all panels as they were.
        if(ResUtil.isFastClick()) return;
        TranslateAnimation animation;
        switch (view.getId()){
            case R.id.btnTextColorPicker:
                if(currentMenu == 1) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    colorPicker.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 1;
                    // Color grid with 9 columns, or 12 in displayMode 1, filled from
                    // StoragePaths.getTextColor. Picks go to HorizontalColorPickListener, which
                    // holds this layout.
                    if (!colorInited) {
                        if (!colorInited) {
                            int colorCount = 9;

                            if (displayMode == 1) {
                                colorCount = 12;
                            }

                            // GridLayoutManager is a LinearLayoutManager subtype, so it fits this
                            // variable. With vertical orientation the span count is the number of
                            // columns.
                            LinearLayoutManager manager = new GridLayoutManager(getContext(), colorCount);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            colorPicker.setLayoutManager(manager);
                            colorAdapter = new ColorPickerAdapter(getContext(), StoragePaths.getTextColor(),
                                    new HorizontalColorPickListener(this));
                            colorPicker.setAdapter(colorAdapter);
                            colorAdapter.notifyDataSetChanged();
                            colorInited = true;
                        }
                    }
                    // The animation starts one full own height below its final place (a Y delta of
                    // 1.0 relative to self) and moves to 0 with no horizontal shift, so the detail
                    // area slides up into view. 200 is passed to DrawHelper.setDuration, and every
                    // panel builds the same animation.
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    // Made visible before the animation starts, so the slide is drawn.
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    colorPicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextGradientPicker:

                if(currentMenu == 5) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    gradientPicker.setVisibility(View.GONE);
                }else {
                    // currentMenu still holds the old code here, so the right panel is hidden; it
                    // is set to 5 only after the grid is built.
                    hideCurrentPanel();
                    if (!gradientInited) {

                        // The gradient grid gets a column count and a width: full screen width
                        // with 6 columns, or screen width minus 120dp with 10 columns in
                        // displayMode 1. For example, on a 1080px screen where dpToPx(120) gives
                        // 360, displayMode 1 passes 720 with 10 columns.
                        int w = ImageUtils.getScreenWidth();
                        int width = 6;

                        if (displayMode == 1) {
                            w = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(120);
                            width = 10;
                        }

                        LinearLayoutManager manager = new GridLayoutManager(getContext(), width);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        gradientPicker.setLayoutManager(manager);
                        gradientAdapter = new GradientPicker(getContext(), new HorizontalGradientPickListener(this), width, w);
                        gradientPicker.setAdapter(gradientAdapter);
                        gradientAdapter.notifyDataSetChanged();
                        gradientInited = true;
                    }
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    currentMenu = 5;
                    gradientPicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnFontPicker:
                if(currentMenu == 2) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    fontPicker.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 2;
                    // Builds the font list only on the first open; loadFonts returns at once
                    // afterwards.
                    loadFonts();
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    fontPicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextShadow:
                if(currentMenu == 3) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    shadowLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    menuDetail.setVisibility(View.VISIBLE);
                    currentMenu = 3;
                    // Shadow colors in 6 columns, or 8 in displayMode 1, from
                    // StoragePaths.getTextShadowColor. The radius seek bar was wired in init, so
                    // only the grid is built here.
                    if(!shadowInited) {
                        int count = 6;

                        if (displayMode == 1) {
                            count = 8;
                        }

                        LinearLayoutManager managerHorizontal = new GridLayoutManager(getContext(), count);
                        managerHorizontal.setOrientation(LinearLayoutManager.VERTICAL);
                        shadowColorPicker.setLayoutManager(managerHorizontal);
                        shadowAdapter = new ColorPickerAdapter(getContext(), StoragePaths.getTextShadowColor(), new ShadowColorPickListener(this));
                        shadowColorPicker.setAdapter(shadowAdapter);
                        shadowAdapter.notifyDataSetChanged();
                        shadowInited = true;
                    }
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    shadowLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextBackground:
                if(currentMenu == 4) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    backgroundLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 4;
                    // Builds four pager pages in this order: color grid, gradient grid, padding
                    // seek bars, corner seek bar. The tab strips wired in init and
                    // HorizontalTabPageListener both receive this layout.
                    if(!backgroundInited) {

                        // Color columns: 9, or 12 in displayMode 1.
                        int width = 9;

                        if (displayMode == 1) {
                            width = 12;
                        }

                        List<View> viewList = new ArrayList<>();

                        // Pages are created in code or inflated with a null parent, so none of
                        // them is attached anywhere before ViewPagerAdapter receives the list.
                        RecyclerView recyclerView = new RecyclerView( context, null );
                        LinearLayoutManager managerHorizontal = new GridLayoutManager(getContext(), width);
                        managerHorizontal.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(managerHorizontal);
                        // Background colors come from StoragePaths.getTextBackgroundColor. The
                        // border and stroke color pages below use the same list with their own
                        // listeners.
                        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(),
                                new HorizontalBgColorListener(this));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        viewList.add(recyclerView);

                        // Sizing here differs from the gradient panel: full screen width with 6
                        // columns, or a fixed 200dp with 4 columns in displayMode 1. For example,
                        // if dpToPx(200) gives 400, then 400 is passed with 4 columns.
                        int w = ImageUtils.getScreenWidth();
                        int gradientWidth = 6;

                        if (displayMode == 1) {
                            w = ImageUtils.dpToPx(200);
                            gradientWidth = 4;
                        }

                        recyclerView = new RecyclerView( context, null );
                        LinearLayoutManager managerHorizontal2 = new GridLayoutManager(getContext(), gradientWidth);
                        managerHorizontal2.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(managerHorizontal2);
                        GradientPicker adapter2 = new GradientPicker(getContext(),
                                new HorizontalBgGradientListener(this), gradientWidth, w);
                        recyclerView.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                        viewList.add(recyclerView);

                        // The horizontal and vertical padding seek bars share one inflated page,
                        // each with its own listener.
                        View paddingView = LayoutInflater.from(context).inflate(R.layout.layout_text_bg_padding, null);
                        AppCompatSeekBar paddingSeekbar = paddingView.findViewById(R.id.sbHorizontalPadding);
                        paddingSeekbar.setOnSeekBarChangeListener(new HorizontalBgHorizontalPaddingListener(this));
                        // paddingSeekbar is reused for each seek bar lookup. Each listener is
                        // attached before the variable is reassigned, so every bar keeps its own
                        // listener.
                        paddingSeekbar = paddingView.findViewById(R.id.sbVerticalPadding);
                        paddingSeekbar.setOnSeekBarChangeListener(new HorizontalBgVerticalPaddingListener(this));

                        viewList.add(paddingView);

                        View cornerView = LayoutInflater.from(context).inflate(R.layout.layout_text_corner, null);
                        paddingSeekbar = cornerView.findViewById(R.id.sbCornerRadius);
                        paddingSeekbar.setOnSeekBarChangeListener(new HorizontalBgCornerListener(this));
                        viewList.add(cornerView);

                        ViewPagerAdapter textPagerAdapter = new ViewPagerAdapter(viewList);
                        backgroundPager.setCanScrool(true);
                        backgroundPager.setAdapter(textPagerAdapter);
                        // The listener is added, not set, so it joins any other page change
                        // listeners. The pager is built only once, so only one is added here.
                        backgroundPager.addOnPageChangeListener(new HorizontalTabPageListener(this));
                        // Page 0 is the color grid, which is the page a new ViewPager shows first,
                        // so its indicator starts out visible.
                        bgColorLine.setVisibility(View.VISIBLE);
                        backgroundInited = true;
                    }

                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    backgroundLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextBorder:
                if(currentMenu == 7) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    borderLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 7;
                    // Border pages in order: color grid, gradient grid, size seek bar, padding
                    // seek bars, corner seek bar. The padding and corner pages are fresh
                    // inflations of the background layouts, wired to the border's own listener
                    // classes, so they are separate views from the background pages.
                    if(!borderInited) {
                        int width = 9;

                        if (displayMode == 1) {
                            width = 12;
                        }

                        List<View> viewList = new ArrayList<>();

                        RecyclerView recyclerView = new RecyclerView( context, null );
                        LinearLayoutManager managerHorizontal = new GridLayoutManager(getContext(), width);
                        managerHorizontal.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(managerHorizontal);
                        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(),
                                new HorizontalBorderColorListener(this));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        viewList.add(recyclerView);

                        // Border gradient sizing matches the gradient panel: full width with 6
                        // columns, or screen width minus 120dp with 10 columns in displayMode 1.
                        int w = ImageUtils.getScreenWidth();
                        int gradientWidth = 6;

                        if (displayMode == 1) {
                            w = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(120);
                            gradientWidth = 10;
                        }

                        recyclerView = new RecyclerView( context, null );
                        LinearLayoutManager managerHorizontal2 = new GridLayoutManager(getContext(), gradientWidth);
                        managerHorizontal2.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(managerHorizontal2);
                        GradientPicker adapter2 = new GradientPicker(getContext(),
                                new HorizontalBorderGradientListener(this), gradientWidth, w);
                        recyclerView.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                        viewList.add(recyclerView);

                        // The size page sits between the gradient and padding pages, so from
                        // padding onward the border pages are one index later than the background
                        // ones. Padding is page 3 here and page 2 in the background pager.
                        View sizeView = LayoutInflater.from(context).inflate(R.layout.layout_text_border_size, null);
                        AppCompatSeekBar sizeSeekbar = sizeView.findViewById(R.id.sbBorderSize);

                        sizeSeekbar.setOnSeekBarChangeListener(new HorizontalBorderSizeListener(this));
                        viewList.add(sizeView);

                        View paddingView = LayoutInflater.from(context).inflate(R.layout.layout_text_bg_padding, null);
                        AppCompatSeekBar paddingSeekbar = paddingView.findViewById(R.id.sbHorizontalPadding);
                        paddingSeekbar.setOnSeekBarChangeListener(new HorizontalBgHorizontalPaddingListener2(this));
                        paddingSeekbar = paddingView.findViewById(R.id.sbVerticalPadding);
                        paddingSeekbar.setOnSeekBarChangeListener(new HorizontalBgVerticalPaddingListener2(this));
                        viewList.add(paddingView);

                        View cornerView = LayoutInflater.from(context).inflate(R.layout.layout_text_corner, null);
                        // Looked up as a plain SeekBar. setOnSeekBarChangeListener is declared on
                        // SeekBar, so the narrower type is enough.
                        SeekBar paddingSeekbar2 = cornerView.findViewById(R.id.sbCornerRadius);
                        paddingSeekbar2.setOnSeekBarChangeListener(new HorizontalBgCornerListener2(this));
                        viewList.add(cornerView);


                        ViewPagerAdapter textPagerAdapter = new ViewPagerAdapter(viewList);
                        borderPager.setCanScrool(true);
                        borderPager.setAdapter(textPagerAdapter);
                        // Border page changes go to TabPageChangeListener, and borderColorLine
                        // marks the starting page, the color grid.
                        borderPager.addOnPageChangeListener(new TabPageChangeListener(this));
                        borderColorLine.setVisibility(View.VISIBLE);
                        borderInited = true;
                    }

                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    borderLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextStroke:
                if(currentMenu == 6) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    strokeLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 6;
                    // The stroke panel has two pages: the color grid, then the size seek bar.
                    if(!strokeInited) {

                        int width = 9;

                        if (displayMode == 1) {
                            width = 12;
                        }

                        List<View> viewList = new ArrayList<>();

                        RecyclerView recyclerView = new RecyclerView( context, null );
                        LinearLayoutManager managerHorizontal = new GridLayoutManager(getContext(), width);
                        managerHorizontal.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(managerHorizontal);
                        ColorPickerAdapter adapter = new ColorPickerAdapter(getContext(), StoragePaths.getTextBackgroundColor(),
                                new HorizontalStrokeColorListener(this));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        viewList.add(recyclerView);



                        // Size page with one seek bar, reported through
                        // HorizontalStrokeSizeListener.
                        View sizeView = LayoutInflater.from(context).inflate(R.layout.layout_text_stroke_size, null);
                        AppCompatSeekBar sizeSeekbar = sizeView.findViewById(R.id.sbStrokeSize);

                        sizeSeekbar.setOnSeekBarChangeListener(new HorizontalStrokeSizeListener(this));
                        viewList.add(sizeView);

                        ViewPagerAdapter textPagerAdapter = new ViewPagerAdapter(viewList);
                        strokePager.setCanScrool(true);
                        strokePager.setAdapter(textPagerAdapter);
                        // Page changes go to HorizontalPageVisibilityListener, and strokeColorLine
                        // marks the starting color page.
                        strokePager.addOnPageChangeListener(new HorizontalPageVisibilityListener(this));
                        strokeColorLine.setVisibility(View.VISIBLE);
                        strokeInited = true;
                    }
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    strokeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextBitmapPicker:
                if(currentMenu == 8) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    bitmapPicker.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    // The picture list is loaded once. BackgroundListLoader runs on the io
                    // scheduler and HorizontalListConsumer receives its result on the main thread,
                    // where view updates are allowed. The flag is set when the load starts, not
                    // when it ends, so reopening during a slow load does not start a second one.
                    // Until the result arrives, the picker shows whatever it already holds.
                    if(!bitmapInited){
                        BackgroundListLoader loader = new BackgroundListLoader(this);
                        new ObservableCreate<>(loader)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HorizontalListConsumer(this));
                        bitmapInited = true;
                    }
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    // Set after hideCurrentPanel, so the previous panel is the one that gets
                    // hidden.
                    currentMenu = 8;
                    bitmapPicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextFormat:
                if(currentMenu == 9) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    formatLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    // The format panel needs no setup here because its option clicks were wired in
                    // init.
                    currentMenu = 9;
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    formatLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextOpacity:
                if(currentMenu == 10) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    opacityLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 10;
                    // findViewById searches this layout's children. The listener is attached on
                    // every open, but a SeekBar keeps only one change listener, so each attach
                    // replaces the previous one rather than adding another.
                    AppCompatSeekBar seekbar = findViewById(R.id.sbTextOpacity);
                    seekbar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    opacityLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnTextSize:
                if(currentMenu == 11) {
                    menuDetail.setVisibility(View.GONE);
                    currentMenu = 0;
                    sizeLayout.setVisibility(View.GONE);
                }else {
                    hideCurrentPanel();
                    currentMenu = 11;
                    // Unlike opacity, the size seek bar listener is attached only once, guarded by
                    // sizeInited.
                    if(!sizeInited) {
                        AppCompatSeekBar seekbar = findViewById(R.id.sbTextSize);
                        seekbar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
                        sizeInited = true;
                    }
                    animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    DrawHelper.setDuration(animation, 200);
                    menuDetail.setVisibility(View.VISIBLE);
                    menuDetail.startAnimation(animation);
                    sizeLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Format options only forward to the listener. They do not change currentMenu or the
            // visibility of any panel.
            case R.id.rlTextFormatRegular:
                if(listener != null){
                    listener.onTextFormatRegular();
                }
                break;
            case R.id.rlTextFormatBold:
                if(listener != null){
                    listener.onTextFormatBold();
                }
                break;
            case R.id.rlTextFormatItalic:
                if(listener != null){
                    listener.onTextFormatItalic();
                }
                break;
            case R.id.rlTextFormatUnderline:
                if(listener != null){
                    listener.onTextFormatUnderline();
                }
                break;
            case R.id.rlTextFormatDeleteLine:
                if(listener != null){
                    listener.onTextFormatDeleteLine();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Replaces any previous listener. Passing null silences all forwarding, since every path
     * checks for null first.
     */
    public void setOnTextSettingListener(TextSettingListener listener){
        this.listener = listener;
    }

    // Entry point for the image list consumer to fill the picture picker.
    public static void applyImages(TextSettingHorizontalLayout layout, List<PathInfo> imagePathes){
        // Delegates to the private setImagesInAdapter. That method changes views, so it must run
        // on the main thread.
        layout.setImagesInAdapter(imagePathes);
    }

    /**
     * Builds a new grid adapter for the given paths on each call, replacing any earlier one. The
     * grid uses 6 columns over the full screen width, or 10 columns over screen width minus 120dp
     * in displayMode 1.
     */
    private void setImagesInAdapter(List<PathInfo> imagePathes){
        int width = 6;
        int w = ImageUtils.getScreenWidth();
        if(displayMode == 1){
            w = ImageUtils.getScreenWidth() - ImageUtils.dpToPx(120);
            width = 10;
        }

        // Vertical grid where width is the span count.
        GridLayoutManager manager = new GridLayoutManager(getContext(), width);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bitmapPicker.setLayoutManager(manager);
        bitmapAdapter = new ImagePickerAdapter(getContext(), imagePathes, new ImagePickerAdapter.ImagePickListener() {
            @Override
            public void onPick(int index) {
                // Picks are resolved against bitmapItems, not the imagePathes shown by the
                // adapter, so that field must hold the same entries in the same order. A pick is
                // ignored when no listener is set, when bitmapItems is null, or when the index is
                // past its end, for example index 5 with 5 items.
                if(listener != null && bitmapItems != null && bitmapItems.size() > index){
                    PathInfo info = bitmapItems.get(index);

                    // Mode 0 clears the paint bitmap by passing null, without decoding anything.
                    if(info.mode == 0){
                        listener.onChangePaintBitmap(null);
                    }else{

                        // Decoding runs off the main thread. Mode 1 decodes the resource whose id
                        // is in info.type; any other nonzero mode decodes the file at info.path.
                        ObservableOnSubscribe<Bitmap> source = (subscriber) -> {
                                    Bitmap bitmap = null;

                                    if(info.mode == 1){
                                        bitmap = BitmapFactory.decodeResource(getResources(), info.type);
                                    }else{
                                        bitmap = ImageUtils.decodeBitmapFromFile(info.path);
                                    }

                                    // A null result emits nothing, so the listener is not called
                                    // for a decode that returns null.
                                    if(bitmap != null){
                                        subscriber.onNext(bitmap);
                                    }
                                };

                        // The decoded bitmap is switched to the main thread before it reaches the
                        // listener.
                        new ObservableCreate<>(source).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bitmap ->{
                                    listener.onChangePaintBitmap(bitmap);
                                });
                    }
                }
            }
        },width, w);
        // Attaching the new adapter replaces the previous one along with its pick listener.
        bitmapPicker.setAdapter(bitmapAdapter);
        bitmapAdapter.notifyDataSetChanged();

    }

    /**
     * The border VIP icon is hidden when isVip is true and shown otherwise.
     */
    public void setVip(boolean isVip){
        if(isVip){
            borderVipIcon.setVisibility(View.GONE);
        }else{
            borderVipIcon.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Builds a two-page watermark icon panel: page 0 is a four-column grid of icons from IconAdapter,
 * and page 1 offers four text-and-image arrangements. Tab headers and style rows hand their clicks
 * to listener objects that are given this layout, which exposes its OnWatermarkIconListener
 * through the public listener field. A page-change listener keeps the underline under the active
 * tab.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.ScrollViewPager;

import app.adapter.ViewPagerAdapter;
import app.watermark.listener.IconAdapter;
import app.watermark.listener.IconNoOpClickListener;
import app.watermark.listener.IconStyleFourClickListener;
import app.watermark.listener.IconStyleOneClickListener;
import app.watermark.listener.IconStyleThreeClickListener;
import app.watermark.listener.IconStyleTwoClickListener;
import app.watermark.listener.IconTabFirstClickListener;
import app.watermark.listener.IconTabSecondClickListener;

import java.util.ArrayList;

public class WatermarkIconsLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0x00000000;
    public ScrollViewPager viewPager;
    public OnWatermarkIconListener listener;
    public View selectedIconsLine;
    public View selectedStyleLine;

    public WatermarkIconsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatermarkIconsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_watermark_icons, this);
        // Making the container clickable keeps taps on its blank areas from passing to views
        // underneath.
        findViewById(R.id.llWatermarkIconsContainer).setOnClickListener(IconNoOpClickListener.INSTANCE);
        viewPager = findViewById(R.id.vpWatermarkIcons);
        selectedIconsLine = findViewById(R.id.selectedIconsLine);
        selectedStyleLine = findViewById(R.id.selectedStyleLine);

        ArrayList<View> views = new ArrayList<>();
        RecyclerView rvIcons = new RecyclerView(context, null);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvIcons.setLayoutManager(manager);
        // Passing the layout rather than the current listener means a listener set after
        // construction is still reachable from the grid.
        IconAdapter iconAdapter = new IconAdapter(getContext(), new IconAdapterCallback(this));
        rvIcons.setAdapter(iconAdapter);
        iconAdapter.notifyDataSetChanged();

        // Inflated with a null root, so layout_ attributes on the style layout's root element are
        // not applied.
        View rlStylesLayout = LayoutInflater.from(context).inflate(R.layout.layout_watermark_style, null);
        // Ids pair with listener numbers as image above text = One, image below = Three, image
        // left = Two, image right = Four, the same numbering as layoutStyle values 1 to 4 in
        // AntiCounterfeitView.
        rlStylesLayout.findViewById(R.id.rlStyleUpImageDownText).setOnClickListener(new IconStyleOneClickListener(this));
        rlStylesLayout.findViewById(R.id.rlStyleUpTextDownImage).setOnClickListener(new IconStyleThreeClickListener(this));
        rlStylesLayout.findViewById(R.id.rlStyleLeftImageRightText).setOnClickListener(new IconStyleTwoClickListener(this));
        rlStylesLayout.findViewById(R.id.rlStyleLeftTextRightImage).setOnClickListener(new IconStyleFourClickListener(this));

        // Order in this list sets the page index, 0 for the icon grid and 1 for the styles, which
        // onPageSelected relies on.
        views.add(rvIcons);
        views.add(rlStylesLayout);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(viewPagerAdapter);

        findViewById(R.id.llIndexWatermarkIcons).setOnClickListener(new IconTabFirstClickListener(this));
        findViewById(R.id.llIndexWatermarkStyle).setOnClickListener(new IconTabSecondClickListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int arg0) {
                // Runs for swipes and for programmatic page changes alike; INVISIBLE rather than
                // GONE keeps each underline's space, so the tab row does not shift.
                if (arg0 == 0) {
                    // 第一页
                    selectedIconsLine.setVisibility(View.VISIBLE);
                    selectedStyleLine.setVisibility(View.INVISIBLE);
                } else {
                    // 第二页
                    selectedIconsLine.setVisibility(View.INVISIBLE);
                    selectedStyleLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setOnWatermarkIconListener(OnWatermarkIconListener iconListener) {
        this.listener = iconListener;
    }

    /**
     * The icon grid's callback: IconClickListener reads the owning layout and calls its listener.
     */
    public static final class IconAdapterCallback implements IconAdapter.IconAdapterListener {
        public final WatermarkIconsLayout layout;

        public IconAdapterCallback(WatermarkIconsLayout layout) {
            this.layout = layout;
        }
    }

    public interface OnWatermarkIconListener {
        void onChangeIcon(int index);

        void onChageStyle(int style);
    }
}

/*
 * Toggles the frame editor's background panel on click. If the panel is visible, it is hidden and
 * the activity's currentPanel is reset to -1. Otherwise the open panel is hidden first, the
 * background panel's two pages are built on its first opening, and the panel is shown with
 * currentPanel set to PANEL_BACKGROUND. The padding listener built here writes new sizes straight
 * into the FrameEditView's FrameBgView fields and invalidates it, and its color callback goes to
 * FrameEditView.changeBgColor.
 */
package app.ui.callback;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.FrameEditActivity;
import com.syneno.photocollage.module.frame.FrameBackgroundLayout;
import com.syneno.photocollage.module.frame.FrameBgView;
import com.syneno.photocollage.module.frame.FrameEditView;

import java.util.ArrayList;

import app.adapter.ViewPagerAdapter;
import app.frame.select.BgColorPickListener;
import app.frame.select.BgHorizontalSeekListener;
import app.frame.select.BgVerticalSeekListener;
import app.frame.select.FramePageChangeListener;
import app.text.ColorPickerAdapter;

public final class FrameBackgroundClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public FrameBackgroundClickListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FrameBackgroundLayout backgroundLayout = (FrameBackgroundLayout) this.activity._$_findCachedViewById(R.id.fblFrameBackground);
        // 0 is View.VISIBLE, so a second tap on the same button closes the panel.
        if (backgroundLayout.getVisibility() == 0) {
            backgroundLayout = (FrameBackgroundLayout) this.activity._$_findCachedViewById(R.id.fblFrameBackground);
            backgroundLayout.setVisibility(View.GONE);
            this.activity.currentPanel = -1;
        } else {
            // Hiding the current panel first keeps only one panel open; currentPanel is updated
            // only after the new panel is shown.
            this.activity.hideCurrentPanel();
            FrameBackgroundLayout panelLayout = (FrameBackgroundLayout) this.activity._$_findCachedViewById(R.id.fblFrameBackground);
            // The callbacks reach the FrameBgView by looking it up through the activity at call
            // time, not through references captured here.
            FrameBackgroundLayout.BgPaddingListener paddingListener = new FrameBackgroundLayout.BgPaddingListener() {
                @Override
                public void onChangeBgHorizontalPadding(float ratio) {
                    FrameBgView bgView = ((FrameEditView) FrameBackgroundClickListener.this.activity._$_findCachedViewById(R.id.fevFramePhoto)).bgView;
                    int width = bgView.getWidth();
                    int height = bgView.getHeight();
                    // The resize is skipped only when both view dimensions are 0, as before
                    // layout; either one being non-zero is enough to go on.
                    if (width != 0 || height != 0) {
                        // The horizontal ratio sets only the shown width and keeps the last shown
                        // height; both paddings are then recomputed to center the background.
                        // Example: view width 1000, frameWidth 800 and ratio 0.5 give showWidth
                        // 400 and bgPaddingLeft (1000 − 400) / 2 = 300.
                        int showWidth = (int) (bgView.frameWidth * ratio);
                        bgView.showBgWidth = showWidth;
                        int showHeight = bgView.showBgHeight;
                        bgView.bgPaddingTop = (height - showHeight) / 2;
                        bgView.bgPaddingLeft = (width - showWidth) / 2;
                        // The matrix maps the saved background size onto the shown size; with
                        // saveWidth 800 and showWidth 400, scaleX is 0.5.
                        float scaleX = (float) showWidth / bgView.saveWidth;
                        float scaleY = (float) showHeight / bgView.saveHeight;
                        bgView.matrix.reset();
                        bgView.matrix.setScale(scaleX, scaleY);
                        bgView.clipRect = new RectF(0.0F, 0.0F, (float) bgView.showBgWidth, (float) bgView.showBgHeight);
                        // The clip path is created on first use, then reset and refilled on every
                        // call, so it holds just the current shown rectangle.
                        if (bgView.clipPath == null) {
                            bgView.clipPath = new Path();
                        }

                        bgView.clipPath.reset();
                        bgView.clipPath.addRect(bgView.clipRect, Path.Direction.CW);
                        bgView.invalidate();
                        Log.d("Frame Bg", "Frame bg invalidate changeHorizationSize");
                    }
                }

                @Override
                public void onChangeBgVerticalPadding(float ratio) {
                    FrameBgView bgView = ((FrameEditView) FrameBackgroundClickListener.this.activity._$_findCachedViewById(R.id.fevFramePhoto)).bgView;
                    int width = bgView.getWidth();
                    int height = bgView.getHeight();
                    if (width != 0 || height != 0) {
                        // This mirrors the horizontal case: the ratio scales frameHeight into the
                        // shown height while the last shown width is reused. For example,
                        // frameHeight 600 and ratio 0.75 give 450, and in an 800 tall view
                        // bgPaddingTop becomes (800 − 450) / 2 = 175.
                        int showHeight = (int) (bgView.frameHeight * ratio);
                        bgView.showBgHeight = showHeight;
                        bgView.bgPaddingTop = (height - showHeight) / 2;
                        int showWidth = bgView.showBgWidth;
                        bgView.bgPaddingLeft = (width - showWidth) / 2;
                        float scaleX = (float) showWidth / bgView.saveWidth;
                        float scaleY = (float) showHeight / bgView.saveHeight;
                        bgView.matrix.reset();
                        bgView.matrix.setScale(scaleX, scaleY);
                        bgView.clipRect = new RectF(0.0F, 0.0F, (float) bgView.showBgWidth, (float) bgView.showBgHeight);
                        if (bgView.clipPath == null) {
                            bgView.clipPath = new Path();
                        }

                        bgView.clipPath.reset();
                        bgView.clipPath.addRect(bgView.clipRect, Path.Direction.CW);
                        bgView.invalidate();
                        Log.d("Frame Bg", "Frame bg invalidate changeVerticalSize");
                    }
                }

                @Override
                public void onChangeColor(int color) {
                    ((FrameEditView) FrameBackgroundClickListener.this.activity._$_findCachedViewById(R.id.fevFramePhoto)).changeBgColor(color, true);
                }
            };
            // The color page and the padding page are built only once
            if (!panelLayout.initialized) {
                // A new listener is made on every opening, but it is assigned only inside this
                // guard, so the instance from the first opening stays on the panel.
                panelLayout.bgPaddingListener = paddingListener;
                ArrayList<View> pages = new ArrayList<>();
                RecyclerView colorList = new RecyclerView(panelLayout.context, null);
                Context context = panelLayout.getContext();
                // This is a 9-column grid; orientation 1 is RecyclerView.VERTICAL, so the grid
                // scrolls vertically in rows of 9.
                LinearLayoutManager manager = new GridLayoutManager(context, 9);
                manager.setOrientation(1);
                colorList.setLayoutManager(manager);
                Context adapterContext = panelLayout.getContext();
                String[] colors = {"", "#FFFFFF", "#BBBBBB", "#4E4E4E", "#212121", "#F8D8CF", "#EEAEA0", "#DB6564", "#EA3223",
                        "#BB4047", "#FDF2CE", "#F9E483", "#E9B168", "#EC854D", "#DB4D29", "#FCF1F1", "#FAE2E4", "#F2A8B9",
                        "#ED719E", "#E74478", "#E4D6E6", "#AF6BAB", "#99448A", "#5D2987", "#A5D1F5", "#8AADE5", "#3761A4",
                        "#163084", "#161E7D", "#B3E5F4", "#95E1FB", "#4EAECC", "#3C8ABB", "#1C447A", "#E1EDE9", "#B8CFC5",
                        "#67AD9D", "#43867C", "#2E644F", "#D6E4AC", "#B1CC8E", "#A5AE4D", "#718139", "#718039", "#405F36",
                        "#E2D9C3", "#CDC5C2", "#D3C398", "#6C4833", "#3C312A", "#A7A7A7", "#905754", "#DFD6D7", "#CAC0D2",
                        "#A07E80", "#D4D3CF", "#787283", "#695155", "#666563", "#EEE5F9", "#E9D1D5", "#DDCDD1", "#C4C9DD",
                        "#929493", "#7F7D60", "#E2E4E1", "#8896A3", "#ECECEC", "#99A38E", "#BEC0BF", "#B9C4B4", "#A1A7B8",
                        "#FEFAF7", "#7F8872", "#EE7869", "#EB4875", "#F2A566", "#5AA1D2", "#7587EA", "#6FD785", "#EBC6CD",
                        "#4599E8", "#3377A2", "#9E86ED", "#79E0D2", "#ECC251", "#E3562B", "#5FCE93", "#E75650", "#44497E",
                        "#691564", "#7B9B47", "#CBE185", "#102C3A", "#F6C443", "#841E3F", "#EC6342", "#CCCCCC", "#FFCCCC",
                        "#FF9999", "#CC9999", "#FF6666", "#CC3333", "#FF6666", "#CC0033", "#990033", "#FF0033", "#993333",
                        "#FFCC99", "#FF9900", "#ec8e00", "#FF6600", "#CC6600", "#FFFF00", "#CCCC00", "#99CC99", "#33CC33",
                        "#99CC33", "#009966", "#339933", "#006633", "#66CCCC", "#009999", "#003366", "#3399CC", "#99CCFF",
                        "#336699", "#CCCCFF", "#9999FF", "#6666FF", "#003399", "#333366", "#FF99CC", "#CC99CC", "#FF33CC",
                        "#990066", "#666666", "#999999", "#000000"};
                BgColorPickListener colorPickListener = new BgColorPickListener(panelLayout);
                RecyclerView.Adapter colorAdapter = new ColorPickerAdapter(adapterContext, colors, colorPickListener);
                colorList.setAdapter(colorAdapter);
                colorAdapter.notifyDataSetChanged();
                // Inflated without a parent because it becomes a page of the view pager, not a
                // direct child of the panel.
                View paddingPage = LayoutInflater.from(panelLayout.context).inflate(R.layout.layout_frame_bg_padding, null);
                ((AppCompatSeekBar) paddingPage.findViewById(R.id.sbHorizontalPadding))
                        .setOnSeekBarChangeListener(new BgHorizontalSeekListener(panelLayout));
                ((AppCompatSeekBar) paddingPage.findViewById(R.id.sbVerticalPadding))
                        .setOnSeekBarChangeListener(new BgVerticalSeekListener(panelLayout));
                // Page order matters: the color grid is page 0 and the padding controls are page
                // 1.
                pages.add(colorList);
                pages.add(paddingPage);
                ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
                panelLayout.viewPager.setCanScrool(true);
                panelLayout.viewPager.setAdapter(pagerAdapter);
                panelLayout.viewPager.addOnPageChangeListener(new FramePageChangeListener(panelLayout));
                // The flag is set last, so if building throws, the pages are built again on the
                // next opening.
                panelLayout.initialized = true;
            }
            backgroundLayout = (FrameBackgroundLayout) this.activity._$_findCachedViewById(R.id.fblFrameBackground);
            backgroundLayout.setVisibility(View.VISIBLE);
            FrameEditActivity activity = this.activity;
            activity.currentPanel = activity.PANEL_BACKGROUND;
        }
    }
}

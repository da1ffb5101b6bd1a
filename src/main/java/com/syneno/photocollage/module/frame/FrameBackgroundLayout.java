/*
 * Inflates the frame background settings panel and switches its pager between two pages using two
 * tab views. Every click goes through a fast-click filter before its view id is checked. The panel
 * also keeps the two indicator line views, the context and a padding listener as fields.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.ScrollViewPager;

import app.util.ResUtil;

public class FrameBackgroundLayout extends LinearLayout implements View.OnClickListener {
    public View colorLine;
    public View paddingLine;
    public Context context;
    public BgPaddingListener bgPaddingListener;
    public boolean initialized;
    public ScrollViewPager viewPager;

    public FrameBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FrameBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflating with this view as the root attaches the children to it. Both constructors call
     * this method, so the pager and the lines exist as soon as construction ends.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_frame_bg_setting, this);
        viewPager = inflate.findViewById(R.id.vpFrameBackground);

        // init click listeners
        inflate.findViewById(R.id.llFrameBgSetting).setOnClickListener(this);
        inflate.findViewById(R.id.llBgColor).setOnClickListener(this);
        inflate.findViewById(R.id.llBgPadding).setOnClickListener(this);
        colorLine = inflate.findViewById(R.id.selectedBgColorLine);
        paddingLine = inflate.findViewById(R.id.selectedBgPaddingLine);
    }

    @Override
    public void onClick(View v) {
        // A click that ResUtil reports as too fast is dropped before the id is read.
        if (ResUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.llBgColor) {
            // The color tab selects page 0 and the padding tab selects page 1.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.llBgPadding) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Callbacks for the horizontal padding, the vertical padding and the color, each passed as a
     * separate value.
     */
    public interface BgPaddingListener {
        void onChangeBgHorizontalPadding(float bgHorizontalPadding);

        void onChangeBgVerticalPadding(float bgVerticalPadding);

        void onChangeColor(int bgColor);

    }
}

/*
 * Inflates the background-settings panel into this layout and keeps four indicator views, for the
 * image, color, gradient and corner options, that callers show or hide to mark the chosen one.
 * Touch handling is left to LinearLayout.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.ScrollViewPager;

public class LayerBgSettingLayout extends LinearLayout {

    /**
     * Looked up once in the constructor; each is null if the inflated layout has no view with that
     * id.
     */
    public View bgImageLine;
    public View bgColorLine;
    public View bgGradientLine;
    public View bgCornerLine;

    public interface OnLayerBgSettingListener{

    }




    public LayerBgSettingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayerBgSettingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing true attaches the inflated views as children of this layout, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_layer_bg_settinng, this, true);

        ScrollViewPager vpLayerBgSetting = (ScrollViewPager) findViewById(R.id.vpLayerBgSetting);

        bgImageLine = findViewById(R.id.selectedBgImageLine);
        bgColorLine = findViewById(R.id.selectedBgColorLine);
        bgGradientLine = findViewById(R.id.selectedBgGradientLine);
        bgCornerLine = findViewById(R.id.selectedBgCornerLine);



    }




    public void setOnLayerBgSettingLitener(OnLayerBgSettingListener litener){

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return super.onTouchEvent(ev);
    }
}

/*
 * Hosts the watermark color controls and turns their changes into calls on one
 * OnWatermarkColorListener. Each call carries the icon-color switch state, telling the receiver
 * whether the value is meant for the icon or the text.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;
import com.syneno.photocollage.widget.ColorSeekBar;

import app.watermark.listener.ColorNoOpClickListener;

public class WatermarkColorLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0x00000000;
    public ColorSeekBar colorSeekBar;
    public AppCompatSeekBar opacitySeekBar;
    public Switch iconColorSwitch;
    /**
     * Null until setOnWatermarkColorListener runs; changes made before then are dropped.
     */
    public OnWatermarkColorListener listener;

    public WatermarkColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatermarkColorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_watermark_color, this);
        colorSeekBar = findViewById(R.id.watermarkColorSeek);
        opacitySeekBar = findViewById(R.id.sbWatermarkOpacity);
        iconColorSwitch = findViewById(R.id.switchIconColor);
        // Giving the container a click listener makes it clickable, so taps on empty parts of the
        // panel are consumed here instead of reaching views beneath.
        findViewById(R.id.llWatermarkColorContainer).setOnClickListener(ColorNoOpClickListener.INSTANCE);

        // Forwarded on every color change with the bar's resulting color; unlike the opacity bar,
        // there is no check for user origin.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int bgColor) {
                if (listener != null) {
                    listener.onColorChanged(bgColor, iconColorSwitch.isChecked());
                }
            }
        });

        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so progress set from code does not reach the
                // listener; progress is passed raw, in the bar's own range.
                if (fromUser && listener != null) {
                    listener.onChangeAlphaProgress(progress, iconColorSwitch.isChecked());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setOnWatermarkColorListener(OnWatermarkColorListener colorListener) {
        this.listener = colorListener;
    }

    public interface OnWatermarkColorListener {
        void onChangeAlphaProgress(int progress, boolean isIconColor);

        void onColorChanged(int color, boolean isIconColor);
    }
}

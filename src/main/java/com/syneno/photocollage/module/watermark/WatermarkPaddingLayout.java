/*
 * Holds two seek bars for the watermark's horizontal and vertical spacing and reports user changes
 * to an OnWatermarkSizeListener as raw seek-bar progress.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;

import app.watermark.listener.PaddingNoOpClickListener;

public class WatermarkPaddingLayout extends LinearLayout {
    public static final int DEFAULT_VALUE = 0x00000000;
    public AppCompatSeekBar horizontalSeekBar;
    public AppCompatSeekBar verticalSeekBar;
    /**
     * Null until setOnWatermarkSizeListener runs; moves made before then are not reported.
     */
    public OnWatermarkSizeListener listener;

    public WatermarkPaddingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatermarkPaddingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_watermark_padding, this);
        // A click listener makes the container clickable, so taps on its blank areas are consumed
        // by the panel instead of reaching views behind it.
        findViewById(R.id.llWatermarkPaddingContainer).setOnClickListener(PaddingNoOpClickListener.INSTANCE);
        horizontalSeekBar = findViewById(R.id.sbPaddingHorizontal);
        verticalSeekBar = findViewById(R.id.sbPaddingVertical);

        horizontalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user-initiated changes are forwarded, so setting progress from code sends
                // no callback; with no listener, the change is dropped.
                if (fromUser && listener != null) {
                    listener.onChangeHorizontalProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same rule as the horizontal bar, reported through onChangeVerticalProgress.
                if (fromUser && listener != null) {
                    listener.onChangeVerticalProgress(progress);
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

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setOnWatermarkSizeListener(OnWatermarkSizeListener colorListener) {
        this.listener = colorListener;
    }

    public interface OnWatermarkSizeListener {
        void onChangeHorizontalProgress(int progress);

        void onChangeVerticalProgress(int progress);
    }
}

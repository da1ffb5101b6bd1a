/*
 * Inflates a size panel with two seek bars, one for icon scale and one for text size, and forwards
 * each user drag to the matching method of a single SizeChangeListener. Both constructors run
 * setupViews, which inflates the layout, makes the container take taps through a shared click
 * listener and attaches a separate change listener to each bar. Both bars read the same listener
 * field at every change, so registering a new listener redirects both bars at once, and a listener
 * set after inflation still takes effect.
 */
package com.syneno.photocollage.module.watermark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;

import app.watermark.listener.SizeNoOpClickListener;

public class WatermarkSizeLayout extends LinearLayout {

    public static final int DEFAULT_SIZE = 0;

    public AppCompatSeekBar iconSizeSeekBar;
    public AppCompatSeekBar textSizeSeekBar;
    public SizeChangeListener sizeListener;

    public WatermarkSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public WatermarkSizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupViews(context);
    }

    public final void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_watermark_size, this);

        View llWatermarkSizeContainer = this.findViewById(R.id.llWatermarkSizeContainer);
        // Any click listener makes the container clickable, so taps on empty parts of the panel
        // stop here instead of passing to views behind it.
        llWatermarkSizeContainer.setOnClickListener(SizeNoOpClickListener.INSTANCE);

        iconSizeSeekBar = findViewById(R.id.sbIconScale);
        textSizeSeekBar = findViewById(R.id.sbTextSiZe);

        iconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so setting progress from code does not call back.
                // The value is the bar's raw progress, whose range is set in the layout.
                if (fromUser && sizeListener != null) {
                    sizeListener.onChangeIconSizeProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This uses the same filter as the icon bar but calls the text-size method, so the
                // listener knows which bar moved without looking at the SeekBar.
                if (fromUser && sizeListener != null) {
                    sizeListener.onChangeTextSizeProgress(progress);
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
     * Replaces any earlier listener for both bars. Passing null silences them.
     */
    public void setOnWatermarkSizeListener(SizeChangeListener listener) {
        this.sizeListener = listener;
    }

    public interface SizeChangeListener {
        void onChangeIconSizeProgress(int progress);
        void onChangeTextSizeProgress(int progress);
    }
}

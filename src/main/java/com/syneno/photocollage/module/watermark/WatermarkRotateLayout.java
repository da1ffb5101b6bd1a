/*
 * Inflates a rotation panel into this LinearLayout and forwards the user's drags on its seek bar
 * to one registered listener as integer progress. Both constructors run setupViews, which inflates
 * the layout, gives the container a shared click listener and wires the seek bar. The seek-bar
 * callback reads the listener field on every change, so setOnWatermarkRotateListener can be called
 * before or after inflation.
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

import app.watermark.listener.RotateNoOpClickListener;

public class WatermarkRotateLayout extends LinearLayout {
    public static final int DEFAULT_ANGLE = 0;

    public AppCompatSeekBar rotateSeekBar;
    public RotateProgressListener rotateListener;

    public WatermarkRotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public WatermarkRotateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupViews(context);
    }

    public final void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_watermark_rotate, this);

        View llWatermarkRotateContainer = this.findViewById(R.id.llWatermarkRotateContainer);
        // Setting any click listener also makes the container clickable, so taps on empty parts of
        // the panel are taken by the container instead of reaching views behind it.
        llWatermarkRotateContainer.setOnClickListener(RotateNoOpClickListener.INSTANCE);

        rotateSeekBar = findViewById(R.id.sbWatermarkRotate);
        rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user are forwarded, so progress set from code, such as
                // restoring a saved angle, does not echo back. With no listener set, the change is
                // dropped.
                if (fromUser && rotateListener != null) {
                    rotateListener.onChangeProgress(progress);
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
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setOnWatermarkRotateListener(RotateProgressListener listener) {
        this.rotateListener = listener;
    }

    public interface RotateProgressListener {
        /**
         * Receives the raw seek-bar progress, whose range comes from the inflated layout.
         */
        void onChangeProgress(int progress);
    }
}

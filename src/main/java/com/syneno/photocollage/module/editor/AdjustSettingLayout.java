/*
 * Bottom panel with six adjustment tabs (brightness, hue, saturation, contrast, exposure and
 * shadow) that share one seek bar, plus cancel and apply actions. Tapping a tab highlights it,
 * loads that tab's saved progress into the seek bar and slides the bar in. Tapping the same tab
 * again hides the bar and clears the selection. User moves of the seek bar are converted to a
 * filter value for the selected tab and reported to the AdjustSettingListener, and the raw
 * progress is remembered per tab so it survives switching tabs.
 */
package com.syneno.photocollage.module.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.syneno.photocollage.R;

import app.util.ResUtil;

public class AdjustSettingLayout extends LinearLayout implements View.OnClickListener {
    public AppCompatSeekBar seekBar;
    public AdjustSettingListener listener;
    /**
     * -1 means no tab is selected. Values 0 to 5 are brightness, hue, saturation, contrast,
     * exposure and shadow, matching the branches in the seek listener and in onClick.
     */
    public int selectedIndex = -1;
    public LinearLayout adjustBarLayout;
    public ImageView brightIcon, hueIcon, saturationIcon, contrastIcon, exposureIcon, shadowIcon;
    /**
     * Saved seek positions per tab. Through the conversions below they start at brightness -0.3,
     * hue 360, saturation 1.0, contrast 1.0, exposure 1.0 and shadow 0.
     */
    public int brightnessProgress = 35, hueProgress = 100, saturationProgress = 50, contrastProgress = 25, exposureProgress = 55, shadowProgress = 0;
    public TextView brightLabel, hueLabel, saturationLabel, contrastLabel, exposureLabel, shadowLabel;
    public ImageView selectedIcon;
    public TextView selectedLabel;
    public Context context;

    public AdjustSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AdjustSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setOnAdjustSettingListener(AdjustSettingListener listener) {
        this.listener = listener;
    }

    public final void slideInAdjustBar() {
        // Type 1 is Animation.RELATIVE_TO_SELF. X moves from minus one bar width to 0 over 500 ms,
        // so the bar slides in from the left.
        TranslateAnimation anim = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        anim.setDuration(500);
        adjustBarLayout.setVisibility(View.VISIBLE);
        adjustBarLayout.startAnimation(anim);
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout to it, so findViewById on either
        // object finds the same children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_adjust_setting, this);
        adjustBarLayout = findViewById(R.id.llAdjustBar);
        seekBar = findViewById(R.id.sbSeekBarAdjust);
        brightIcon = findViewById(R.id.ivAdjustBright);
        brightLabel = findViewById(R.id.tvAdjustBright);
        contrastIcon = findViewById(R.id.ivAdjustContrast);
        contrastLabel = findViewById(R.id.tvAdjustContrast);
        hueIcon = findViewById(R.id.ivAdjustHue);
        hueLabel = findViewById(R.id.tvAdjustHue);
        saturationIcon = findViewById(R.id.ivAdjustSaturation);
        saturationLabel = findViewById(R.id.tvAdjustSaturation);
        exposureIcon = findViewById(R.id.ivAdjustExposure);
        exposureLabel = findViewById(R.id.tvAdjustExposure);
        shadowIcon = findViewById(R.id.ivAdjustShadow);
        shadowLabel = findViewById(R.id.tvAdjustShadow);
        view.findViewById(R.id.llAdjustBright).setOnClickListener(this);
        view.findViewById(R.id.llAdjustHue).setOnClickListener(this);
        view.findViewById(R.id.llAdjustSaturation).setOnClickListener(this);
        view.findViewById(R.id.llAdjustConstrast).setOnClickListener(this);
        view.findViewById(R.id.llAdjustExposure).setOnClickListener(this);
        view.findViewById(R.id.llAdjustShadow).setOnClickListener(this);
        view.findViewById(R.id.tvCancelAdjust).setOnClickListener(this);
        view.findViewById(R.id.tvApplyAdjust).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported. setProgress calls from onClick leave fromUser
                // false and fire nothing, and with no tab selected no branch matches.
                if (fromUser && listener != null) {
                    if (selectedIndex == 0) {
                        float value;
                        // Both branches reduce to progress - 50, so brightness is (progress - 50)
                        // / 50. For example, 75 gives 0.5 and 0 gives -1.
                        if (progress > 50) {
                            value = (progress - 50f);
                        } else {
                            value = -(50f - progress);
                        }
                        value = value / 50f;
                        listener.onChangeBrightness(value);
                        brightnessProgress = progress;

                    } else if (selectedIndex == 1) {
                        // Hue is progress / 100 of a full turn, so 50 gives 180 degrees.
                        float value = progress / 100f * 360f;
                        listener.onChangeHue(value);
                        hueProgress = progress;

                    } else if (selectedIndex == 2) {
                        // Saturation is progress / 50, so 50 gives 1.0 and 100 gives 2.0.
                        float value = progress / 100f * 2f;
                        listener.onChangeSaturation(value);
                        saturationProgress = progress;

                    } else if (selectedIndex == 3) {
                        // Contrast is progress / 25, so 25 gives 1.0 and 100 gives 4.0.
                        float value = progress / 100f * 4f;
                        listener.onChangeContrast(value);
                        contrastProgress = progress;

                    } else if (selectedIndex == 4) {
                        float value;
                        if (progress > 50) {
                            value = (progress - 50f);
                        } else {
                            value = -(50f - progress);
                        }
                        // Exposure is (progress - 50) / 5, so 60 gives 2.0 and 0 gives -10.
                        value = value / 50f * 10f;
                        listener.onChangeExposure(value);
                        exposureProgress = progress;

                    } else if (selectedIndex == 5) {
                        // Shadow is progress / 100, so 40 gives 0.4.
                        float value = progress / 100f;
                        listener.onChangeShadow(value);
                        shadowProgress = progress;

                    }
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

    public void onClick(View v) {
        // Taps that ResUtil.isFastClick reports as too quick are ignored.
        if(ResUtil.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.tvCancelAdjust) {
            if (listener != null) {
                listener.onCancel();
            }

        } else if (id == R.id.tvApplyAdjust) {
            if (listener != null) {
                listener.onApply();
            }

        } else if (id == R.id.llAdjustBright) {
            // Each tab branch first clears the old highlight. It then hides the bar if the same
            // tab was tapped again, or selects the new tab. For example, with brightness selected,
            // a tap on brightness hides the bar and sets the index to -1. A tap on hue instead
            // sets the seek bar to hueProgress and highlights hue.
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 0) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            // Progress is restored before selectedIndex changes. The change does not come from the
            // user, so no value is reported.
            seekBar.setProgress(brightnessProgress);
            slideInAdjustBar();
            selectedIndex = 0;
            selectedIcon = brightIcon;
            selectedLabel = brightLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            brightLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        } else if (id == R.id.llAdjustHue) {
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 1) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            seekBar.setProgress(hueProgress);
            slideInAdjustBar();
            selectedIndex = 1;
            selectedIcon = hueIcon;
            selectedLabel = hueLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            hueLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        } else if (id == R.id.llAdjustSaturation) {
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 2) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            seekBar.setProgress(saturationProgress);
            slideInAdjustBar();
            selectedIndex = 2;
            selectedIcon = saturationIcon;
            selectedLabel = saturationLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            saturationLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        } else if (id == R.id.llAdjustConstrast) {
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 3) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            seekBar.setProgress(contrastProgress);
            slideInAdjustBar();
            selectedIndex = 3;
            selectedIcon = contrastIcon;
            selectedLabel = contrastLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            contrastLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        } else if (id == R.id.llAdjustExposure) {
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 4) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            seekBar.setProgress(exposureProgress);
            slideInAdjustBar();
            selectedIndex = 4;
            selectedIcon = exposureIcon;
            selectedLabel = exposureLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            exposureLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        } else if (id == R.id.llAdjustShadow) {
            if (selectedIcon != null) {
                selectedIcon.setColorFilter(0);
            }
            if (selectedLabel != null) {
                selectedLabel.setTextColor(ResUtil.getColor(R.color.color50White));
            }
            if (selectedIndex == 5) {
                adjustBarLayout.setVisibility(View.GONE);
                selectedIndex = -1;
                return;
            }
            seekBar.setProgress(shadowProgress);
            slideInAdjustBar();
            selectedIndex = 5;
            selectedIcon = shadowIcon;
            selectedLabel = shadowLabel;
            selectedIcon.setColorFilter(ResUtil.getColor(R.color.orangeCommon));
            shadowLabel.setTextColor(ResUtil.getColor(R.color.orangeCommon));
        }
    }

    /**
     * Receives the converted seek values and the cancel and apply taps. For progress from 0 to
     * 100, brightness runs -1 to 1, hue 0 to 360, saturation 0 to 2, contrast 0 to 4, exposure -10
     * to 10 and shadow 0 to 1.
     */
    public interface AdjustSettingListener {
        void onApply();

        void onCancel();

        void onChangeBrightness(float brightness);

        void onChangeContrast(float f);

        void onChangeExposure(float f);

        void onChangeHue(float f);

        void onChangeSaturation(float f);

        void onChangeShadow(float f);
    }
}

package com.syneno.photocollage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cell of a staggered grid: its height is its width times the height ratio, and with
 * limitHeight set it is never lower than minHeight.
 */
public class StaggeredGridImageView extends AppCompatImageView {

    private double heightRatio;
    private boolean limitHeight;
    private int minHeight;

    public StaggeredGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public void setLimitHeight(boolean limitHeight) {
        this.limitHeight = limitHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            if (limitHeight && height < minHeight) height = minHeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

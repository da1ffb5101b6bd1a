package com.syneno.photocollage.module.ucrop;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the sticker and text views above the photo. It is placed over the image's crop rect, so
 * its children are laid out in the rect's coordinates and clipped to it.
 */
public class OrnamentContainerLayout extends FrameLayout {

    private RectF containerRect;

    public OrnamentContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getContainerRect() {
        return containerRect;
    }

    public void setContainerRect(RectF rect) {
        containerRect = new RectF(rect);
        // Sizes and margins are truncated to whole pixels; a width of 320.7 becomes 320. The
        // parent must accept FrameLayout params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) rect.width(), (int) rect.height());
        layoutParams.setMargins((int) rect.left, (int) rect.top, 0, 0);
        setLayoutParams(layoutParams);
        requestLayout();
    }
}

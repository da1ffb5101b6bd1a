/*
 * Plain View with only the three-argument constructor and no drawing of its own.
 */
package com.syneno.photocollage.module.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Logo视图
 */
public class LayerSizeLogoView extends View {
    public LayerSizeLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkFontLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class FontNoOpClickListener
        implements View.OnClickListener {
    public static final FontNoOpClickListener INSTANCE = new FontNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int value = WatermarkFontLayout.DEFAULT_VALUE;
    }
}

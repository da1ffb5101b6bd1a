package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkColorLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class ColorNoOpClickListener
        implements View.OnClickListener {
    public static final ColorNoOpClickListener INSTANCE = new ColorNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int value = WatermarkColorLayout.DEFAULT_VALUE;
    }
}

package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkIconsLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class IconNoOpClickListener
        implements View.OnClickListener {
    public static final IconNoOpClickListener INSTANCE = new IconNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int value = WatermarkIconsLayout.DEFAULT_VALUE;
    }
}

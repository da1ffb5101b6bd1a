package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkSizeLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class SizeNoOpClickListener
        implements View.OnClickListener {
    public static final SizeNoOpClickListener INSTANCE = new SizeNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int size = WatermarkSizeLayout.DEFAULT_SIZE;
    }
}

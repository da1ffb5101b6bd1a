package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkPaddingLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class PaddingNoOpClickListener
        implements View.OnClickListener {
    public static final PaddingNoOpClickListener INSTANCE = new PaddingNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int value = WatermarkPaddingLayout.DEFAULT_VALUE;
    }
}

package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkRotateLayout;

/**
 * Stateless shared listener; reuse INSTANCE rather than allocating one per view, since the click
 * changes nothing.
 */
public final class RotateNoOpClickListener
        implements View.OnClickListener {
    public static final RotateNoOpClickListener INSTANCE = new RotateNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only reads the layout's static value; the click has no other effect.
        int angle = WatermarkRotateLayout.DEFAULT_ANGLE;
    }
}

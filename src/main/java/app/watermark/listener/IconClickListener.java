/*
 * Handles a tap on one IconAdapter cell. It reads the adapter's listener at click time, casts it
 * to WatermarkIconsLayout.IconAdapterCallback, and passes the chosen drawable id to that
 * callback's layout listener.
 */
package app.watermark.listener;

import android.view.View;

import com.syneno.photocollage.module.watermark.WatermarkIconsLayout;

public final class IconClickListener
        implements View.OnClickListener {
    public final IconAdapter adapter;
    /**
     * Captured when the cell is bound; unused when position is 0.
     */
    public final int iconResId;
    public final int position;

    public IconClickListener(IconAdapter iconAdapter, int position, int iconResId) {
        this.adapter = iconAdapter;
        this.position = position;
        this.iconResId = iconResId;
    }

    @Override
    public final void onClick(View view) {
        IconAdapter iconAdapter = this.adapter;
        int position = this.position;
        int iconResId = this.iconResId;
        // If the adapter has no listener, neither branch runs and the tap is dropped.
        IconAdapter.IconAdapterListener iconAdapterListener = iconAdapter.listener;
        if (iconAdapterListener != null) {
            // The first entry is the "no icon" item and reports 0 instead of a drawable.
            if (position == 0) {
                // The cast requires the adapter to have been built with an IconAdapterCallback; a
                // null layout listener also drops the tap.
                WatermarkIconsLayout.OnWatermarkIconListener onWatermarkIconListener = ((WatermarkIconsLayout.IconAdapterCallback) iconAdapterListener).layout.listener;
                if (onWatermarkIconListener != null) {
                    onWatermarkIconListener.onChangeIcon(0);
                }
            } else {
                WatermarkIconsLayout.OnWatermarkIconListener onWatermarkIconListener = ((WatermarkIconsLayout.IconAdapterCallback) iconAdapterListener).layout.listener;
                if (onWatermarkIconListener != null) {
                    onWatermarkIconListener.onChangeIcon(iconResId);
                }
            }
        }
    }
}

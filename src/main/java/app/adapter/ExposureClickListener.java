package app.adapter;

import android.view.View;

import com.syneno.photocollage.module.editor.DoubleExposureLayout;

/**
 * Reports the tapped exposure position to the enclosing DoubleExposureLayout. The change callback
 * runs before currentPosition is updated, so inside the callback currentPosition still holds the
 * previous selection.
 */
public final class ExposureClickListener implements View.OnClickListener {
    public final ExposureAdapter adapter;
    public final int position;

    public ExposureClickListener(ExposureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExposureAdapter exposureAdapter = this.adapter;
        int position = this.position;
        // The adapter's listener is cast without a check, so it must always be a
        // DoubleExposureLayout.ExposureItemListener; a null listener throws here.
        DoubleExposureLayout.ExposureItemListener itemListener = (DoubleExposureLayout.ExposureItemListener) exposureAdapter.listener;
        DoubleExposureLayout.DoubleExposureListener changeListener = itemListener.layout.listener;
        if (changeListener != null) {
            changeListener.onChangeExposure(position);
        }
        itemListener.layout.currentIndex = position;
    }
}

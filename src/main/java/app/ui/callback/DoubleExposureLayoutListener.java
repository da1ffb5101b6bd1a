/*
 * Keeps the double exposure view in step with its laid-out size. On each global layout pass it
 * compares the measured width and height with the size the view last recorded, and acts only when
 * they differ.
 */
package app.ui.callback;

import android.view.ViewTreeObserver;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.DoubleExposureView;

/** 文件用途：双重曝光布局Listener处理类。 */
public final class DoubleExposureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditImageActivity activity;

    @Override
    public final void onGlobalLayout() {
        DoubleExposureView view = (DoubleExposureView) activity._$_findCachedViewById(R.id.devExposure);
        int width = view.getWidth();
        int height = view.getHeight();
        // 尺寸变化后重新设置两张位图
        if (view.viewWidth != width || view.viewHeight != height) {
            // The new size is stored before the setters run, so both bitmaps are reapplied against
            // it. Because the listener stays attached, matching sizes make later passes do
            // nothing.
            view.viewWidth = width;
            view.viewHeight = height;
            view.setDstBitmap(view.dstBitmap);
            view.setSrcBitmap(view.srcBitmap);
        }
    }

    public DoubleExposureLayoutListener(EditImageActivity activity) {
        this.activity = activity;
    }
}

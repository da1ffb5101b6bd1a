/*
 * Loads the frame image chosen in the frame editor as an observable source and emits at most one
 * bitmap.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.util.Log;

import com.syneno.photocollage.activity.FrameEditActivity;

import app.image.core.analysis.ImageUtils;
import app.model.EditState;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** 文件用途：frame位图源数据处理类。 */
public final class FrameBitmapSource<T> implements ObservableOnSubscribe<Bitmap> {
    public final FrameEditActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        try {
            EditState frameBean = activity.frameBean;
            // 1：从文件加载；2：从assets加载
            if (frameBean != null && frameBean.width == 1) {
                Bitmap bitmap = ImageUtils.decodeBitmapFromFile(frameBean.fontName);
                // A failed decode returns without emitting, and onComplete is not called on any
                // path here.
                if (bitmap == null) {
                    return;
                }
                it.onNext(bitmap);
            } else if (frameBean != null && frameBean.width == 2) {
                Bitmap bitmap = ImageUtils.getBitmapFromAsset(frameBean.fontName);
                if (bitmap == null) {
                    return;
                }
                it.onNext(bitmap);
            }
        } catch (Exception e) {
            // Any exception is only logged, so the subscriber receives neither an item nor an
            // error.
            Log.e("FrameEdit", "Load frame bitmap exception " + e.getMessage());
        }
    }

    public FrameBitmapSource(FrameEditActivity activity) {
        this.activity = activity;
    }
}

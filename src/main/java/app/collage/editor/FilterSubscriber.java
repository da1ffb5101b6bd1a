/*
 * Runs FilterProcessor at the given strength on the collage view's single source image when
 * subscribed. It stores the filtered bitmap on the view and sizes the view to it, then emits true
 * so a subscriber can redraw. With no original bitmap and more than one image, it returns without
 * emitting anything. Any exception is printed and true is still emitted.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FilterSubscriber implements ObservableOnSubscribe<Boolean> {
    public final CollageView view;
    public final int strength;

    public FilterSubscriber(CollageView view, int strength) {
        this.view = view;
        this.strength = strength;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            Bitmap bitmap = view.originalBitmap;
            // Only the multi-image case returns early. A null or empty bitmaps array falls through
            // to bitmaps[0], and the resulting exception ends in the catch and a true emission.
            if (bitmap == null) {
                if ((view.bitmaps != null) && (view.bitmaps.length > 1)) {
                    // 多图时不处理滤镜，也不发送结果
                    return;
                }
            }
            final Bitmap bitmapSnapshot = bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : view.bitmaps[0];
            view.displayMode = 1;
            if (bitmapSnapshot != null && !bitmapSnapshot.isRecycled()) {
                // The filter receives a fresh mutable copy, so the view's own bitmap objects are
                // not passed to FilterProcessor.
                final Bitmap bitmapSnapshotCopied = bitmapSnapshot.copy(bitmapSnapshot.getConfig(), true);
                if (view.displayMode == 0) {
                    Bitmap bitmap1 = viewCache.image.filter.FilterProcessor.process(bitmapSnapshotCopied, strength);
                    Shader shader = new BitmapShader(bitmap1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    view.paint.setShader(shader);
                } else {
                    view.filteredBitmap = viewCache.image.filter.FilterProcessor.process(bitmapSnapshotCopied, strength);
                    if (view.filteredBitmap != null) {
                        view.updateSize(view.filteredBitmap.getWidth(), view.filteredBitmap.getHeight());
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        emitter.onNext(true);
    }
}

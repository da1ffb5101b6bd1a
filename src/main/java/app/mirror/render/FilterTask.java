/*
 * Runs in the background to rebuild the view's filtered bitmap from its source, then reapplies the
 * pending flare and blur and stores the filter. It writes filteredBitmap and currentFilter
 * straight onto the view, which shares that state with the drawing code. Any exception becomes
 * false, so the stream never ends with an error.
 */
package app.mirror.render;

import android.graphics.Bitmap;

import com.syneno.photocollage.module.mirror.MirrorView;

import app.filter.cache.FilterCache;
import app.flare.FlareCatalog;
import app.model.IconData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FilterTask implements ObservableOnSubscribe<Boolean> {
    public final int mode;
    public final IconData filter;
    public final MirrorView view;

    public FilterTask(MirrorView mirrorView, int mode, IconData filter) {
        this.view = mirrorView;
        this.mode = mode;
        this.filter = filter;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            if (mode == 0) {
                // Mode 0 means no filter: a mutable ARGB_8888 copy stands in, so later flare
                // drawing never touches sourceBitmap itself.
                view.filteredBitmap = view.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                view.filteredBitmap = FilterCache.changeFilter(view.sourceBitmap, filter);
            }
            // The current pending flare is read here and drawn again over the new filter result.
            int flareIndex = view.pendingFlareIndex;
            // 源图为空时抛出异常
            view.sourceBitmap.getWidth();
            view.sourceBitmap.getHeight();
            Bitmap flareBmp = FlareCatalog.getFlareBitmapa(flareIndex);
            MirrorView.applyFlareAndBlur(view, flareBmp);
            // This line is reached only when every earlier step succeeded; on an exception the
            // previous filter stays recorded.
            view.currentFilter = filter;
            emitter.onNext(true);
        } catch (Exception e) {
            emitter.onNext(false);
            e.printStackTrace();
        }

    }
}

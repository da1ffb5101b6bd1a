/*
 * Applies the filter at a given strength through FilterCache.changeFilterProgress, then reapplies
 * the pending flare and blur and records the filter on the view. It emits true on success. An
 * exception is printed and emitted as false, so the job can be run again and again without ending
 * the stream.
 */
package app.mirror.render;

import android.graphics.Bitmap;

import com.syneno.photocollage.module.mirror.MirrorView;

import app.filter.cache.FilterCache;
import app.flare.FlareCatalog;
import app.model.IconData;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProgressFilterTask implements ObservableOnSubscribe<Boolean> {
    public final MirrorView view;
    public final IconData filter;
    public final float progress;

    public ProgressFilterTask(MirrorView mirrorView, IconData filter, float progress) {
        this.view = mirrorView;
        this.filter = filter;
        this.progress = progress;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

        try {
            view.filteredBitmap = FilterCache.changeFilterProgress(view.sourceBitmap, filter, progress);
            // The pending flare index is read again so the flare survives each change of strength.
            int flareIndex = view.pendingFlareIndex;
            // 源图为空时抛出异常
            view.sourceBitmap.getWidth();
            view.sourceBitmap.getHeight();
            Bitmap flareBmp = FlareCatalog.getFlareBitmapa(flareIndex);
            MirrorView.applyFlareAndBlur(view, flareBmp);
            // This is reached only after the flare step succeeds; on failure currentFilter keeps
            // its old value.
            view.currentFilter = filter;
            emitter.onNext(true);
        } catch (Exception e) {
            emitter.onNext(false);
            e.printStackTrace();
        }

    }
}

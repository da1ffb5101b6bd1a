package app.sticker.view;

import app.util.FileUtils;

import com.syneno.photocollage.module.sticker.StickerDetailView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The Class StickerDamagedChecker.
 */
public class StickerDamagedChecker implements ObservableOnSubscribe<Boolean> {

    /** The path. */
    public final String path;

    /**
     * Instantiates a new sticker damaged checker.
     *
     * @param detailView the detail view
     * @param path the path
     */
    public StickerDamagedChecker(final StickerDetailView detailView, final String path) {
        this.path = path;
    }

    /**
     * Subscribe.
     *
     * @param e the e
     * @throws Exception the exception
     */
    @Override
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        // Emits a single value and never calls onComplete; the detail view parameter is ignored.
        boolean isDamaged = FileUtils.INSTANCE.isDamagedImage(path);
        e.onNext(isDamaged);
    }
}

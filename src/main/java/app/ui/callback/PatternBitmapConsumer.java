/*
 * Hands a bitmap from an Observable to the collage view as its pattern paint, together with the
 * pattern mode flag captured when the consumer was built.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.functions.Consumer;

public final class PatternBitmapConsumer<T> implements Consumer {
    public final CollagePhotoActivity activity;
    public final boolean patternMode;

    public PatternBitmapConsumer(CollagePhotoActivity collagePhotoActivity, boolean patternMode) {
        this.activity = collagePhotoActivity;
        this.patternMode = patternMode;
    }

    @Override
    public void accept(Object t) {
        Bitmap bitmap = (Bitmap) t;
        CollageView collageView = this.activity.collageView;
        // If the activity has no collage view yet, the bitmap is simply dropped.
        if (collageView != null) {
            collageView.setPatternPaintBitmap(bitmap, this.patternMode);
        }
    }
}

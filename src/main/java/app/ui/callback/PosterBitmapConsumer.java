/*
 * Adds each non-null emitted bitmap as a new sticker on the poster layer view, passing 0 as the
 * second argument; a null value is ignored.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import io.reactivex.functions.Consumer;

public final class PosterBitmapConsumer<T> implements Consumer {
    public final LayerPosterEditActivity activity;

    public PosterBitmapConsumer(LayerPosterEditActivity layerPosterEditActivity) {
        this.activity = layerPosterEditActivity;
    }

    @Override
    public final void accept(Object t) {
        // The value arrives untyped and is cast here, so anything other than a Bitmap fails with
        // ClassCastException.
        Bitmap bitmap = (Bitmap) t;
        if (bitmap != null) {
            ((LayerPosterEditView) this.activity.findViewById(R.id.levPosterLayer)).addSticker(bitmap, 0);
        }
    }
}

/*
 * This Rx consumer sets a received bitmap as the frame of the collage screen's collage view. A
 * null bitmap or a missing collage view makes it do nothing.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.functions.Consumer;

public final class CollageFrameConsumer<T> implements Consumer {
    public final CollagePhotoActivity activity;

    public CollageFrameConsumer(CollagePhotoActivity collagePhotoActivity) {
        this.activity = collagePhotoActivity;
    }

    @Override
    public void accept(Object o) {
        // The value must be a Bitmap or null; any other type throws a ClassCastException.
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                collageView.setFrame(bitmap);
            }
        }
    }
}

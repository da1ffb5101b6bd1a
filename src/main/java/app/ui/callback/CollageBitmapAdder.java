/*
 * Consumes a loaded bitmap on the collage screen. It adds the bitmap to the collage view together
 * with the source path parsed as a URI, then clears the activity's addingBitmap flag.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import io.reactivex.functions.Consumer;

public final class CollageBitmapAdder<T> implements Consumer {
    public final CollagePhotoActivity activity;
    public final String imagePath;

    public CollageBitmapAdder(CollagePhotoActivity collagePhotoActivity, String str) {
        this.activity = collagePhotoActivity;
        this.imagePath = str;
    }

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            CollageView collageView = this.activity.collageView;
            if (collageView != null) {
                collageView.addBitmap(bitmap, Uri.parse(this.imagePath));
            }
            // The flag is cleared for any non-null bitmap, even when collageView is null.
            this.activity.addingBitmap = false;
        }
    }
}

/*
 * Receives a loaded frame bitmap from an RxJava stream and installs it on the collage view of the
 * given activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import io.reactivex.functions.Consumer;

public final class CollageFrameBitmapConsumer<T> implements Consumer {

   public final CollagePhotoActivity activity;

   public CollageFrameBitmapConsumer(CollagePhotoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object obj) {
      Bitmap bmp = (Bitmap) obj;
      // Only a missing collageView is skipped; the bitmap is passed to setFrame unchanged, even
      // when it is null.
      if (activity.collageView != null) {
         activity.collageView.setFrame(bmp);
      }
   }
}

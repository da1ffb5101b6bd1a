/*
 * Receives a frame bitmap from an RxJava stream and applies it to the mirror view of the given
 * activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.activity.MirrorPhotoActivity;
import com.syneno.photocollage.module.mirror.MirrorView;

import io.reactivex.functions.Consumer;

public final class MirrorFrameBitmapConsumer<T> implements Consumer {

   public final MirrorPhotoActivity activity;

   public MirrorFrameBitmapConsumer(MirrorPhotoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object obj) {
      Bitmap bmp = (Bitmap) obj;
      // A null bitmap and a missing mirrorView are both skipped, so the current frame stays as it
      // is.
      if (bmp != null && activity.mirrorView != null) {
         activity.mirrorView.setFrame(bmp);
      }
   }
}

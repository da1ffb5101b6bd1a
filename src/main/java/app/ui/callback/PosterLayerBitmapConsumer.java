/*
 * Receives a bitmap from an RxJava stream and adds it as a sticker to the poster layer view of the
 * given activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;

import io.reactivex.functions.Consumer;

public final class PosterLayerBitmapConsumer<T> implements Consumer {

   public final LayerPosterEditActivity activity;

   public PosterLayerBitmapConsumer(LayerPosterEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void accept(Object obj) {
      Bitmap bmp = (Bitmap) obj;
      // A null bitmap is ignored; otherwise the view is looked up by id on each call, and
      // addSticker gets the bitmap with a second argument of 0.
      if (bmp != null) {
         ((LayerPosterEditView) activity.findViewById(R.id.levPosterLayer)).addSticker(bmp, 0);
      }
   }
}

/*
 * Adds each non-null bitmap it receives to the poster's layer edit view as a sticker, passing 1 as
 * the second argument to addSticker.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.LayerPosterEditActivity;
import com.syneno.photocollage.module.layer.LayerPosterEditView;
import io.reactivex.functions.Consumer;

/**
 * 使用LayerPosterEditView添加对应的Sticker bitmap
 */
public final class LayerPosterBitmapConsumer<T> implements Consumer {
  public final LayerPosterEditActivity activity;
  public LayerPosterBitmapConsumer(LayerPosterEditActivity activity) {
    this.activity = activity;
  }
  @Override
  public void accept(Object o) {
    Bitmap bitmap = (Bitmap) o;
    if (bitmap!=null){
      // The view is found with findViewById on every call, so it must be present in the activity's
      // layout when a bitmap arrives.
      LayerPosterEditView  levPosterLayer= (LayerPosterEditView) activity.findViewById(R.id.levPosterLayer);
      levPosterLayer.addSticker(bitmap, 1);
    }
  }
}

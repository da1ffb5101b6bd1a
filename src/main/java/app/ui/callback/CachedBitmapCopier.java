/*
 * Takes the application-wide cached bitmap and emits a mutable ARGB_8888 copy of it. It then
 * recycles the original and clears the static field, so the cache is consumed once. A later
 * subscription with nothing cached emits nothing.
 */
package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.AppApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * 备份AppApplication的cache bitmap, 然后将其recycle掉
 */
public final class CachedBitmapCopier<T> implements ObservableOnSubscribe<Bitmap> {
  public static final CachedBitmapCopier INSTANCE=new CachedBitmapCopier<>();
  @Override
  public final void subscribe(ObservableEmitter<Bitmap> emitter) {
    if (emitter == null) {
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      throw null;
    }
    //备份、清理
    try{
      Bitmap original = AppApplication.cachedBitmap;
      Bitmap bitmap = null;
      if (original != null) {
        // The copy must be made before the recycle below, because a recycled bitmap can no longer
        // be read or copied.
        bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
      }
      Bitmap cached = AppApplication.cachedBitmap;
      if (cached != null) {
        cached.recycle();
      }
      AppApplication.cachedBitmap = null;
      if (bitmap != null) {
        emitter.onNext(bitmap);
      }
    }catch (Exception ex){
    }
  }
}

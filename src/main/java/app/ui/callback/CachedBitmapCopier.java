package app.ui.callback;

import android.graphics.Bitmap;

import com.syneno.photocollage.AppApplication;

import e0.a.e;
import e0.a.f_2;

/**
 * 备份AppApplication的cache bitmap, 然后将其recycle掉
 */
public final class CachedBitmapCopier<T> implements f_2<Bitmap> {
  public static final CachedBitmapCopier INSTANCE=new CachedBitmapCopier<>();
  @Override
  public final void subscribe(e<Bitmap> emitter) {
    if (emitter == null) {
      g0.n.c.h.b("emitter");
      throw null;
    }
    //备份、清理
    try{
      Bitmap original = AppApplication.cachedBitmap;
      Bitmap bitmap = null;
      if (original != null) {
        // Copied as mutable ARGB_8888 before the shared bitmap is recycled, so subscribers never
        // get a recycled bitmap.
        bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
      }
      Bitmap cached = AppApplication.cachedBitmap;
      if (cached != null) {
        cached.recycle();
      }
      // Clearing the field keeps others from touching the recycled cache.
      AppApplication.cachedBitmap = null;
      // With no cached bitmap nothing is emitted; any exception is dropped the same way.
      if (bitmap != null) {
        ((e0.a.p.e.b.b.a) emitter).onNext(bitmap);
      }
    }catch (Exception ex){
    }
  }
}

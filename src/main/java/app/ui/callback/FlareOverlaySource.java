/*
 * RxJava source that emits one collage shape bitmap, optionally with a flare image blended over
 * it. It reads the collage view's current shape index and takes the shape bitmap from the
 * activity's shapeBitmaps cache or its lookup helper. It then copies the bitmap to a mutable
 * ARGB_8888 one and emits either the plain copy (flareType 0) or the copy with the FlareCatalog
 * flare drawn on using SCREEN blending at the given alpha. onComplete is never called, and nothing
 * is emitted when the view, shape bitmap or flare is missing.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

import app.flare.FlareCatalog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class FlareOverlaySource<T> implements ObservableOnSubscribe<Bitmap> {
   public final CollagePhotoActivity activity;
   public final int flareType;
   public final int alpha;

   @Override
   public final void subscribe(ObservableEmitter<Bitmap> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");

      CollageView collageView = this.activity.collageView;
      if (collageView != null) {
         int shapeIndex = collageView.getShapeIndex();
         // A negative index means no shape is current, so the subscriber receives nothing.
         if (shapeIndex < 0) {
            return;
         }
         CollagePhotoActivity collageActivity = this.activity;
         Bitmap[] shapeBitmaps = collageActivity.shapeBitmaps;
         Bitmap shapeBmp;
         // The cache is used only when it exists and the index is in range; otherwise the
         // activity's lookup helper supplies the bitmap.
         if (shapeBitmaps != null && shapeBitmaps.length > shapeIndex) {
            shapeBmp = shapeBitmaps[shapeIndex];
         } else {
            shapeBmp = CollagePhotoActivity._access$getShapeBitmap(collageActivity, shapeIndex);
         }

         if (shapeBmp != null && !shapeBmp.isRecycled()) {
            // Copying keeps the cached shape untouched, and a mutable copy is required for the
            // Canvas below to draw into it.
            Bitmap copy = shapeBmp.copy(Bitmap.Config.ARGB_8888, true);
            if (this.flareType == 0) {
               it.onNext(copy);
               return;
            }
            Bitmap flare = FlareCatalog.getFlareBitmap(this.flareType);
            if (flare == null) {
               return;
            }
            int w = shapeBmp.getWidth();
            int h = shapeBmp.getHeight();
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; bitmap filtering smooths the scaled flare.
            Paint P = new Paint(1);
            P.setFilterBitmap(true);
            P.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            Matrix bm = new Matrix();
            float scaleW = (float)w / (float)flare.getWidth();
            float scaleH = (float)h / (float)flare.getHeight();
            bm.reset();
            Canvas c = new Canvas(copy);
            // Uses the larger ratio so the flare covers the whole shape, with the excess cut off.
            // For example, an 800x600 shape over a 400x400 flare gives 2.0 and 1.5; 2.0 wins, and
            // the flare is drawn 800x800 from the top-left with its bottom 200 rows clipped.
            scaleW = scaleH > scaleW ? scaleH : scaleW;
            bm.postScale(scaleW, scaleW);
            // Alpha is in the Paint range 0 to 255 and scales how strongly the flare brightens the
            // shape.
            P.setAlpha(this.alpha);
            c.drawBitmap(flare, bm, P);
            it.onNext(copy);
         }
      }
   }

   public FlareOverlaySource(CollagePhotoActivity activity, int flareType, int alpha) {
      super();
      this.activity = activity;
      this.flareType = flareType;
      this.alpha = alpha;
   }
}

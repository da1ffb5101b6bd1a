/*
 * Serves as an RxJava source that makes flare-blended copies of the collage photos. It takes the
 * activity's cached bitmapCollage, or reloads it when empty, and walks as many slots as the
 * current CollageView reports bitmaps. Each live bitmap is copied to a mutable ARGB_8888 bitmap;
 * unless flareType is 0, the FlareCatalog bitmap is scaled to cover it and drawn with SCREEN
 * blending at the given alpha. The result array goes out in a single onNext, only when the source
 * is not empty, and the emitter is never completed here.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.flare.FlareCatalog;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FlareCollageSubscriber<T> implements ObservableOnSubscribe<Bitmap[]> {
    public final CollagePhotoActivity activity;
    public final int alpha;
    public final int flareType;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap[]> emitter) {
        Bitmap[] bitmapCollage = this.activity.bitmapCollage;
        Bitmap[] sourceBitmaps = null;
        if (bitmapCollage != null && bitmapCollage.length > 0) {
            // clone copies only the array, so the bitmaps stay shared while later slot changes in
            // the activity's array do not show up here.
            sourceBitmaps = bitmapCollage.clone();
        }
        // Nothing cached yet, so load the collage bitmaps again
        if (sourceBitmaps == null || sourceBitmaps.length == 0) {
            // Used when the cache is null or empty.
            sourceBitmaps = CollagePhotoActivity._access$loadCollage(this.activity);
        }
        int length = sourceBitmaps.length;
        // An empty source emits nothing at all.
        if (length != 0) {
            Bitmap[] resultBitmaps = new Bitmap[Integer.valueOf(length).intValue()];
            CollageView currentCollageView = this.activity.currentCollageView;
            Bitmap[] viewBitmaps;
            int count;
            // The loop count comes from the collage view's bitmaps, not the source array; with no
            // view or no bitmaps it is 0 and an all-null array of source length is emitted.
            if (currentCollageView != null && (viewBitmaps = currentCollageView.getBitmaps()) != null) {
                count = viewBitmaps.length;
            } else {
                count = 0;
            }
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = sourceBitmaps[i];
                // Null or recycled source slots stay null in the result.
                if (bitmap != null && !bitmap.isRecycled()) {
                    // A mutable copy is needed because a Canvas can only draw into a mutable
                    // bitmap, and the source is left unchanged.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    int type = this.flareType;
                    // Type 0 yields the plain copy with no flare drawn.
                    if (type == 0) {
                        resultBitmaps[i] = copy;
                    } else {
                        Bitmap flareBitmap = FlareCatalog.getFlareBitmap(type);
                        // When no flare bitmap is found the copy is dropped and the slot stays
                        // null.
                        if (flareBitmap != null) {
                            // Taking the larger of the two ratios makes the flare cover the photo:
                            // a 1000x500 photo with a 500x500 flare gives 2.0 and 1.0, so the
                            // scale is 2.0 and the flare becomes 1000x1000.
                            float width = ((float) bitmap.getWidth()) / ((float) flareBitmap.getWidth());
                            float height = ((float) bitmap.getHeight()) / ((float) flareBitmap.getHeight());
                            // Flag 1 is Paint.ANTI_ALIAS_FLAG; bitmap filtering smooths the scaled
                            // flare.
                            Paint paint = new Paint(1);
                            paint.setFilterBitmap(true);
                            // SCREEN computes src + dst − src·dst, so black parts of the flare
                            // leave the photo unchanged and bright parts lighten it.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            Matrix matrix = new Matrix();
                            matrix.reset();
                            Canvas canvas = new Canvas(copy);
                            // Scale the flare so that it covers the whole photo
                            if (height > width) {
                                width = height;
                            }
                            matrix.postScale(width, width);
                            // Paint alpha runs 0 to 255 and sets how strongly the flare shows.
                            paint.setAlpha(this.alpha);
                            canvas.drawBitmap(flareBitmap, matrix, paint);
                            resultBitmaps[i] = copy;
                        }
                    }
                }
            }
            // The whole array is sent once; slots that were skipped stay null.
            emitter.onNext(resultBitmaps);
        }
    }

    /**
     * The second argument is the flare type and the third is the alpha.
     */
    public FlareCollageSubscriber(CollagePhotoActivity collagePhotoActivity, int i, int i2) {
        this.activity = collagePhotoActivity;
        this.flareType = i;
        this.alpha = i2;
    }
}

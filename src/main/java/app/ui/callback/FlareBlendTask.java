/*
 * Blends a lens flare over the photo being edited, as the source of an Observable. It copies the
 * editor's original bitmap into a mutable ARGB_8888 bitmap, scales the flare chosen by flareId to
 * cover the whole copy, and draws it with SCREEN blending at the given alpha. When there is no
 * flare bitmap for the id, the unmodified original is emitted instead.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.EditorView;

import app.flare.FlareCatalog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class FlareBlendTask<T> implements ObservableOnSubscribe<Bitmap> {
    public final EditImageActivity activity;
    public final int alpha;
    public final int flareId;

    public FlareBlendTask(EditImageActivity editImageActivity, int i, int i2) {
        this.activity = editImageActivity;
        this.flareId = i;
        this.alpha = i2;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        if (emitter != null) {
            EditorView editorView = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
            Intrinsics.checkExpressionValueIsNotNull(editorView, "evPhoto");
            // The copy is mutable so that a Canvas can draw on it, and the original bitmap stays
            // untouched.
            Bitmap copy = editorView.getOriginalImageBitmap().copy(Bitmap.Config.ARGB_8888, true);
            Intrinsics.checkExpressionValueIsNotNull(copy, "resBitmap");
            int width = copy.getWidth();
            int height = copy.getHeight();
            Bitmap flareBitmapa = FlareCatalog.getFlareBitmapa(this.flareId);
            if (flareBitmapa == null) {
                EditorView editorView2 = (EditorView) this.activity._$_findCachedViewById(R.id.evPhoto);
                Intrinsics.checkExpressionValueIsNotNull(editorView2, "evPhoto");
                emitter.onNext(editorView2.getOriginalImageBitmap());
                return;
            }
            Paint paint = new Paint(1);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
            Matrix matrix = new Matrix();
            // Taking the larger ratio fills both dimensions and lets the overflow fall outside.
            // Example: a 1000x500 photo and a 500x500 flare give ratios 2 and 1, so the scale is 2
            // and a 1000x1000 flare is drawn from the top-left, with its lower half off the
            // bitmap.
            float width2 = ((float) width) / ((float) flareBitmapa.getWidth());
            float height2 = ((float) height) / ((float) flareBitmapa.getHeight());
            // Scale the flare so that it covers the whole photo
            if (height2 > width2) {
                width2 = height2;
            }
            matrix.reset();
            Canvas canvas = new Canvas(copy);
            matrix.postScale(width2, width2);
            // alpha goes to Paint.setAlpha, so it ranges from 0 to 255, with 255 as full strength.
            paint.setAlpha(this.alpha);
            canvas.drawBitmap(flareBitmapa, matrix, paint);
            emitter.onNext(copy);
            return;
        }
        Intrinsics.checkNotNullParameter(emitter, "it");
        throw null;
    }
}

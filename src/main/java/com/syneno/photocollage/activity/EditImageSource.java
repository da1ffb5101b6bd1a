/*
 * Produces one Uri for an RxJava observable from the current state of an EditImageActivity, with
 * type choosing the source. Type 0 writes the cutout DrawView's cut bitmap as a temp PNG through
 * ImageUtils.applyTempBitmap. Type 1 saves the GPU filter view to a new temp URI at the editor's
 * original bitmap size. Type 2 writes the editor's shown bitmap in the activity's
 * saveCompressFormat. Each case emits its Uri once, and any other type throws
 * NullPointerException.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.cutout.DrawView;
import com.syneno.photocollage.module.editor.EditorView;
import com.syneno.photocollage.module.gpuimage.GPUImageView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;

import kotlin.jvm.internal.Intrinsics;

public final class EditImageSource<T> implements ObservableOnSubscribe<Uri> {

  public final int type;
  public final Object target;

  @Override
  public final void subscribe(ObservableEmitter<Uri> emitter) {
    switch (this.type) {
      case 0: {
        // A null emitter fails the Kotlin null check before any bitmap is read; cases 1 and 2 do
        // the same.
        if (emitter == null) {
          Intrinsics.checkNotNullParameter(emitter, "emitter");
        }
        DrawView dvCutout = (DrawView) ((EditImageActivity) target)._$_findCachedViewById(R.id.dvCutout);
        Intrinsics.checkExpressionValueIsNotNull(dvCutout, "dvCutout");
        Uri uri = ImageUtils.applyTempBitmap(dvCutout.getCutBitmap(), Bitmap.CompressFormat.PNG);
        emitter.onNext(uri);
        break;
      }
      case 1: {
        if (emitter == null) {
          Intrinsics.checkNotNullParameter(emitter, "emitter");
        }

        Uri outputUri = StoragePaths.getNewTempPictureUri();
        GPUImageView gpuImageView = (GPUImageView) ((EditImageActivity) target)._$_findCachedViewById(R.id.givFilter);
        EditorView evPhoto = (EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto);
        Intrinsics.checkExpressionValueIsNotNull(evPhoto, "evPhoto");
        Bitmap evBitmap = evPhoto.getOriginalImageBitmap();
        Intrinsics.checkExpressionValueIsNotNull(evBitmap, "evPhoto.originalImageBitmap");
        // Size comes from the original bitmap, not the filter view. For example, a 3000x2000
        // original passes 3000 and 2000 to savePicture.
        int evWidth = evBitmap.getWidth();
        evPhoto = (EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto);
        Intrinsics.checkExpressionValueIsNotNull(evPhoto, "evPhoto");
        evBitmap = evPhoto.getOriginalImageBitmap();
        Intrinsics.checkExpressionValueIsNotNull(evBitmap, "evPhoto.originalImageBitmap");
        int evHeight = evBitmap.getHeight();
        gpuImageView.savePicture(outputUri, evWidth, evHeight);
        // The URI created before saving is the one emitted, once savePicture has returned.
        emitter.onNext(outputUri);
        break;
      }
      case 2: {
        if (emitter == null) {
          Intrinsics.checkNotNullParameter(emitter, "emitter");
        }
        EditorView evPhoto = (EditorView) ((EditImageActivity) target)._$_findCachedViewById(R.id.evPhoto);
        Intrinsics.checkExpressionValueIsNotNull(evPhoto, "evPhoto");
        // Unlike case 0, the format follows the activity's saveCompressFormat instead of fixed
        // PNG.
        Uri uri = ImageUtils.applyTempBitmap(evPhoto.getShowBitmap(), ((EditImageActivity) target).saveCompressFormat);
        emitter.onNext(uri);
        break;
      }
      default:
        throw null;
    }

  }

  public EditImageSource(int type, Object target) {
    this.type = type;
    this.target = target;
  }
}

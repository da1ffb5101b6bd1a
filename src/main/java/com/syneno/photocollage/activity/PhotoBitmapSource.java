/*
 * Emits one bitmap, for an RxJava observable, decoded from the file path held in the EditState's
 * fontName field. A null path or a null decode result emits nothing. Any exception during decoding
 * is caught and discarded, so the subscriber then receives no item and no error.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.model.EditState;
import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoBitmapSource<T> implements ObservableOnSubscribe<Bitmap> {

  public final EditState state;

  @Override
  public final void subscribe(ObservableEmitter<Bitmap> it) {
    if (it == null) {
      Intrinsics.checkNotNullParameter(it, "it");
    }

    try {
      String flarePath = this.state.fontName;
      if (flarePath != null) {
        Bitmap flareTemp = ImageUtils.decodeBitmapFromFile(flarePath);
        if (flareTemp != null) {
          it.onNext(flareTemp);
        }
      }
    } catch (Exception ignored) {
    }
  }

  public PhotoBitmapSource(EditState state) {
    this.state = state;
  }
}

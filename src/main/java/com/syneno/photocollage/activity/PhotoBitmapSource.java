package com.syneno.photocollage.activity;

import android.graphics.Bitmap;

import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b;

import app.model.EditState;
import app.editor.core.media.image.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits a bitmap decoded from the path held in state.fontName.
 */
public final class PhotoBitmapSource<T> implements f_2<Bitmap> {

  public final EditState state;

  @Override
  public final void subscribe(e<Bitmap> it) {
    if (it == null) {
      Intrinsics.throwParameterIsNullException("it");
    }

    try {
      // With a null path, a failed decode or an exception, nothing is emitted at all, so
      // subscribers get no value.
      String flarePath = this.state.fontName;
      if (flarePath != null) {
        Bitmap flareTemp = ImageUtils.decodeBitmapFromFile(flarePath);
        if (flareTemp != null) {
          ((b.a) it).onNext(flareTemp);
        }
      }
    } catch (Exception ignored) {
    }
  }

  public PhotoBitmapSource(EditState state) {
    this.state = state;
  }
}

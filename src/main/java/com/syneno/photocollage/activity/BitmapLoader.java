package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b;

import app.editor.core.media.image.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Emits one bitmap decoded from source, parsed as a URI when isUri is set and read as a file path
 * otherwise.
 */
public final class BitmapLoader<T> implements f_2<Bitmap> {

  public final boolean isUri;
  public final String source;

  @Override
  public final void subscribe(e<Bitmap> emitter) {
    if (emitter == null) {
      Intrinsics.throwParameterIsNullException("emitter");
    }

    // The result may be null; it is emitted as is.
    Bitmap mBitmap = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.source)) : ImageUtils.decodeBitmapFromFile(this.source);
    ((b.a) emitter).onNext(mBitmap);
  }

  public BitmapLoader(boolean isUri, String source) {
    this.isUri = isUri;
    this.source = source;
  }
}

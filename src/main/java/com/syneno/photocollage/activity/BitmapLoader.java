/*
 * Loads one bitmap for an RxJava observable, either by parsing the source string with Uri.parse or
 * by decoding it as a file path. It emits that bitmap once, and a null emitter fails the Kotlin
 * null check before any decoding starts.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader<T> implements ObservableOnSubscribe<Bitmap> {

  /**
   * Chooses the decoder: true treats source as a URI string, false treats it as a file path.
   */
  public final boolean isUri;
  public final String source;

  @Override
  public final void subscribe(ObservableEmitter<Bitmap> emitter) {
    if (emitter == null) {
      Intrinsics.checkNotNullParameter(emitter, "emitter");
    }

    // The result may be null; only a non-null result is emitted.
    Bitmap mBitmap = this.isUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.source)) : ImageUtils.decodeBitmapFromFile(this.source);
    if (mBitmap != null) {
      emitter.onNext(mBitmap);
    }
  }

  public BitmapLoader(boolean isUri, String source) {
    this.isUri = isUri;
    this.source = source;
  }
}

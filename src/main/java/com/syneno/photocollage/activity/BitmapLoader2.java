/*
 * Decodes one bitmap as the source of an RxJava Observable. subscribe reads either a content URI
 * or a file path, depending on fromUri, and emits the bitmap through onNext. Any exception is
 * passed to onError instead.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import app.image.core.analysis.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class BitmapLoader2<T> implements ObservableOnSubscribe<Bitmap> {
    public final boolean fromUri;
    public final String path;

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        try {
            // Both branches pass the same 1500 argument; only the kind of source differs.
            Bitmap bitmap = this.fromUri ? ImageUtils.getBitmapFromUri(Uri.parse(this.path), 1500) : ImageUtils.decodeBitmapFromFile(this.path, 1500);
            it.onNext(bitmap);
        } catch (Exception e) {
            // A failed decode is reported through onError.
            it.onError(e);
        }

    }

    public BitmapLoader2(final boolean fromUri, final String path) {
        this.fromUri = fromUri;
        this.path = path;
    }
}

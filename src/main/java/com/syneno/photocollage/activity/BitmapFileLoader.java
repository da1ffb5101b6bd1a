/*
 * Decodes a bitmap from the file path held in the EditState's fontName field and emits it once to
 * an RxJava Observable. A null path, or any exception while decoding or emitting, emits nothing,
 * so subscribers then get neither a value nor an error.
 */
package com.syneno.photocollage.activity;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.model.EditState;
import app.image.core.analysis.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFileLoader<T> implements ObservableOnSubscribe<Bitmap> {
    public BitmapFileLoader(EditState state) {
        this.state = state;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> it) {
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        Bitmap bitmap;
        try {
            String path = this.state.fontName;
            if (path != null) {
                bitmap = ImageUtils.decodeBitmapFromFile(path);

                ObservableEmitter<Bitmap> observableEmitter = it;
	        observableEmitter.onNext(bitmap);
            }
        } catch (Exception ignore) {
        }
    }

    public final EditState state;

}

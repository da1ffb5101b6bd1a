package com.syneno.photocollage.activity;

import android.graphics.Bitmap;

import e0.a.e;
import e0.a.f_2;
import e0.a.p.e.b.b;

import app.model.EditState;
import app.photo.core.utils.image.ImageUtils;

import g0.n.c.h;

/**
 * Decodes one bitmap from a file path and emits it, or emits nothing at all.
 */
public final class BitmapFileLoader<T> implements f_2<Bitmap> {
    public BitmapFileLoader(EditState state) {
        this.state = state;
    }

    @Override
    public final void subscribe(e<Bitmap> it) {
        if (it == null) {
            h.b("it");
            throw null;
        }

        Bitmap bitmap;
        try {
            // The path is read from the state's fontName field.
            String path = this.state.fontName;
            // A null path or a decode failure emits nothing and never completes, so subscribers
            // get no value and no error.
            if (path != null) {
                bitmap = ImageUtils.decodeBitmapFromFile(path);

                b.a observableEmitter = (b.a) it;
	        observableEmitter.onNext(bitmap);
            }
        } catch (Exception ignore) {
        }
    }

    public final EditState state;

}

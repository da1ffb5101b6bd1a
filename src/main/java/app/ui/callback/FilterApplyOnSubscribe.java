/*
 * Renders the edit screen's glitch pipeline at its current width and height and hands the bitmap
 * to a BitmapSaveCallback. That callback saves it and emits the saved file's Uri, or an error,
 * through this subscription's emitter.
 */
package app.ui.callback;

import android.net.Uri;

import com.syneno.photocollage.activity.EditImageActivity;

import cn.ezandroid.ezfilter.core.RenderPipeline;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class FilterApplyOnSubscribe<T> implements ObservableOnSubscribe<Uri> {

    public final EditImageActivity activity;

    public FilterApplyOnSubscribe(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) {
        RenderPipeline glitchRender = activity.glitchRenderer;
        glitchRender.output(new BitmapSaveCallback(emitter), glitchRender.getWidth(), glitchRender.getHeight());
    }

}

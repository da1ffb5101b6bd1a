/*
 * Supplies a blank ARGB_8888 bitmap of the stored width and height to an RxJava observable,
 * emitting it once on each subscription so a downstream consumer such as a renderer can draw into
 * it.
 */
package app.collage.editor;

import android.graphics.Bitmap;

import com.syneno.photocollage.module.collage.CollageView;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BitmapSource implements ObservableOnSubscribe<Bitmap> {
    public final int width, height;

    public BitmapSource(CollageView collageView, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);

        emitter.onNext(bitmap);
    }
}

/*
 * Builds a repeating BitmapShader from a processed copy of the poster background bitmap, installs
 * it on the view's fillPaint and emits true.
 */
package app.save;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import com.syneno.photocollage.module.layer.LayerPosterBgView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PosterBgShaderLoader implements ObservableOnSubscribe<Boolean> {
    public final LayerPosterBgView bgView;
    public final int radius;

    public PosterBgShaderLoader(LayerPosterBgView bgView, int radius) {
        this.bgView = bgView;
        this.radius = radius;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        try {
            // With no background bitmap nothing is emitted; any exception is printed and
            // swallowed, so the stream then gets neither an item nor an error.
            if (bgView.bgBitmap == null) return;

            Bitmap bmp = bgView.bgBitmap.copy(bgView.bgBitmap.getConfig(), true);
            if (bmp != null && !bmp.isRecycled()) {
                // Two mutable copies are made, so FilterProcessor.process with the radius works on
                // its own bitmap and the view's bgBitmap is not passed to it.
                Bitmap copyBmp = bmp.copy(bmp.getConfig(), true);
                copyBmp = viewCache.image.filter.FilterProcessor.process(copyBmp, radius);
                BitmapShader mBitmapShader = new BitmapShader(copyBmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bgView.fillPaint.setShader(mBitmapShader);
                emitter.onNext(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Renders the double-exposure result at the base image's full resolution, saves it as a temporary
 * image and emits its Uri. It first redraws the DoubleExposureView's content into a view-sized
 * bitmap inside an offscreen layer: the base bitmap comes first, then the overlay with the chosen
 * blend mode. It then rescales that bitmap so the base image's area fills a bitmap the size of the
 * base bitmap itself.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.net.Uri;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.module.editor.DoubleExposureView;

import app.image.core.analysis.ImageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ExposureBitmapSubscriber<T> implements ObservableOnSubscribe<Uri> {
    public final EditImageActivity activity;

    public ExposureBitmapSubscriber(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) {
        DoubleExposureView devExposure = (DoubleExposureView) this.activity._$_findCachedViewById(R.id.devExposure);
        Bitmap viewBitmap = Bitmap.createBitmap(devExposure.getWidth(), devExposure.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas viewCanvas = new Canvas(viewBitmap);
        // 31 is Canvas.ALL_SAVE_FLAG. The offscreen layer gives the xfermode a layer holding only
        // the base image to blend against, and restoreToCount below composites it onto viewBitmap.
        int layerId = viewCanvas.saveLayer(0.0F, 0.0F, (float) devExposure.getWidth(), (float) devExposure.getHeight(), (Paint) null, 31);
        viewCanvas.translate(devExposure.dstLeft, devExposure.dstTop);
        viewCanvas.drawBitmap(devExposure.dstBitmap, devExposure.dstMatrix, (Paint) null);
        devExposure.clipRect = new RectF(0.0F, 0.0F, devExposure.dstWidth, devExposure.dstHeight);
        // The clip is set while translated to the base image's origin, so the overlay is cut to
        // the base image's rectangle.
        viewCanvas.clipRect(devExposure.clipRect);
        if (devExposure.srcBitmap != null) {
            // The base offset is undone before moving to the overlay's position, since both
            // offsets are in view coordinates.
            viewCanvas.translate(-devExposure.dstLeft, -devExposure.dstTop);
            viewCanvas.translate(devExposure.srcLeft, devExposure.srcTop);
            Xfermode xfermode = devExposure.xfermode;
            if (xfermode != null) {
                devExposure.paint.setXfermode(xfermode);
                viewCanvas.drawBitmap(devExposure.srcBitmap, devExposure.srcMatrix, devExposure.paint);
            } else {
                viewCanvas.drawBitmap(devExposure.srcBitmap, devExposure.srcMatrix, (Paint) null);
            }
        }

        viewCanvas.restoreToCount(layerId);
        // Scale the rendered view back to the resolution of the original bitmap
        int bitmapWidth = devExposure.dstBitmap.getWidth();
        int bitmapHeight = devExposure.dstBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        float scaleX = (float) bitmapWidth / devExposure.dstWidth;
        float scaleY = (float) bitmapHeight / devExposure.dstHeight;
        // For example, a 2000 px wide base shown 500 px wide at dstLeft 40 gives scaleX 4. The
        // view pixel at x 40 then lands at 4 × 40 − 160 = 0, so the base image's left edge meets
        // the result's left edge.
        resultCanvas.translate(-(devExposure.dstLeft * scaleX), -(devExposure.dstTop * scaleY));
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        resultCanvas.drawBitmap(viewBitmap, matrix, (Paint) null);
        viewBitmap.recycle();
        if (resultBitmap != null) {
            Uri imageUri = ImageUtils.INSTANCE.applyTempBitmap(resultBitmap, this.activity.saveCompressFormat);
            if (imageUri != null) {
                emitter.onNext(imageUri);
            }
        }
    }
}

/*
 * Erases by color. It reads the pixel at the touched point of the view's source bitmap, clears
 * every near-matching pixel across the whole image, and emits the result as a new ARGB_8888
 * bitmap. The source bitmap is only read here; BitmapResultConsumer later swaps the result in. On
 * success the edited copy is emitted, and on failure the untouched source is emitted.
 */
package app.cutout.erase;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.syneno.photocollage.module.cutout.DrawView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ColorRemovalSingle implements ObservableOnSubscribe<Bitmap> {
    public final DrawView view;
    public final int x;
    public final int y;

    public ColorRemovalSingle(DrawView view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        try {
            Bitmap sourceBitmap = view.srcBitmap;
            // Throws if x or y lies outside the bitmap, and the catch below then emits the source
            // unchanged.
            int color = sourceBitmap.getPixel(x, y);
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // Row-major copy of the pixels, so pixel (j, i) sits at index i * width + j; in a
            // 4-pixel-wide image, (1, 2) maps to index 9.
            int[] pixels = new int[width * height];
            sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int targetAlpha = Color.alpha(color);
            int targetRed = Color.red(color);
            int targetGreen = Color.green(color);
            int targetBlue = Color.blue(color);
            // Clear every pixel whose channels all lie within 20 of the touched pixel's
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    int index = i * width + j;
                    int pixel = pixels[index];
                    int alpha = Color.alpha(pixel);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    // The bounds are strict, so each channel may differ by at most 19: a touched
                    // red of 100 accepts 81 to 119. The touched pixel always matches itself.
                    if (targetAlpha - 20 < alpha && alpha < targetAlpha + 20 && targetRed - 20 < red && red < targetRed + 20 && targetGreen - 20 < green && green < targetGreen + 20 && targetBlue - 20 < blue && blue < targetBlue + 20) {
                        // Zero is fully transparent black, which is what makes the pixel
                        // disappear.
                        pixels[index] = 0;
                    }
                }
            }
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            emitter.onNext(resultBitmap);
        } catch (Exception e) {
            // On any failure the source is emitted unchanged, so the consumer still ends the
            // loading.
            emitter.onNext(view.srcBitmap);
            e.printStackTrace();
        }
    }
}

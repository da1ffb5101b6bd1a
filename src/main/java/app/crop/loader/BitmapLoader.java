/*
 * Decodes an image file downsampled to fit a side limit derived from free memory, and holds the
 * source and output URIs plus a result type carrying either a decoded bitmap with its EXIF data or
 * a failure.
 */
package app.crop.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Debug;

import com.yalantis.ucrop.model.ExifInfo;

public class BitmapLoader {

    public int imageWidth;
    public int imageHeight;
    /**
     * Read by LoadResultConsumer to fill the view's input and output paths; outputUri may be null
     * there.
     */
    public Uri sourceUri;
    public Uri outputUri;

    /**
     * 按剩余内存算出最大边长，逐步加大采样率后解码
     */
    public static Bitmap decodeBitmapFromFile(String path){
        double threshold = 1500;
        int alphaNum = 1;
        // Free-byte estimate: heap ceiling minus heap in use minus native heap already allocated;
        // it can come out negative.
        double availMemory = Double.valueOf(Runtime.getRuntime().maxMemory()) - (Double.valueOf(Runtime.getRuntime().totalMemory()) - Double.valueOf(Runtime.getRuntime().freeMemory())) - Double.valueOf(Debug.getNativeHeapAllocatedSize());
        // Assumes about 60 bytes per pixel of a square image to turn free bytes into a target side
        // length.
        int width = (int) Math.sqrt(availMemory / (alphaNum * 60));
        // A non-positive estimate falls back to the cap, and the next line caps it too, so with
        // alphaNum 1 the target never exceeds 1500 pixels.
        width = width <= 0 ? (int) (threshold / Math.sqrt(alphaNum)) : width;
        width = Math.min(width, (int) (threshold / Math.sqrt(alphaNum)));

        int scale = 1;
        int startWidth = 0;
        int startHeigth = 0;
        BitmapFactory.Options options = null;
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        startWidth = options.outWidth;
        startHeigth = options.outHeight;

        // Halves until half the longest side fits: 4000x3000 with target 1500 stops after one step
        // at 2000x1500, scale 2. A failed bounds pass leaves -1 sizes, so scale stays 1.
        while (Math.max(startWidth, startHeigth) / 2 > width) {
            startWidth /= 2;
            startHeigth /= 2;
            scale *= 2;
        }

        Bitmap bitmap = null;
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(path, options);
        if(bitmap == null) return null;
        return bitmap;
    }

    /**
     * 考虑加载失败的情况
     */
    public static class LoadResult {
        public Bitmap bitmap;
        public ExifInfo exifInfo;
        public Exception exception;

        /**
         * Each constructor leaves the other fields null; a null exception is what
         * LoadResultConsumer treats as success.
         */
        public LoadResult(Bitmap bitmap, ExifInfo exifInfo) {
            this.bitmap = bitmap;
            this.exifInfo = exifInfo;
        }

        public LoadResult(Exception exception) {
            this.exception = exception;
        }
    }

}

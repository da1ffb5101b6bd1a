package viewCache.image.filter;

import android.graphics.Bitmap;

import com.syneno.photocollage.module.editor.mosaic.MosaicView;

/**
 * Blurs a bitmap: one box-blur pass over the rows and one over the columns, each of the given
 * radius. The source bitmap is left as it is.
 */
public final class FilterProcessor {
    public static Bitmap process(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Two int arrays of width * height; a 1000 x 1000 bitmap takes 4 MB each, 8 MB in all.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        MosaicView.boxBlur(pixels, buffer, width, height, radius);
        // The first pass leaves the data transposed, so the second swaps width and height back.
        MosaicView.boxBlur(buffer, pixels, height, width, radius);
        // The result is always ARGB_8888, whatever the config of the source.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}

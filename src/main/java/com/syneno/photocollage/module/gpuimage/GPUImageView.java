package com.syneno.photocollage.module.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.FileOutputStream;

/**
 * The editor's filter preview: the library's GPUImageView plus the flag for a processed (not
 * original) picture and saving the filtered picture to a file.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {
    /**
     * True while the view shows a processed bitmap instead of the original photo.
     */
    public boolean notOrigin;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap; with fitRatio the view takes the bitmap's aspect ratio.
     */
    public void setImage(Bitmap bitmap, boolean fitRatio) {
        if (fitRatio) {
            // The float cast keeps the fraction: a 1080x1920 bitmap gives 0.5625, where integer
            // division would give 0.
            setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        }
        setImage(bitmap);
    }

    public void setNotOrigin(boolean notOrigin) {
        this.notOrigin = notOrigin;
    }

    /**
     * Renders the shown picture with the current filter at width x height and writes it as JPEG
     * to the file of the Uri. Must run off the main thread: the render waits for the GL thread.
     */
    public void savePicture(Uri uri, int width, int height) {
        // The filtered picture is scaled to the requested output size, whatever the view's size;
        // filtering on smooths the resize.
        Bitmap bitmap = Bitmap.createScaledBitmap(getGPUImage().getBitmapWithFilterApplied(), width, height, true);
        // getPath() is opened as a plain file path, so the Uri must point to a local file.
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

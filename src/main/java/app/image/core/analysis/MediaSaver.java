/*
 * Saves a bitmap at full quality to shared storage and returns where it went. Below Android Q it
 * writes a JPEG straight to a file path; from Q on it inserts a MediaStore entry under
 * Pictures/PhotoCollage, named with the current timestamp, and streams the compressed image into
 * it. Errors are swallowed and show only through the returned string.
 */
package app.image.core.analysis;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.syneno.photocollage.AppApplication;

import app.storage.StoragePaths;
import app.util.DateHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaSaver {

    public static String saveJpgInPublic(Bitmap bitmap) {
        // Before Q the result is a file path, from Q on a content URI string, so callers get two
        // different string forms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String path = StoragePaths.getSaveGalleryJpgPathBelowQ();
            try {
                FileOutputStream fos = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                return path;
            } catch (IOException e) {
            }
            // An IOException while opening or writing gives an empty string; a compress that
            // returns false still returns the path.
            return "";
        }
        return saveJpgInPublicAboveQ(bitmap);
    }

    /**
     * 通过 MediaStore 保存到公共目录 Pictures/PhotoCollage
     */
    public static String saveJpgInPublicAboveQ(Bitmap bitmap) {
        String fileName = DateHelper.getCurrentYMDHMSFormat() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo Collage");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/PhotoCollage");

        ContentResolver resolver = AppApplication.instance.getContentResolver();

        // insert can return null; then nothing is written and an empty string is returned.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        try {
            // The URI is returned whenever insert succeeded, even if opening or writing the stream
            // threw.
            out = uri != null ? resolver.openOutputStream(uri) : null;
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
        } finally {
            // Closing in finally releases the stream even after a write error; a failure to close
            // is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return uri == null ? "" : uri.toString();
    }

    /**
     * Same flow as the JPEG variant but PNG-encoded with an image/png type and .png name; it has
     * no version check of its own, and the quality argument has no effect on lossless PNG.
     */
    public static String savePngInPublicAboveQ(Bitmap bitmap) {
        String fileName = DateHelper.getCurrentYMDHMSFormat() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "Photo Collage");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/PhotoCollage");

        ContentResolver resolver = AppApplication.instance.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = null;
        try {
            out = uri != null ? resolver.openOutputStream(uri) : null;
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        return uri == null ? "" : uri.toString();
    }
}

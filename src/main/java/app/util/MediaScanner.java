/*
 * Adds one file to the media store in three steps. The constructor connects to the scanner, the
 * connected callback scans the file, and the completion callback disconnects.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public String filePath;
    public MediaScannerConnection scanner;
    public String mimeType;

    public MediaScanner(Context context, File file, String ext) {
        filePath = file.getAbsolutePath();
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
        // A null mime type lets the scanner infer the type from the file's extension.
        this.mimeType = null;
    }

    @Override
    public void onMediaScannerConnected() {
        try {
            scanner.scanFile(filePath, mimeType);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        try {
            // Exceptions from scanning or disconnecting are only printed.
            scanner.disconnect();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

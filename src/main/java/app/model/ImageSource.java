/*
 * Wraps an image Uri with a loaded flag that starts false.
 */
package app.model;

import android.net.Uri;

public class ImageSource {
    public boolean loaded;
    public Uri uri;

    public ImageSource(Uri uri) {
        this.uri = uri;
    }
}

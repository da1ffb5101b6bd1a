/*
 * Hands back an image path on success, or a text on failure.
 */
package app.server.callback;

public interface SimpleDownloadCallback {

    public void onDownload(String imagePath);

    public void onFail(String text);
}

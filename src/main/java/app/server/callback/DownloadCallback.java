/*
 * Hands back an image path on download success and on failure.
 */
package app.server.callback;

public interface DownloadCallback {

    public void onDownload(String imagePath);

    public void onFail(String imagePath);
}

/*
 * Reports integer progress, then completion with name and id, an already present item, or failure.
 */
package app.server.callback;

public interface DownloadProgressCallback {

    public void onProgress(int progress);

    public void onDownload(String name, String unionId);

    public void onExist(String unionId);

    public void onFail();
}

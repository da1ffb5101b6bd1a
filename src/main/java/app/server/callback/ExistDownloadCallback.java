/*
 * Three outcomes per item id: freshly downloaded, already present, or failed.
 */
package app.server.callback;

public interface ExistDownloadCallback {

    public void onDownload(String itemId);

    public void onExist(String itemId);

    public void onFail(String itemId);
}

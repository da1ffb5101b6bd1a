/*
 * Reports a download result with download and unlock flags, an existing item, or a failure text.
 */
package app.server.callback;

public interface DownloadStatusCallback {

    public void onDownload(String unionId, boolean isDownload, boolean isUnLock);

    public void onExist(String unionId);

    public void onFail(String exception);
}

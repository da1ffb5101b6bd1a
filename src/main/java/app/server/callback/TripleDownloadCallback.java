/*
 * Per unit: downloaded with photo path and name, already present, or failed with an exception
 * text.
 */
package app.server.callback;

public interface TripleDownloadCallback {
    public void onDownload(String unitId, String photoPath, String photoName);

    public void onExist(String unitId);

    public void onFail(String unitId, String photoName, String exception);

}

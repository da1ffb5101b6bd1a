/*
 * Reports a batch item as finished with its photo path, or as failed.
 */
package app.server.callback;

public interface BatchFinishCallback {

    public void onFinish(String unitId, String photoPath, String name, String id);

    public void onFail(String unitId, String photoName, String id);
}

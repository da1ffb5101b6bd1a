/*
 * Reports a unit finishing with photo path and ids, or failing with its photo name.
 */
package app.server.callback;

public interface FinishCallback {

    public void onFinish(String unitid, String photopath, String pkgid, String unionid);

    public void onFail(String unitid, String photopath, String photoname);
}

/*
 * Same shape as FinishCallback: finish with path and ids, or failure with name.
 */
package app.server.callback;

public interface ResultFinishCallback {

    public void onFinish(String unitid, String photopath, String pkgid, String unionid);

    public void onFail(String unitid, String photopath, String photoname);
}

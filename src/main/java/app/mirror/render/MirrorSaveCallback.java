/*
 * Reports the end of a mirror save: a path and a flag on success, a code and a message on failure.
 */
package app.mirror.render;

public interface MirrorSaveCallback {
    /**
     * 保存图片成功的回调。
     */
    void onSaveSuccess(String imgPath, boolean success);

    /**
     * 保存图片失败的回调。
     */
    void onSaveFail(int code, String message);
}

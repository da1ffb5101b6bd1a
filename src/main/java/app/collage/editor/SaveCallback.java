/*
 * Receives a save's outcome: path and flag, or code and message.
 */
package app.collage.editor;

public interface SaveCallback {

    void onSaveSuccess(String path, boolean model);

    void onSaveFail(int code, String msg);
}

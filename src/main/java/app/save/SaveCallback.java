/*
 * Reports a save's outcome: saved path and storage flag, or failure code.
 */
package app.save;

public interface SaveCallback {
    void onSaveSuccess(String path, boolean publicStorage);

    void onSaveFail(int code, String msg);
}

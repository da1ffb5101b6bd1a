/*
 * Receives the outcome of a PNG save: either a failure code with a message, or the saved path plus
 * whether it went to the public gallery.
 */
package app.frame.select;

public interface SaveCallback {

    /**
     * SaveResultConsumer passes 508 for a null result and 501 for any other failure.
     */
    void onSaveFail(int error, String msg);
    void onSaveSuccess(String path, boolean inPublicGallery);
}

/*
 * Maps a SaveResult onto SaveCallback. Code 500 becomes onSaveSuccess with the path and the
 * gallery flag. Any other code becomes onSaveFail(501) with the message, and a null result becomes
 * onSaveFail(508) with an empty message. Nothing happens when there is no callback.
 */
package app.frame.select;

import com.syneno.photocollage.module.frame.FrameEditView;

import io.reactivex.functions.Consumer;

public class SaveResultConsumer implements Consumer {

    public final SaveCallback callback;

    public SaveResultConsumer(FrameEditView editView, SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object arg) throws Exception {
        SaveResult result = (SaveResult) arg;
        if (callback != null) {
            if (result == null) {
                callback.onSaveFail(508, "");
            } else if (result.code == 500) {
                callback.onSaveSuccess(result.message, result.inPublicGallery);
            } else {
                callback.onSaveFail(501, result.message);
            }
        }
    }
}

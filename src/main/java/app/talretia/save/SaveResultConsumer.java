/*
 * Maps a save result onto the callback: null becomes failure 508, code 500 becomes success with
 * the path, and any other code becomes failure 501 with its message. Without a callback nothing
 * happens.
 */
package app.talretia.save;

import com.syneno.photocollage.module.talretia.TalreTiaView;
import io.reactivex.functions.Consumer;

public class SaveResultConsumer implements Consumer<SaveResult> {
    public final SaveCallback callback;
    public SaveResultConsumer(TalreTiaView talretiaView, SaveCallback savecallback) {
        this.callback = savecallback;
    }

    @Override
    public void accept(SaveResult result) throws Exception {
        if (callback != null) {
            if (result == null) {
                callback.onSaveFail(508, "");
            } else if (result.code == 500) {
                callback.onSaveSuccess(result.message, result.success);
            } else {
                callback.onSaveFail(501, result.message);
            }
        }
    }
}

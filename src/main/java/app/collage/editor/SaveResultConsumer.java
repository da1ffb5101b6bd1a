package app.collage.editor;

import io.reactivex.functions.Consumer;

public class SaveResultConsumer implements Consumer<SaveResult> {
    public final CollageCallbackHolder owner;

    public SaveResultConsumer(CollageCallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SaveResult saveResult) throws Exception {
        SaveCallback callback = owner.callback;
        if (callback != null) {
            // A null result is reported with 508 and an empty message.
            if (saveResult == null) {
                callback.onSaveFail(508, "");
            } else if (saveResult.code == 500) {
                callback.onSaveSuccess(saveResult.path, saveResult.success);
            } else {
                callback.onSaveFail(501, saveResult.path);
            }
        }
    }
}

/*
 * Turns the SaveResult from the poster save pipeline into a SaveCallback call: code 500 reports
 * success with the path and public-storage flag, any other code reports failure code 501 with the
 * message, and a null result reports 508.
 */
package app.save;

import com.syneno.photocollage.module.layer.LayerPosterEditView;

import io.reactivex.functions.Consumer;

public class PosterSaveConsumer implements Consumer<SaveResult> {
    public final SaveCallback callback;

    public PosterSaveConsumer(LayerPosterEditView layerView, SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(SaveResult result) throws Exception {
        SaveCallback callback = this.callback;

        if (callback != null) {
            if (result == null) {
                callback.onSaveFail(508, "");
                return;
            }

            // 500 marks a successful save
            if (result.code == 500)
                callback.onSaveSuccess(result.message, result.publicStorage);
            else
                callback.onSaveFail(501, result.message);
        }
    }
}

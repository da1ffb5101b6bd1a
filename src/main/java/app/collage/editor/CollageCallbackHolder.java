/*
 * Carries the SaveCallback that SaveResultConsumer looks up to report each save outcome.
 */
package app.collage.editor;

import com.syneno.photocollage.module.collage.CollageView;

public class CollageCallbackHolder implements CollageView.SaveHandler {
    public final SaveCallback callback;

    public CollageCallbackHolder(CollageView view, SaveCallback callback) {
        this.callback = callback;
    }
}

/*
 * Receives the Boolean from the sticker download observable and does nothing with it; the
 * constructor keeps no reference to the task.
 */
package app.server.download;

import io.reactivex.functions.Consumer;

public class StickerPackConsumer implements Consumer<Boolean> {
    public StickerPackConsumer(StickerPackTask callback) {
    }

    public void accept(Boolean isSuccess) throws Exception {
    }
}

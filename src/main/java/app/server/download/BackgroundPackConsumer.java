/*
 * Receives the Boolean from the background download observable and does nothing with it; the
 * constructor keeps no reference to the task.
 */
package app.server.download;

import io.reactivex.functions.Consumer;

public class BackgroundPackConsumer implements Consumer<Boolean> {
    public BackgroundPackConsumer(BackgroundDownloadTask callback) {
    }

    public void accept(Boolean isSuccess) throws Exception {
    }
}

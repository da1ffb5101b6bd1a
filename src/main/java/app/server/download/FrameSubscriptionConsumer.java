/*
 * Receives the Boolean from the frame download observable and does nothing with it; the
 * constructor keeps no reference to the downloader.
 */
package app.server.download;

import io.reactivex.functions.Consumer;

public class FrameSubscriptionConsumer implements Consumer<Boolean> {
    public FrameSubscriptionConsumer(FrameDownloader callback) {
    }

    public void accept(Boolean isSuccess) throws Exception {
    }
}

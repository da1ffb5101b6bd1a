/*
 * Subscriber for BlendSync streams that takes each Boolean result and does nothing with it; the
 * constructor argument is ignored.
 */
package app.server.download;

import io.reactivex.functions.Consumer;

public class NoOpConsumer implements Consumer {

    public NoOpConsumer(BlendSync o) {
        super();
    }

    @Override
    public void accept(Object result) throws Exception {
        // the result is not used
        Boolean isFile = (Boolean) result;
    }
}

/*
 * Passes each title string emitted by an RxJava stream on to a TitleCallback, and drops it when no
 * callback was given.
 */
package app.util;

import io.reactivex.functions.Consumer;

/**
 * Description: 获取title的Consumer
 */

public class TitleConsumer implements Consumer<String> {

    public final TitleCallback mCallback;


    public TitleConsumer(TitleCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void accept(String s) throws Exception {
        if (mCallback != null) {
            mCallback.onSuccess(s);
        }
    }
}

/*
 * Routes a fetched String to BlueprintListener: non-empty text goes to onSuccess, and null or
 * empty text goes to onFail, which covers the "" that ServerKissFetcher emits on failure.
 */
package app.server.download;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

public class StringResultConsumer implements Consumer {
    public final BlueprintListener listener;

    public StringResultConsumer(BlueprintListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) throws Exception {
        String result = (String) o;

        if (listener != null) {
            if (!TextUtils.isEmpty(result)) {
                listener.onSuccess(result);
            } else {
                listener.onFail();
            }
        }
    }
}

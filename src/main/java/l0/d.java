/*
 * Call contract with synchronous execute, callback-based enqueue, cancel, clone and access to the
 * request.
 */
package l0;

import java.io.IOException;

public interface d<T> extends Cloneable {
    void cancel();

    l0.d<T> clone();

    void enqueue(f_2<T> callback);

    a0<T> execute() throws IOException;

    boolean isCanceled();

    h0.d0_2 request();
}

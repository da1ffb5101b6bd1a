/*
 * Runnable that hands stored result g to f through onResponse, unless the call has been cancelled.
 */
package l0;

import java.io.IOException;

public final class b implements Runnable {
    public final i.b.a e;
    public final f_2 f;
    public final a0 g;

    @Override
    public final void run() {
        // Cancellation is checked when the runnable executes, not when it is built, so a cancel in
        // between delivers an IOException "Canceled" instead.
        if (this.e.this$0.f.isCanceled()) {
            this.f.onFailure(this.e.this$0, new IOException("Canceled"));
        } else {
            this.f.onResponse(this.e.this$0, this.g);
        }
    }

    public b(i.b.a e, f_2 f, a0 g) {
        this.e = e;
        this.f = f;
        this.g = g;
    }
}

/*
 * Runnable that calls onFailure on f with the call held in e.this$0 and the stored throwable g.
 */
package l0;

public final class a implements Runnable {
    public final i.b.a e;
    public final f_2 f;
    public final Throwable g;

    @Override
    public final void run() {
        this.f.onFailure(this.e.this$0, this.g);
    }

    public a(i.b.a e, f_2 f, Throwable g) {
        this.e = e;
        this.f = f;
        this.g = g;
    }
}

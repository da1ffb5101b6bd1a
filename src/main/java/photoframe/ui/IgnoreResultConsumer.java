package photoframe.ui;

import io.reactivex.functions.Consumer;

// Receives the result of the batch download and does nothing with it.
public final class IgnoreResultConsumer implements Consumer<Boolean> {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    @Override
    public void accept(Boolean value) {
    }
}

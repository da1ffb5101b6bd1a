/*
 * Shared consumer that receives a Boolean and discards it, for chains where only the upstream side
 * effects matter.
 */
package app.ui.callback;

import io.reactivex.functions.Consumer;

public final class BlankBooleanConsumer<T> implements Consumer<Boolean> {
    public static final BlankBooleanConsumer INSTANCE = new BlankBooleanConsumer();

    @Override
    public void accept(Boolean bool) {
    }
}

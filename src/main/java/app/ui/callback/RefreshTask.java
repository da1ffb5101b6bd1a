package app.ui.callback;

import app.module.event.EditorOpenedEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * A shared stateless task that posts a fresh EditorOpenedEvent to the default EventBus on each run.
 */
public final class RefreshTask implements Runnable {
    public static final RefreshTask INSTANCE = new RefreshTask();

    @Override
    public final void run() {
        EventBus.getDefault().post(new EditorOpenedEvent());
    }
}

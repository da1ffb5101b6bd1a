package app.module.event;

/**
 * EventBus 事件：下载字体包，value 为包 id（0 表示无）
 */
public class FontDownloadEvent {
    /**
     * Final, so the package id cannot change once the event is posted.
     */
    public final long value;

    public FontDownloadEvent(long value) {
        this.value = value;
    }
}

package app.module.event;

/**
 * EventBus 事件：下载背景包，value 为包 id（0 表示无）
 */
public class BackgroundDownloadEvent {
    /**
     * Final, so every subscriber sees the same package id.
     */
    public final long value;

    public BackgroundDownloadEvent(long value) {
        this.value = value;
    }
}

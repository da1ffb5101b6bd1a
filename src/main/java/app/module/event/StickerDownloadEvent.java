package app.module.event;

/**
 * EventBus 事件：下载贴纸包，value 为包 id（0 表示无）
 */
public class StickerDownloadEvent {
    /**
     * Final, so each subscriber reads the id it was posted with.
     */
    public final long value;

    public StickerDownloadEvent(long value) {
        this.value = value;
    }
}

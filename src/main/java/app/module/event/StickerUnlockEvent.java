package app.module.event;

/**
 * EventBus 事件：贴纸包已解锁
 */
public class StickerUnlockEvent {
}

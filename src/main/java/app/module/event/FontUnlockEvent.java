package app.module.event;

/**
 * EventBus 事件：字体包已解锁
 */
public class FontUnlockEvent {
}

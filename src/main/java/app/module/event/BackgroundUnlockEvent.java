package app.module.event;

/**
 * EventBus 事件：背景包已解锁
 */
public class BackgroundUnlockEvent {
}

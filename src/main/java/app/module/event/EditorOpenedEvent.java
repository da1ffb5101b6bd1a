package app.module.event;

/**
 * EventBus 事件：编辑页已打开
 */
public class EditorOpenedEvent {
}

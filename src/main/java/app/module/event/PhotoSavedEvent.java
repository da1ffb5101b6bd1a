package app.module.event;

/**
 * EventBus 事件：照片已保存
 */
public class PhotoSavedEvent {
}

package app.module.event;

/**
 * EventBus 事件：显示编辑页广告
 */
public class ShowEditAdsEvent {
}

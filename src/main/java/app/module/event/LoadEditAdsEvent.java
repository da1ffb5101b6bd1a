package app.module.event;

/**
 * EventBus 事件：加载编辑页广告
 */
public class LoadEditAdsEvent {
}

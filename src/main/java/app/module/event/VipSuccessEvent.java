package app.module.event;

/**
 * EventBus 事件：VIP 购买成功
 */
public class VipSuccessEvent {
}

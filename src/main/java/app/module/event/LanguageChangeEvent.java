package app.module.event;

/**
 * EventBus 事件：语言已切换
 */
public class LanguageChangeEvent {
}

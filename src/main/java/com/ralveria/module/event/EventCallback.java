/*
 * Callback that receives an event, its type and a message.
 */
package com.ralveria.module.event;

/**
 * 事件回调
 */
public interface EventCallback {

	public void onEventCallback(Event event, EventType eventType, String msg);
}

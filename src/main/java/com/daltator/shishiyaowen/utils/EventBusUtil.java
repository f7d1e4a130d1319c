/*
 * Wraps the default EventBus instance. register() and unregister() first check isRegistered(), so
 * repeated or unmatched calls do nothing, and postEvent() sends an event to the default bus.
 */
package com.daltator.shishiyaowen.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册和发送
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    /**
     * Registers once; a second call for the same subscriber does nothing.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Skips objects that are not registered, so it may be called more than once for the same
     * object.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}

/*
 * Null-guarded wrappers around the default EventBus: register and unregister check isRegistered
 * first, so calling either twice does nothing extra, and post drops null events.
 */
package com.ixtania.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 默认实例的注册、注销与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}

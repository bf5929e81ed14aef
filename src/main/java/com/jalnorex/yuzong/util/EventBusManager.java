/*
 * Singleton that wraps a private EventBus plus a list of every object registered through it, so
 * release can unregister them all at once. register records each object only once and then tries
 * to subscribe it, swallowing the EventBusException that classes without subscriber methods raise.
 * unregister removes the record and unsubscribes only if the bus holds the object. All three
 * methods are synchronized on the instance.
 */
package com.jalnorex.yuzong.util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面级事件总线：BaseActivity 为每个界面注册，退出登录时整体释放。
 * 用自己的 EventBus 实例，不碰 EventBus.getDefault()（部分界面自己注册在默认总线上）；
 * 没有 @Subscribe 方法的类也可注册（只记录，不订阅）。
 */
public class EventBusManager {

    private static final EventBusManager instance = new EventBusManager();

    private final EventBus bus = EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();
    private final List<Object> registered = new ArrayList<>();

    public static EventBusManager getInstance() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        if (registered.contains(subscriber)) {
            return;
        }
        registered.add(subscriber);
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // 没有订阅方法
        }
    }

    public synchronized void unregister(Object subscriber) {
        registered.remove(subscriber);
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public synchronized void release() {
        // Iterates over a copy because unregister removes entries from registered.
        for (Object subscriber : new ArrayList<>(registered)) {
            unregister(subscriber);
        }
    }
}

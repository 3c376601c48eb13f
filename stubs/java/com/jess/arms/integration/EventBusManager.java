/*
 * Stand-in for MVPArms (com.jess.arms, not served): the bases register each page on both event buses
 * while it lives, AndroidEventBus (org.simple) always, greenrobot's only when the page has @Subscribe
 * methods (greenrobot refuses a subscriber without them).
 */
package com.jess.arms.integration;

import java.lang.reflect.Method;

public final class EventBusManager {
    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        org.simple.eventbus.EventBus.getDefault().register(subscriber);
        if (hasGreenrobotSubscribers(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.simple.eventbus.EventBus.getDefault().unregister(subscriber);
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasGreenrobotSubscribers(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

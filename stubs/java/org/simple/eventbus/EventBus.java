/*
 * Stand-in for AndroidEventBus (org.simple.eventbus, not served): post(event, tag) calls every
 * registered @Subscriber method whose tag matches and whose parameter takes the event, on the main
 * thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s != null && s.tag().equals(tag) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        deliver(target, m, event);
                    }
                }
            }
        }
    }

    private void deliver(Object target, Method m, Object event) {
        Runnable call = () -> {
            synchronized (this) {
                if (!subscribers.contains(target)) {
                    return;
                }
            }
            try {
                m.setAccessible(true);
                m.invoke(target, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        };
        // Every call ends up on the main thread because the subscriber's mode() is never read
        // here, whereas AndroidEventBus also honours its POST and ASYNC modes; a post made on the
        // main thread is delivered before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}

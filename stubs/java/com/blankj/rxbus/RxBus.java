/*
 * Stand-in for RxBus (com.blankj.rxbus, not served): an event bus keyed by tag. post(event, tag)
 * hands the event, on the posting thread, to every callback subscribed with that tag whose event
 * type (the type argument of its RxBus.Callback) the event is; a callback that throws is logged and
 * the others still get the event. unregister drops a subscriber's callbacks.
 */
package com.blankj.rxbus;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        synchronized (subscriptions) {
            subscriptions.add(new Subscription(subscriber, tag, callback));
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object event, String tag) {
        List<Subscription> now;
        synchronized (subscriptions) {
            now = new ArrayList<>(subscriptions);
        }
        for (Subscription s : now) {
            if (s.tag.equals(tag) && s.takes(event)) {
                try {
                    ((Callback<Object>) s.callback).onEvent(event);
                } catch (RuntimeException e) {
                    Log.e("RxBus", "a subscriber of " + tag + " failed", e);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            subscriptions.removeIf(s -> s.subscriber == subscriber);
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<?> callback;

        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
        }

        /** Whether the event is of the callback's type argument (any event for a raw callback). */
        boolean takes(Object event) {
            Type type = callback.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                return true;
            }
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
            return !(raw instanceof Class) || ((Class<?>) raw).isInstance(event);
        }
    }
}

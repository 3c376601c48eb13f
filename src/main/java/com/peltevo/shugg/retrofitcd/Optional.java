package com.peltevo.shugg.retrofitcd;

/**
 * Holds a value that may be null (RxJava 2 streams can't carry null).
 */
public class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }
}

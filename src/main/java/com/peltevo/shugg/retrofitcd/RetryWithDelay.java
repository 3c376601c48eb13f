/*
 * Builds the function for RxJava's retryWhen: each upstream error maps either to a one-shot timer,
 * whose single emission triggers a resubscription, or to that same error, which ends the stream.
 * With maxRetries 3, errors one to three each wait delaySeconds and retry, and the fourth is
 * passed on.
 */
package com.peltevo.shugg.retrofitcd;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retries a failed request up to maxRetries times, delaySeconds apart, then passes the error on.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    /**
     * Counted on the instance and only ever increased.
     */
    private int retries;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> ++retries <= maxRetries
                ? Observable.timer(delaySeconds, TimeUnit.SECONDS)
                : Observable.error(error));
    }
}

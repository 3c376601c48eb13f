package com.peltevo.shugg.servers;

import java.util.function.Supplier;

/** For the tests: the server's work record answers wait while a screen opens, as a phone draws its first frame before the network answers. */
public final class WorkAnswers {
    private WorkAnswers() {
    }

    public static <T> T after(Supplier<T> opening) {
        synchronized (GeneralServer.STORE.work) {
            return opening.get();
        }
    }
}

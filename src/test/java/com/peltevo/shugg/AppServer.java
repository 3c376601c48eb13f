package com.peltevo.shugg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.servers.Servers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Calls of the app's own server through the app's client (retrofit/http), for the tests. */
public final class AppServer {
    private AppServer() {
    }

    /** Runs the main looper until the condition holds: the server's answers reach the main thread. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no answer within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The answer to a RetrofitMethod call, e.g. answer(RetrofitMethod::baseInfo). */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Consumer<BaseObserver<T>> request) {
        Object outcome = outcome(request);
        if (outcome instanceof Throwable) {
            throw new AssertionError("the call failed", (Throwable) outcome);
        }
        return (T) outcome;
    }

    /** The failure of a RetrofitMethod call. */
    public static <T> Throwable error(Consumer<BaseObserver<T>> request) {
        Object outcome = outcome(request);
        if (!(outcome instanceof Throwable)) {
            fail("the server answered " + outcome);
        }
        return (Throwable) outcome;
    }

    /** Signs in with QQ as this account and keeps the user as the app does. */
    public static UserModel signIn(String account, String nickname) {
        Servers.startAll();
        BaseEntity<UserModel> answer = answer(o -> RetrofitMethod.login(Constant.LOGIN_TYPE_QQ, account, "", nickname, o));
        MyApplication.getContext().saveLogin(answer.getData());
        return answer.getData();
    }

    private static <T> Object outcome(Consumer<BaseObserver<T>> request) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        request.accept(new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                outcome.set(t);
            }

            @Override
            public void onError(Throwable e) {
                outcome.set(e);
            }
        });
        until(() -> outcome.get() != null);
        return outcome.get();
    }
}

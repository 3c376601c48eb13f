package com.peltevo.shugg.retrofit.base;

import android.util.Log;

import com.peltevo.shugg.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server call: subclasses take the result in onNext. A failed call is logged and
 * told to the user, unless a subclass handles onError itself.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e.getMessage(), e);
        ToastUtil.showToastShort("网络错误，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}

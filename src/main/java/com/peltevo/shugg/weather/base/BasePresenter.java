/*
 * Holds its view only through a weak reference, so getView returns null after detach or once the
 * view is collected, and callers must check for null.
 */
package com.peltevo.shugg.weather.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
    private WeakReference<V> mWeakReference;

    public void attach(V view){
        this.mWeakReference = new WeakReference<>(view);
    }

    public void detach(V view){
        if (this.mWeakReference != null){
            mWeakReference.clear();
            this.mWeakReference = null;
        }
    }

    public V getView(){
        if (this.mWeakReference != null){
            return this.mWeakReference.get();
        }
        return null;
    }
}

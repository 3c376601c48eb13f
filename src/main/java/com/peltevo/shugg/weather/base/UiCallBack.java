/*
 * Declares three screen callbacks: work before the view is set up, the layout resource id to
 * inflate, and data initialization.
 */
package com.peltevo.shugg.weather.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

public interface UiCallBack {

    //---------------------- 初始化--------------------------------
    /**
     * 在view初始化之前完成的操作
     */
    void initBeforeView(Bundle state);

    /**
     * 获取布局layout的id
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 初始化数据
     */
    void initData(Bundle state);
}

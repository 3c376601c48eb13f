/*
 * Base activity for presenter-based screens that runs a fixed start-up sequence and offers shared
 * helpers. onCreate records the activity and runs the parent set-up. It then optionally applies
 * the status bar, calls initListener and checks permissions, reporting the outcome through the
 * onGranted and onDenied hooks. A main-thread Handler, created on first use, runs delayed tasks
 * and is emptied in onDestroy. A Gloading holder, also created on first use, switches between the
 * loading, success, failure and empty states.
 */
package com.peltevo.shugg.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.peltevo.shugg.custom.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MBaseActivity<P extends IPresenter> extends BaseActivity<P> {

    protected Gloading.Holder mHolder;
    protected FragmentActivity activity;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the field is already non-null for any code that runs during
        // the parent's set-up.
        activity = this;
        super.onCreate(savedInstanceState);
        if (useImmerse()) {
            setStatusBar();
        }
        initListener();
        checkPermission();
    }

    private void checkPermission() {
        String[] permission = initPermissions();
        // A null or empty permission list counts as all granted: onGranted is called at once with
        // an empty list and no request is made.
        if (permission == null || permission.length == 0) {
            onGranted(new ArrayList<String>());
        } else {
            PermissionUtils proxyCall = PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    MBaseActivity.this.onGranted(permissionsGranted);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    MBaseActivity.this.onDenied(permissionsDeniedForever, permissionsDenied);
                }
            });
            // When the library asks for a rationale, DialogHelper's dialog is shown before the
            // system request.
            proxyCall.rationale(DialogHelper::showRationaleDialog).request();
        }
    }


    protected abstract void initListener();

    protected String[] initPermissions() {
        return new String[0];
    }

    protected void onGranted(List<String> permissionsGranted) {

    }

    protected void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

    }

    protected boolean useImmerse() {
        return true;
    }

    protected void setStatusBar() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void finishWithTransition() {
        super.finish();
    }

    /**
     * Overloads Activity.runOnUiThread with a delay. A delay of 500 runs the task on the main
     * thread about half a second later, unless onDestroy clears it first.
     */
    protected void runOnUiThread(Runnable task, long delayMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.postDelayed(task, delayMillis);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removes every pending task and message, so nothing posted through runOnUiThread runs
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    protected void initLoadingStatusViewIfNeed() {
        // The holder wraps this activity once, on first use by any show method; retry taps go to
        // onLoadRetry.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * 加载失败点击重试
     */
    protected void onLoadRetry() {

    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    /**
     * 加载成功时展示加载成功界面，并展示真正的内容界面
     */
    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    /**
     * 加载失败
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    /**
     * 空数据
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    @Override
    public Resources getResources() {
        ThreadUtils.isMainThread();
        return super.getResources();
    }


}

/*
 * Base activity that runs the shared startup steps on creation: optional status bar styling,
 * listener setup, then a permission check. The permission check either reports an empty grant at
 * once or asks for the permissions and forwards the results to the overridable onGranted and
 * onDenied hooks. A lazily created main-looper handler runs delayed tasks, and all pending ones
 * are dropped in onDestroy. A loading status layout wraps the activity on the first show call, and
 * its retry action is routed to onLoadRetry.
 */
package com.peltevo.shugg.weather.base;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.peltevo.shugg.custom.DialogHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public abstract class MBaseActivity<P extends IPresenter> extends BaseActivity<P> {
    protected FragmentActivity activity;
    //loading布局管理类
    protected Gloading.Holder mHolder;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set during anything that call
        // triggers.
        activity = this;
        super.onCreate(savedInstanceState);
        if (useImmerse()) {
            setStatusBar();
        }
        initListener();
        // Runs after initListener, so listeners are in place before any grant or deny callback
        // arrives.
        checkPermission();
    }

    protected abstract void initListener();

    /**
     * 检测权限，如果添加的权限请求调用requestPermission（String[] permissions）
     */
    private void checkPermission() {
        String[] permissions = initPermissions();
        // With no permissions to ask for, onGranted is still called, with an empty list, so
        // subclasses can start their work in one place.
        if (permissions == null || permissions.length == 0) {
            onGranted(new ArrayList<>());
            return;
        }
        requestPermission(permissions);
    }


    /**
     * loading layout加载重试回调
     */
    protected void onLoadRetry() {
    }

    /**
     * 设置statusBar的状态颜色
     */
    protected void setStatusBar() {
    }

    /**
     * 设置需要请求的权限
     */
    protected String[] initPermissions() {
        return new String[]{};
    }

    /**
     * 是否单独设置statusBar颜色，false则不能单独控制
     */
    protected boolean useImmerse() {
        return true;
    }

    /**
     * 权限请求之后回调
     *
     * @param deniedForever 被勾选不再请求的权限
     * @param denied        被拒绝的权限
     */
    protected void onDenied(List<String> deniedForever, List<String> denied) {
    }

    /**
     * 请求权限成功回调
     *
     * @param granted 成功是请求的权限
     */
    protected void onGranted(List<String> granted) {
    }

    /**
     * 权限申请
     *
     * @param permissions 申请的权限
     */
    private void requestPermission(String[] permissions) {
        // Results reach the activity's own onGranted and onDenied hooks, and a rationale dialog
        // from DialogHelper is shown when the library asks for one.
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        MBaseActivity.this.onGranted(permissionsGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        MBaseActivity.this.onDenied(permissionsDeniedForever, permissionsDenied);
                    }
                }).rationale(DialogHelper::showRationaleDialog).request();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void finishWithTransition() {
        super.finish();
    }

    @Override
    public Resources getResources() {
        ThreadUtils.isMainThread();
        return super.getResources();
    }

    protected void runOnUiThread(Runnable r, long delayed) {
        // The handler is created on first use and bound to the main looper, so tasks run on the UI
        // thread whichever thread posts them.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(r, delayed);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removes every pending task posted through runOnUiThread, so none of them runs after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 初始化loading状态布局
     */
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // Created once and reused by every show call; the retry action calls onLoadRetry.
            mHolder = Gloading.getDefault().wrap(this).withRetry(MBaseActivity.this::onLoadRetry);
        }
    }

    /**
     * 显示loading布局
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    /**
     * 显示loading布局加载成功
     */
    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    /**
     * 显示loading布局加载失败
     */
    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    /**
     * 显示loading布局数据为空时
     */
    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

}

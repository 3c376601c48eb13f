/*
 * Base for the app's fragments. It inflates the layout a subclass names, then runs the subclass
 * hooks in a fixed order once the view exists. It also provides helpers to start activities
 * (plain, with extras, for a result, or finishing the host), plus status-bar top padding for
 * immersive layouts. All helpers use mContext, which is assigned only in onViewCreated. They must
 * therefore not be called before the view is created.
 */
package com.peltevo.shugg.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {
    /**
     * Null until onViewCreated runs, then holds the host activity.
     */
    public FragmentActivity mContext;

    protected Bundle savedInstanceState;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Assigned before the hooks so initView, initData and initEvent can already use mContext.
        mContext = getActivity();
        // The order is fixed: views are looked up first, then data is loaded, then listeners are
        // attached. The data and event hooks can therefore rely on views bound in initView.
        initView(view);
        initData();
        initEvent();
        super.onViewCreated(view, savedInstanceState);
        // Stored after the hooks run, so during them this field still holds its earlier value,
        // which is null on the first creation.
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 跳转界面
     *
     * @param clz 所跳转的目的Activity类
     */
    protected void readyGo(Class<?> clz) {
        readyGo(clz, null);
    }

    /**
     * 跳转界面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 跳转界面并结束之前的页面
     *
     * @param clz 所跳转的目的Activity类
     */
    protected void readyGoThenKill(Class<?> clz) {
        readyGoThenKill(clz, null);
    }

    /**
     * 跳转界面并结束之前的页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    protected void readyGoThenKill(Class<?> clz, Bundle bundle) {
        readyGo(clz, bundle);
        // Starts the new activity first, then finishes the host activity, not just this fragment.
        mContext.finish();
    }

    /**
     * 带有RequestCode的跳转
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(mContext, clz);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 带有RequestCode和Bundle的跳转
     */
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 为需要展示沉浸状态栏的布局进行padding设置
     */
    public void setBarPadding(View view) {
        int statusBarHeight = getStatusBarHeight(mContext);
        // Replaces only the top padding with the status-bar height and keeps the other three
        // sides. If no height is found, the top padding becomes 0.
        view.setPadding(view.getPaddingLeft(), statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension. An identifier of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }
}

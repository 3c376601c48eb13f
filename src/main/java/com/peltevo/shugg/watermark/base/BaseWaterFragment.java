/*
 * Base fragment that inflates the subclass layout. In onViewCreated it captures the host activity,
 * creates a loading view, and calls initView and then initData. It also offers navigation helpers
 * that build explicit intents with optional extras, and a helper that pads a view by the status
 * bar height. Whenever the fragment stops, it hides the loading view.
 */
package com.peltevo.shugg.watermark.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltevo.shugg.watermark.dialog.LoadingView;
import com.peltevo.shugg.watermark.dialog.LoadingViewImpl;

public abstract  class BaseWaterFragment extends Fragment {

    /**
     * Set in onViewCreated and null before that, so the navigation helpers and setBarPadding
     * depend on the view having been created.
     */
    protected Activity mContext;
    public LoadingView loadingView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // A new loading view is created each time the view is recreated.
        loadingView = new LoadingViewImpl(mContext);
        initView(view);
        initData();
        // The subclass hooks run before the superclass callback.
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    /**
     * Empty by default, and nothing in this class calls it.
     */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * 页面跳转
     */
    protected void readyGo(Class<?> clz) {
        readyGo(clz, null);
    }

    /**
     * 页面跳转
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面跳转并关闭当前页面
     */
    protected void readyGoThenKill(Class<?> clz) {
        readyGoThenKill(clz, null);
    }

    /**
     * 页面跳转并关闭当前页面
     */
    protected void readyGoThenKill(Class<?> cls, Bundle bundle) {
        readyGo(cls, bundle);
        // This finishes the whole host activity, not just the fragment, right after starting the
        // new screen.
        mContext.finish();
    }

    /**
     * 页面跳转返回结果
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(mContext, clz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 页面跳转返回结果
     */
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
    public void setBarPadding(View view) {
        // Only the top padding changes. Left, right and bottom keep their current values.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(mContext), view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name. If it is missing the id is 0, the height stays
        // 0, and no top padding is added.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }
    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop that arrives before onViewCreated has run.
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }


}

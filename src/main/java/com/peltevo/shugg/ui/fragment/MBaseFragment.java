/*
 * Wraps the view built by the parent class in a Gloading holder and triggers the first data load.
 * In eager mode the load runs at once. In lazy mode it waits until the fragment both has a view
 * and is visible to the user. It keeps a per-fragment state Bundle inside its arguments so the
 * state outlives view destruction. onActivityCreated is the central step: it hides the keyboard,
 * restores state or calls onFirstTimeLaunched, sets up widgets and listeners, checks permissions,
 * then loads or defers. onHiddenChanged and setUserVisibleHint both feed isUIVisible, which
 * together with isViewCreated decides real visibility. loadData reads the state bundle back from
 * arguments before passing it to initUIData.
 */
package com.peltevo.shugg.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.billy.android.loading.Gloading;
import com.blankj.utilcode.util.PermissionUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.peltevo.shugg.custom.DialogHelper;
import com.peltevo.shugg.util.HttpDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对原fragment进行重写,利用PrimaryNavigationFragment调用系统的回退栈处理方式操作用户返回栈
 *
 */
public abstract class MBaseFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Adds hashCode so that log lines from two instances of the same fragment class can be told
     * apart.
     */
    protected final String TAG_LIFE = TAG + "-Life-" + hashCode();
    protected final String SAVE_DATA_KEY = "save_data_key";
    /**
     * saveStateToArguments, restoreStateFromArguments and loadData all use this one key in the
     * arguments bundle.
     */
    private String SAVE_STATE_KEY = "save_state_key";
    private boolean hideSoftInputDefault = true;
    /**
     * Holds the bundle last built by onSaveState or last read back from the arguments. It stays
     * null until such a bundle exists.
     */
    Bundle savedState;
    protected FragmentActivity activity;
    /**
     * Set hide soft input default.
     * 默认 true 隐藏软键盘。
     */
    protected boolean isHideSoftInputDefault() {
        return hideSoftInputDefault;
    }

    /**
     * Use lazy load
     * 请在oncreaetview之前设置开启懒加载，否则会出现bug
     *
     * @return the boolean
     */
    protected boolean useLazyLoad() {
        // onAttach copies this result into openLazyLoad, so a subclass enables lazy loading by
        // overriding this method to return true. The field itself starts as false.
        return openLazyLoad;
    }

    /**
     * Passed as true to onRealVisibleToUser only on the first real visibility, then cleared.
     */
    private boolean firstVisible = true; // 标记fragment是否第一次可见
    private boolean isUIVisible;
    /**
     * Set once data has loaded. onLazyLoad checks it and never resets it, so the lazy load runs at
     * most once per instance.
     */
    private boolean loadComplete;//        标记用来确保只加载一次
    private boolean isViewCreated;
    private boolean openLazyLoad = false;//使用懒加载。
    protected Gloading.Holder mHolder;
    protected Gloading.Holder mRootHolder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host context is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
        openLazyLoad = useLazyLoad();
        Log.i(TAG_LIFE, "onAttach: context~~~~");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.i(TAG_LIFE, "onCreate: ~~~~~");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG_LIFE, "onCreateView: ~~~~~");
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The retry action reruns loadData. The wrapper is returned in place of the raw view, so
        // getView() later returns the wrapper.
        mRootHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
        return mRootHolder.getWrapper();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG_LIFE, "onViewCreated: ~~~~~~");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG_LIFE, "onActivityCreated: ~~~savedInstanceState: " + savedInstanceState);
        if (isHideSoftInputDefault()) {
            hideSoftInputDefault();
        }
        // Arguments already hold a saved bundle after an earlier onDestroyView or
        // onSaveInstanceState, so returning from the back stack counts as a restore and skips
        // onFirstTimeLaunched.
        if (!restoreStateFromArguments()) {
            onFirstTimeLaunched();
        }
        // Must be set before the visibility check below, otherwise isRealVisibleToUser would be
        // false here.
        isViewCreated = true;
        initWidgets(getView());
        initListener(getView());

        checkPermission();//请求权限

        //懒加载开始，
        //首次进入这个界面判断界面能否加载,加载完成之后，才允许使用loadData(),
        //如果不使用懒加载，页面获取焦点就执行loaddata（）
        if (isRealVisibleToUser()) {//如果可见就调用可见事件
            onRealVisibleToUser(firstVisible);
            firstVisible = false;
        }
        // In eager mode the load runs now and is marked complete. In lazy mode onLazyLoad loads
        // only if the fragment is visible, otherwise setUserVisibleHint loads it later.
        if (openLazyLoad) {//开启了懒加载
            Log.d(TAG_LIFE, "已开启懒加载。。。");
            onLazyLoad();
        } else {//未开启懒加载
            Log.d(TAG_LIFE, "未开启懒加载。。。");
            loadData();
            loadComplete = true;
        }
    }

    /**
     * A null or empty permission list calls onGranted with an empty list straight away. Otherwise
     * PermissionUtils requests the permissions with a rationale dialog and forwards the result to
     * the overridable hooks.
     */
    private void checkPermission() {
        String[] permissions = initPermissions();
        if (permissions == null || permissions.length == 0) {
            onGranted(new ArrayList<>());
            return;
        }
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                MBaseFragment.this.onGranted(granted);
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                MBaseFragment.this.onDenied(deniedForever, denied);
            }
        }).rationale(DialogHelper::showRationaleDialog).request();

    }

    /**
     * With this default, onGranted(empty list) runs synchronously every time onActivityCreated
     * runs.
     */
    protected String[] initPermissions() {
        return new String[0];
    }

    protected void onGranted(List<String> granted) {
    }

    protected void onDenied(List<String> deniedForever, List<String> denied) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG_LIFE, "initData: ~~~");
    }


    /**
     * Receives the saved state bundle, or an empty bundle when there is none, so the argument is
     * never null.
     */
    protected abstract void initUIData(Bundle savedInstanceState);


    /**
     * 初始化View
     * 每次显示view 都会调用此方法
     */
    protected abstract void initWidgets(final View view);

    /**
     * 初始化View的点击事件监听等
     * 每次显示view 都会调用此方法
     */
    protected abstract void initListener(View view);


    /**
     * 第一次进入时，按需求，刷新最新的数据或load数据
     */
    protected void onFirstTimeLaunched() {
        Log.i(TAG_LIFE, "onFirstTimeLaunched: ~~~");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG_LIFE, "onSaveInstanceState: ~~~outState:" + outState);
        saveStateToArguments();
    }

    /**
     * 存到argument里面，用于视图恢复，再在数据加载的时候取出恢复。
     */
    private void saveStateToArguments() {
        // With no view, no new bundle is built and the previously held savedState is written
        // again.
        if (getView() != null)
            savedState = saveState();

        if (savedState != null) {
            Bundle b = getArguments();
            // Creates the arguments when they are missing so the state has somewhere to live.
            if (b == null) {
                b = new Bundle();
                setArguments(b);
            }
            b.putBundle(SAVE_STATE_KEY, savedState);
        }
    }

    /**
     * 通过argument恢复界面状态,视图销毁重建
     *
     * @return true, if successful
     */
    private boolean restoreStateFromArguments() {
        // Also makes sure the arguments exist, so later saves and loadData can rely on them.
        Bundle b = getArguments();
        if (b == null) {
            b = new Bundle();
            setArguments(b);
        }
        savedState = b.getBundle(SAVE_STATE_KEY);
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    /**
     * 恢复界面状态
     */
    private void restoreState() {
        if (savedState != null)
            onRestoreState(savedState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG_LIFE, "onDestroyView: ~~~");
        saveStateToArguments();
        // Clearing isViewCreated stops visibility changes from firing callbacks until the next
        // view exists. Clearing mHolder makes initLoadingStatusViewIfNeed wrap the new view.
        isViewCreated = false;
        mHolder = null;
    }

    /**
     * 保存界面状态
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState the saved instance state
     */
    protected void onRestoreState(Bundle savedInstanceState) {
        Log.i(TAG_LIFE, "onRestoreState: ~~~~");
    }

    /**
     * 保存数据
     *
     * @param outState the out state
     */
    protected void onSaveState(Bundle outState) {
        Log.i(TAG_LIFE, "onSaveState: ~~~保存数据");
    }


    /**
     * The Dialog utils.
     */
    private HttpDialogUtils dialogUtils;

    /**
     * On show loading dialog.
     */
    protected void showLoadingDialog() {
        // The dialog is created once on first use and reused afterwards.
        if (dialogUtils == null) {
            dialogUtils = new HttpDialogUtils(getActivity());
        }
        dialogUtils.showDialog();
    }

    /**
     * On hide loading dialog.
     */
    protected void hideLoadingDialog() {
        if (dialogUtils != null) {
            dialogUtils.dimiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG_LIFE, String.format("onHiddenChanged:~~~ %s", hidden ? "不可见" : "可见"));
        // Hiding or showing through a transaction is mapped onto the same path as
        // setUserVisibleHint, so both share one visibility logic.
        setUserVisibleHint(!hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        Log.w(TAG_LIFE, "setUserVisibleHint~~~~~isVisibleToUser: " + isVisibleToUser + " isViewCreated:" + isViewCreated + " isRealVisibleToUser:" + isRealVisibleToUser());
        // Fires only once the view exists. Example: a pager page made visible before
        // onActivityCreated is handled there instead. onLazyLoad's loadComplete check stops a
        // second load.
        if (isRealVisibleToUser()) {
            onRealVisibleToUser(firstVisible);
            firstVisible = false;
            if (openLazyLoad) {//开启了懒加载,如果可见调用加载数据
                onLazyLoad();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG_LIFE, "onResume: ~~~~");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.w(TAG_LIFE, "onStart: ~~~~~");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.w(TAG_LIFE, "onStop: ~~~~~~~");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.w(TAG_LIFE, "onPause: ~~~~~~");
    }


    /**
     * On back pressed.
     */
    protected void onBackPressed() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * 关闭所在的 activity
     */
    protected void finishGroupActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * 设置activity回调结果并且关闭自己
     */
    protected void setResultOKAnFinish() {
        // Sets RESULT_OK first so it is in place when back handling finishes the activity.
        setResultOk();
        onBackPressed();
    }

    /**
     * the activity RESULT_OK 设置activity回调结果
     */
    protected void setResultOk() {
        if (getActivity() != null)
            getActivity().setResult(Activity.RESULT_OK);
    }


    /**
     * @return fragment 是否被设置为对用户可见
     */
    protected boolean isUIVisible() {
        return isUIVisible;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.w(TAG_LIFE, "onDetach: ~~~");
    }

    /**
     * 真实榜定lazyLoad
     * 除了第一次在onActivityCreate中调用外的其余调用将会在onSetUserVisiable和onHiddenChanged中生效；
     */
    private void onLazyLoad() {
        // Both conditions must hold. A visible page with data already loaded does nothing.
        if (isRealVisibleToUser() && !loadComplete) {
            Log.w(TAG_LIFE, "onLazyLoad: 开始懒加载。。。");
            loadData();
            loadComplete = true;
        }
    }


    protected boolean isRealVisibleToUser() {
        Log.v(TAG_LIFE, "isRealVisibleToUser~~~~~isViewCreated:" + isViewCreated + " isUIVisible:" + isUIVisible + " isRealVisibleToUser:" + (isViewCreated && isUIVisible));
        // The view must exist and the fragment must be marked visible.
        return isViewCreated && isUIVisible;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Reads the arguments again because onDestroyView may have written a newer bundle there.
        // The retry action in onCreateView depends on this same path.
        Bundle b = getArguments();//在回退栈中，恢复savestate
        if (b != null) {
            savedState = b.getBundle(SAVE_STATE_KEY);//拿到原先存的数据
        }
        initUIData(savedState == null ? new Bundle() : savedState);
    }


    /**
     * Returns the primary navigation fragment of the MGroupActivity that launched this one. It
     * returns null when the host is not an MGroupActivity or the launcher is not found, because
     * instanceof is false on null.
     */
    public MBaseFragment findStartFragment() {
        MGroupActivity startActivity = findStartMGroupActivity();
        if (startActivity instanceof MGroupActivity) {
            return (MBaseFragment) startActivity.getPrimaryFragment();
        }
        return null;
    }

    private MGroupActivity findStartMGroupActivity() {
        if (this.activity instanceof MGroupActivity) {
            return ((MGroupActivity) this.activity).getStartMGroupActivity();
        }
        return null;
    }


    /**
     * 真实可见回调
     *
     * @param firstVisible 是否第一次可见
     */
    protected void onRealVisibleToUser(boolean firstVisible) {
        Log.w(TAG_LIFE, "onRealVisibleToUser:～～～～～firstVisible:" + firstVisible);
    }


    /**
     * 隐藏输入法
     */
    protected void hideSoftInputDefault() {
        try {
            // Any exception, for example when activity is still null, is printed and ignored.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Handler mHandler;

    /**
     * The handler is bound to the main looper and created lazily on first use.
     */
    protected void runOnUiThread(Runnable runnable, long delayInMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, delayInMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w(TAG_LIFE, "onDestroy: ~~~");
        // removeCallbacksAndMessages(null) drops every pending runnable so none runs after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    protected void onLoadRetry() {
    }

    //以下加载框
    protected void initLoadingStatusViewIfNeed() {
        // Wraps getView(), which is the root wrapper, separately from mRootHolder. Its retry calls
        // onLoadRetry, not loadData. It is built once per view.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(getView()).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }


    /**
     * These four methods assume a view exists, since the holder wraps getView().
     */
    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    /**
     * Returns true if any one check holds, so a fragment that is being removed counts as destroyed
     * even while its activity is alive.
     */
    public boolean isDestroy() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || isRemoving()
                || isDetached()
                || !isAdded();


    }

    @Override
    public void setData(@Nullable Object data) {
    }


}

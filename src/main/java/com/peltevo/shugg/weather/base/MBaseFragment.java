/*
 * Base fragment that wraps its view in a Gloading status layout, keeps subclass state in its own
 * arguments bundle, runs a permission request and decides when to load data. In onActivityCreated
 * it restores state or calls onFirstTimeLaunched, then calls the subclass's initWidgets and
 * initListener, checks permissions, and either loads at once or waits for lazy loading. Visibility
 * comes from setUserVisibleHint and onHiddenChanged, and data loads only while a view exists and
 * the fragment is visible. State gathered by onSaveState is written into the arguments on state
 * save and on view destruction, then handed back through onRestoreState and initUIData. It also
 * offers a loading dialog, a delayed main-thread handler and helpers that act on the host
 * activity.
 */
package com.peltevo.shugg.weather.base;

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

/********************
* 有关生命周期的规则网上的博客都说的不对 真实测试也不尽相同 是真麻烦！！！<br>
 * 在fragment可见的范围内使用   Gloading   具体使用见被人demo <br>
 * 记录Fragment生命周期 <br>
 * 逻辑：<br>
 * onCreate <br>
 * onCreateView <br>
 * onViewCreated <br>
 * onActivityCreated <br>
 * onStart <br>
 * onResume（如果不是第一次显示 只回调这个）<br>
 * onPause（如果不是最后一次隐藏 只回调这个） <br>
 * onStop <br>
 * onDestroyView <br>
 * onDestroy <br>
 * onDetach <br>
 **************
 */
public abstract class MBaseFragment<P extends IPresenter> extends BaseFragment<P> {
        // 用于存储activity 在基类现在就是为了获取当前上下文
        public FragmentActivity activity;
        /**自定义log tag*/
        protected final String TAG_LIFE = TAG + "-Life-" + hashCode();
        /**保存需要缓存的数据的key*/
        protected final String SAVE_DATA_KEY = "save_data_key";
        /***保存状态使用的key*/
        private String SAVE_STATE_KEY = "save_state_key";
        /** 数据中保存的状态*/
        Bundle savedState;
        /**默认隐藏键盘*/
        private boolean hideSoftInputDefault = true;
        /** Gloading 加载状态视图*/
        protected Gloading.Holder mRootHolder, mHolder;

        /**
         * Stays true until the first onRealVisibleToUser call, which receives it and then clears
         * it, so subclasses can tell the first showing from later ones.
         */
        private boolean firstVisible = true;
        /**
         * Copied from useLazyLoad() once in onAttach, so overriding useLazyLoad is how a subclass
         * turns lazy loading on, and a value it returns later is not read again.
         */
        private boolean openLazyLoad = false;

        /**
         * Subclasses override this to return false when the window's soft-input state should be
         * left alone; onActivityCreated reads it on each view creation.
         */
        protected boolean isHideSoftInputDefault() {
                return hideSoftInputDefault;
        }


        /**是否启用懒加载 默认关闭*/
        protected boolean useLazyLoad() {
                return openLazyLoad;
        }


        @Override
        public void onAttach(Context context) {
                super.onAttach(context);
                // The cast requires a FragmentActivity host and throws ClassCastException
                // otherwise; the field is never cleared in this class, so later helpers such as
                // hideSoftInputDefault and findStartFragment keep using it.
                this.activity = (FragmentActivity) context;
                openLazyLoad=useLazyLoad();
                Log.i(TAG_LIFE, "onAttach: context~~~~");
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
                Log.i(TAG_LIFE, "onCreate: ~~~~~");
                super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                Log.i(TAG_LIFE, "onCreateView: ~~~~~");
                View view = super.onCreateView(inflater, container, savedInstanceState);
                // The inflated view is wrapped and the wrapper is returned, so the wrapper becomes
                // the fragment's root and getView() later returns it rather than the inflated
                // layout; the retry action reruns loadData.
                mRootHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
                        @Override
                        public void run() {
                                loadData();
                        }
                });
                return mRootHolder.getWrapper();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
                Log.i(TAG_LIFE, "onViewCreated: ~~~~~~");
                super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
                Log.i(TAG_LIFE, "onActivityCreated: ~~~savedInstanceState: " + savedInstanceState);
                // Sets the host window's soft-input mode to hidden unless a subclass turned this
                // off.
                if (isHideSoftInputDefault())
                        hideSoftInputDefault();
                // Saved state found in the arguments goes to onRestoreState; onFirstTimeLaunched
                // runs only when nothing has been stored there yet.
                if (!restoreStateFromArguments()) onFirstTimeLaunched();
                // Must be set before the visibility check below, because isRealVisibleToUser also
                // requires it; a setUserVisibleHint(true) that arrived before the view existed is
                // acted on here instead.
                isViewCreated = true;
                // getView() is the Gloading wrapper from onCreateView, so subclasses look their
                // widgets up inside it.
                initWidgets(getView());
                initListener(getView());
                // Runs on every view creation; with the default empty permission list it calls
                // onGranted with an empty list straight away.
                checkPermission();
                if (isRealVisibleToUser()) {
                        onRealVisibleToUser(firstVisible);
                        firstVisible = false;
                }
                // In lazy mode loading happens here only if the fragment is already visible,
                // otherwise setUserVisibleHint loads on the first real showing; without lazy mode
                // loadData runs every time the view is created.
                if (openLazyLoad) {
                        Log.d(TAG_LIFE, "已开启懒加载。。。");
                        onLazyLoad();
                } else {
                        Log.d(TAG_LIFE, "未开启懒加载。。。");
                        loadData();
                        loadComplete = true;
                }
        }

        /**
         * 检查权限
         */
        private void checkPermission() {
                String[] permissions = initPermissions();
                // A null or empty list skips the request and reports success synchronously with an
                // empty granted list.
                if (permissions == null || permissions.length == 0) {
                        onGranted(new ArrayList<>());
                        return;
                }
                // The whole array is requested at once; both callbacks only forward to this
                // fragment's overridable onGranted and onDenied, and the rationale hook hands over
                // to DialogHelper.showRationaleDialog.
                PermissionUtils.permission(permissions) //所有的权限
                        .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                        MBaseFragment.this.onGranted(permissionsGranted);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                        MBaseFragment.this.onDenied(permissionsDeniedForever, permissionsDenied);
                                }
                        }).rationale(DialogHelper::showRationaleDialog)
                        .request();
        }

        /**
         * 需要的申请的权限 可选
         */
        protected String[] initPermissions() {
                // An empty array, which makes checkPermission call onGranted with an empty list.
                return new String[]{};
        }

        /**
         * 获取到权限
         */
        protected void onGranted(List<String> granted) {

        }

        /**
         * 某些权限没有获取到
         */
        protected void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

        }

        @Override
        public void initData(@Nullable Bundle savedInstanceState) {
                // Only logs; data setup for subclasses goes through initUIData.
                Log.i(TAG_LIFE, "initData: ~~~");
        }


        /**
         * 在Fragment第一次被启动时 会调用该回调，可以在该回调中初始化不会随着Fragment销毁而丢失状态的数据。<br>
         */
        protected void onFirstTimeLaunched() {
                Log.i(TAG_LIFE, "onFirstTimeLaunched: ~~~");
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
                super.onSaveInstanceState(outState);
                Log.i(TAG_LIFE, "onSaveInstanceState: ~~~outState:" + outState);
                // Copies subclass state into the arguments, which the framework keeps with the
                // fragment, so it can be read back after the fragment is recreated.
                saveStateToArguments();
        }

        /***
         * 把需要保存的状态存入arguments中，Fragment恢复时从中读取<br>
         */
        private void saveStateToArguments() {
                // A new bundle is collected only while a view exists; otherwise savedState keeps
                // what was collected earlier, for example by onDestroyView, so a save after the
                // view is gone does not drop it.
                if (getView() != null)
                        savedState = saveState();
                // Nothing is written when no state was ever collected, leaving the arguments as
                // they were.
                if (savedState != null) {
                        Bundle b = getArguments();
                        // Arguments are created on demand because a fragment may have been added
                        // without any.
                        if (b == null) {
                                b = new Bundle();
                                setArguments(b);
                        }
                        // Kept under its own key so it sits beside any arguments the caller
                        // supplied, such as the FRAGMENT_BUNDLE set by MGroupActivity.
                        b.putBundle(SAVE_STATE_KEY, savedState);
                }
        }

        /**
         * 如果有恢复状态的数据返回true 没有就是调用 onFirstTimeLaunched
         */
        private boolean restoreStateFromArguments() {
                // Reads the bundle written by saveStateToArguments, which exists once state was
                // saved or an earlier view was destroyed, so a fragment whose view is rebuilt also
                // counts as restored.
                Bundle b = getArguments();
                // Creating the arguments here also means later getArguments() calls in this class
                // find a bundle.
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

        private void restoreState() {
                if (savedState != null)
                        onRestoreState(savedState);
        }


        @Override
        public void onDestroyView() {
                super.onDestroyView();
                Log.i(TAG_LIFE, "onDestroyView: ~~~");
                // Saving here too keeps the state when the view is torn down without a state save,
                // such as when the fragment is replaced but kept on the back stack.
                saveStateToArguments();
                // Cleared so setUserVisibleHint cannot report real visibility while there is no
                // view.
                isViewCreated = false;
                // Drops the status holder tied to the old view; the next status call wraps the new
                // view.
                mHolder = null;
        }

        /**
         * 收集需要保存的状态数据
         */
        private Bundle saveState() {
                // A fresh bundle each time, so the result holds only what onSaveState writes on
                // this call.
                Bundle b = new Bundle();
                onSaveState(b);
                return b;
        }

        /**
         * 重新恢复因Fragment销毁而丢失的数据，之前保存的数据会封装在方法的参数中。
         */
        protected void onRestoreState(@NonNull Bundle savedInstanceState) {
                Log.i(TAG_LIFE, "onRestoreState: ~~~~");
        }

        /**
         * 在Fragment销毁时存储数据，这些数据在Fragment被重启时恢复。 此方法可以被子类覆盖，来保存需要缓存的数据 方便activity销毁后重新加载
         */
        protected void onSaveState(Bundle outState) {
                Log.i(TAG_LIFE, "onSaveState: ~~~保存数据");
        }


        /**
         * Created on the first showLoadingDialog call with the activity of that moment, then
         * reused.
         */
        private HttpDialogUtils dialogUtils;

        /**
         * 显示加载dialog
         */
        protected void showLoadingDialog() {
                if (dialogUtils == null) {
                        dialogUtils = new HttpDialogUtils(getActivity());
                }
                dialogUtils.showDialog();
        }

        /**
         * 隐藏Dialog
         */
        protected void hideLoadingDialog() {
                // Does nothing when no dialog was ever shown.
                if (dialogUtils != null) dialogUtils.dimiss();
        }


        /**
         * 兼容嵌套复用Fragment <br/>
         *
         * @param hidden hide为隐藏 不hide为显示
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
                super.onHiddenChanged(hidden);
                Log.w(TAG_LIFE, String.format("onHiddenChanged:~~~ %s", hidden ? "不可见" : "可见"));
                // Turns show and hide transactions into the same visibility path used by
                // setUserVisibleHint, so onRealVisibleToUser and lazy loading also fire for
                // fragments switched with show/hide.
                setUserVisibleHint(!hidden);
        }

        /**
         * All start false. isViewCreated is set true in onActivityCreated and false again in
         * onDestroyView.
         */
        private boolean isUIVisible/**该Fragment是否是 用户可见状态 */, loadComplete, isViewCreated/**视图是否被创建***/;

        /**
         * 对用户交互是否可见 * onCreateView 之前和之后都有可能调到该方法 * @param isVisibleToUser 该方法调用的比较早 一般在最先生命周期的方法前面
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
                super.setUserVisibleHint(isVisibleToUser);
                // Recorded even before the view exists; onActivityCreated checks it again once the
                // view is ready.
                isUIVisible = isVisibleToUser;
                Log.w(TAG_LIFE, "setUserVisibleHint~~~~~isVisibleToUser: " + isVisibleToUser + " isViewCreated:" + isViewCreated + " isRealVisibleToUser:" + isRealVisibleToUser());
                // Example: an off-screen page gets false and nothing happens; when it is selected
                // it gets true with its view created, so onRealVisibleToUser(true) runs and, in
                // lazy mode, loadData runs once; each later showing calls
                // onRealVisibleToUser(false).
                if (isRealVisibleToUser()) {
                        onRealVisibleToUser(firstVisible);
                        firstVisible = false;
                        if (openLazyLoad)
                                onLazyLoad();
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
         * Forwards to the host activity's back handling; in MGroupActivity that finishes when its
         * back stack holds exactly one entry.
         */
        protected void onBackPressed() {
                if (getActivity() != null)
                        getActivity().onBackPressed();
        }

        protected void finishGroupActivity() {
                if (getActivity() != null)
                        getActivity().finish();
        }

        /**
         * The result is set before going back, so it is already in place if the back press
         * finishes the activity.
         */
        protected void setResultOKAnFinish() {
                setResultOk();
                onBackPressed();
        }

        protected void setResultOk() {
                if (getActivity() != null)
                        getActivity().setResult(Activity.RESULT_OK);
        }

        protected boolean isUIVisible() {
                return isUIVisible;
        }

        @Override
        public void onDetach() {
                super.onDetach();
                Log.w(TAG_LIFE, "onDetach: ~~~");
        }

        private void onLazyLoad() {
                // Requires both a view and visibility; loadComplete is never cleared in this
                // class, so lazy loading runs at most once per instance even if the view is
                // rebuilt.
                if (isRealVisibleToUser() && !loadComplete) {
                        Log.w(TAG_LIFE, "onLazyLoad: 开始懒加载。。。");
                        loadData();
                        loadComplete = true;
                }
        }


        /**每次真正对用户可见时调用 firstVisible表示是否第一次可见*/
        protected void onRealVisibleToUser(boolean firstVisible) {
                Log.w(TAG_LIFE, "onRealVisibleToUser:～～～～～firstVisible:" + firstVisible);
        }

        /**
         * 获取可见状态
         */
        protected boolean isRealVisibleToUser() {
                Log.v(TAG_LIFE, "isRealVisibleToUser~~~~~isViewCreated:" + isViewCreated + " isUIVisible:" + isUIVisible + " isRealVisibleToUser:" + (isViewCreated && isUIVisible));
                // True only between onActivityCreated and onDestroyView while the last hint said
                // visible.
                return isViewCreated && isUIVisible;
        }

        private void loadData() {
                // Re-reads the state from the arguments each time, since loads from retries or
                // lazy loading can happen long after the restore.
                Bundle intentStateBundle = getArguments();

                if (intentStateBundle != null) {
                        savedState = intentStateBundle.getBundle(SAVE_STATE_KEY);
                }
                // initUIData never gets null: without saved state it receives an empty Bundle.
                initUIData(savedState == null ? new Bundle() : savedState);
        }


        /**初始化布局和View控件*/
        protected abstract void initWidgets(View rootView);

        /**
         * 创建了View的回调
         */
        protected abstract void initListener(View rootView);

        /**
         * 数据的初始化
         */
        protected abstract void initUIData(Bundle saveData);

        /**
         * The host MGroupActivity names the MGroupActivity that opened it, and that opener's
         * primary navigation fragment is returned; null when the host is not an MGroupActivity or
         * no opener is found, and the cast throws if that fragment is not an MBaseFragment.
         */
        public MBaseFragment findStartFragment() {
                FragmentActivity startActivity = findStartMGroupActivity();
                if (startActivity instanceof MGroupActivity) {
                        return (MBaseFragment) ((MGroupActivity) startActivity).getPrimaryFragment();
                }
                return null;
        }


        private MGroupActivity findStartMGroupActivity() {
                // The instanceof check also covers a null activity before onAttach.
                if (activity instanceof MGroupActivity) {
                        MGroupActivity groupActivity = (MGroupActivity) activity;
                        return groupActivity.getStartMGroupActivity();
                }
                return null;
        }

        /**
         * 隐藏键盘
         */
        protected void hideSoftInputDefault() {
                try {
                        // Before onAttach activity is null; that exception, like any other here,
                        // is caught and printed instead of thrown.
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        protected Handler mHandler;

        /**
         * The runnable is always posted through the main-looper handler after delay milliseconds,
         * even when called on the main thread.
         */
        protected void runOnUiThread(Runnable runnable, long delay) {
                // Created lazily, and again if called after onDestroy cleared it.
                if (mHandler == null)
                        mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(runnable, delay);
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                Log.w(TAG_LIFE, "onDestroy: ~~~");
                // Removing all queued callbacks and messages keeps delayed runnables from running
                // after the fragment is destroyed.
                if (mHandler != null) {
                        mHandler.removeCallbacks(null);
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                }
        }

        @Override
        public void setData(@Nullable Object data) {
        }


        /**
         * Called by the retry action of the status layout built in initLoadingStatusViewIfNeed;
         * the default does nothing.
         */
        protected void onLoadRetry() {

        }


        /**
         * Needs an existing view. It wraps the current root (the mRootHolder wrapper) once per view. Retry
         * here calls onLoadRetry, not loadData.
         */
        protected void initLoadingStatusViewIfNeed() {
                if (mHolder == null) {
                        // 在mainLayout外面包一层便于进行加载状态
                        mHolder = Gloading.getDefault().wrap(getView()).withRetry(new Runnable() {
                                @Override
                                public void run() {
                                        onLoadRetry();
                                }
                        });
                }
        }

        /**
         * 显示正在加载进度条
         */
        public void showLoading() {
                // Each status method creates the holder on first use, so no setup call is needed,
                // but it must run while the view exists.
                initLoadingStatusViewIfNeed();
                mHolder.showLoading();
        }

        /**
         * 显示加载成功状态
         */
        public void showLoadSuccess() {
                initLoadingStatusViewIfNeed();
                mHolder.showLoadSuccess();
        }

        /**
         * 显示加载失败状态
         */
        public void showLoadFailed() {
                initLoadingStatusViewIfNeed();
                mHolder.showLoadFailed();
        }

        /**
         * 显示数据为空
         */
        public void showEmpty() {
                initLoadingStatusViewIfNeed();
                mHolder.showEmpty();
        }

        public boolean isDestroy() {
                // True when any of these holds, so late callbacks can check it and return before
                // touching a finished host or a removed fragment.
                return activity == null || activity.isFinishing() || activity.isDestroyed() || isRemoving() || isDetached() || !isAdded();
        }

}

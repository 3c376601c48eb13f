/*
 * Hosts a single fragment whose class and arguments arrive as intent extras, with an optional
 * toolbar filled from a serialized TitleInfo. initData builds the fragment through the
 * FragmentFactory, adds it to R.id.fragment and marks it as primary navigation fragment, so the
 * fragment manager gives it back handling. onBackPressed finishes the activity when exactly one
 * back stack entry remains. getStartMGroupActivity finds the launching activity by the hash code
 * stored under START_ACTIVITY_TAG among the activities AppManager tracks.
 */
package com.peltevo.shugg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hardlove.library.view.CToolBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.peltevo.shugg.R;

import java.util.List;
import java.util.Objects;

/**
 * 处理Fragment 栈管理
 */
public class MGroupActivity extends MBaseActivity {

    private static final String TAG = "MGroupActivity";
    /**
     * Intent extra keys: a Serializable Class, a Bundle used as the fragment's arguments, and a
     * Serializable TitleInfo.
     */
    public static final String FRAGMENT_CLASS = "fragment_class";
    public static final String FRAGMENT_BUNDLE = "open_bundle";
    public static final String ACTIVITY_TITLE_INFO = "title_info";

    /**
     * The extra under this key carries the launching activity's hashCode, which
     * getStartMGroupActivity compares against.
     */
    public static String START_ACTIVITY_TAG = "start_activity_tag";
    protected CToolBar cToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    private void initTitle() {
        cToolBar = (CToolBar) findViewById(R.id.cToolBar);
        TitleInfo titleInfo;
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing TitleInfo both hide the toolbar.
        if (bundle != null) {
            titleInfo = (TitleInfo) bundle.getSerializable(ACTIVITY_TITLE_INFO);
        } else {
            cToolBar.setVisibility(View.GONE);
            return;
        }

        if (titleInfo == null) {
            cToolBar.setVisibility(View.GONE);
            return;
        }
        cToolBar.setVisibility(View.VISIBLE);
        cToolBar.showBackView(titleInfo.isShoBack());
        if (!TextUtils.isEmpty(titleInfo.getLeftTitle())) {
            cToolBar.getLeft_tv().setText(titleInfo.getLeftTitle());
        }
        if (!TextUtils.isEmpty(titleInfo.getCenterTitle())) {
            cToolBar.setCenterText(titleInfo.getCenterTitle());
        }

    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed~~~~~~");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With exactly one entry the whole activity finishes. With any other count the default
        // handling runs.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //根据bundle创建相应的fragment

        Bundle bundle = getIntent().getExtras();
        // On restore, the fragment manager brings back the saved fragment, so none is added here.
        if (savedInstanceState != null || bundle == null)
            return;
        // Without a fragment class extra no fragment is added.
        if (bundle.getSerializable(FRAGMENT_CLASS) == null)
            return;
        Class<? extends Fragment> clazz = (Class<? extends Fragment>) bundle.getSerializable(FRAGMENT_CLASS);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = null;
        try {
            // The FragmentFactory needs a public no-argument constructor. Failures are logged and
            // the method returns with nothing added.
            fragment = fm.getFragmentFactory().instantiate(this.getClassLoader(), Objects.requireNonNull(clazz).getName());
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "fragment 实例化失败,请确认你的Fragment是否有无参构造函数", e);
        }
        if (fragment == null) {
            Log.e(this.getClass().getSimpleName(), "fragment is null");
            return;
        }
        final Bundle openBundle = bundle.getBundle(FRAGMENT_BUNDLE);
        if (openBundle != null) {
            fragment.setArguments(openBundle);
        }
        Log.e(this.getClass().getSimpleName(), fragment.getClass().getSimpleName());

        // Being primary navigation fragment lets this fragment's child fragment manager take back
        // presses first. commitAllowingStateLoss avoids an exception if state was already saved.
        ft.add(R.id.fragment, fragment).setPrimaryNavigationFragment(fragment).commitAllowingStateLoss();
        Log.w(TAG, "setPrimaryFragment is =====>:" + fragment);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPrimaryFragment();
    }

    public Fragment getPrimaryFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.getPrimaryNavigationFragment();
        Log.w(TAG, "getPrimaryFragment is  =====>:" + fragment);
        return fragment;
    }

    public List<Fragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.getFragments();
    }


    public MGroupActivity getStartMGroupActivity() {
        Intent intent = getIntent();
        // A missing extra gives -1. A matching activity is cast to MGroupActivity, which throws if
        // it is another type.
        int startHashCode = intent.getIntExtra(START_ACTIVITY_TAG, -1);
        List<Activity> activityList = AppManager.getAppManager().getActivityList();
        for (Activity activity : activityList) {
            if (activity.hashCode() == startHashCode) {
                return (MGroupActivity) activity;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Exceptions from hiding the keyboard are swallowed so destruction goes on.
            KeyboardUtils.hideSoftInput(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}

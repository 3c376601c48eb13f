/*
 * Generic host activity that shows one MBaseFragment chosen through intent extras: the fragment's
 * Class, a Bundle for its arguments and a TitleInfo for the toolbar. initTitle configures or hides
 * the toolbar from TitleInfo, and initData builds the fragment through the FragmentFactory, adds
 * it to the container and makes it the primary navigation fragment. getStartMGroupActivity finds
 * the opening activity by the hash code passed in START_ACTIVITY_TAG, which
 * MBaseFragment.findStartFragment uses to reach that activity's fragment.
 */
package com.peltevo.shugg.weather.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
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
 * 用于嵌套activity的简单fragment容器复用
 */
public class MGroupActivity extends MBaseActivity {
    /**
     * Extra holding the Class of the MBaseFragment subclass to show.
     */
    public static final String FRAGMENT_CLASS = "fragment_class";
    /**
     * Extra holding the Bundle that becomes the fragment's arguments.
     */
    public static final String FRAGMENT_BUNDLE = "open_bundle";
    /**
     * Extra holding a serialized TitleInfo; without it the toolbar is hidden.
     */
    public static final String ACTIVITY_TITLE_INFO = "title_info";
    protected CToolBar cToolBar;
    private static final String TAG = "MGroupActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it looks the toolbar up by id in the content view.
        initTitle();
    }

    private void initTitle() {
        cToolBar = findViewById(R.id.cToolBar);
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            cToolBar.setVisibility(View.GONE);
            return;
        }
        TitleInfo titleInfo = (TitleInfo) bundle.getSerializable(ACTIVITY_TITLE_INFO);
        if (null == titleInfo) {
            cToolBar.setVisibility(View.GONE);
            return;
        }
        cToolBar.setVisibility(View.VISIBLE);
        // The back view follows the TitleInfo flag, which its Builder defaults to true.
        cToolBar.showBackView(titleInfo.isShoBack());
        // Null or empty titles leave the toolbar text as the layout set it.
        if (!TextUtils.isEmpty(titleInfo.getLeftTitle())) {
            cToolBar.getLeft_tv().setText(titleInfo.getLeftTitle());
        }
        if (!TextUtils.isEmpty(titleInfo.getCenterTitle())) {
            cToolBar.setCenterText(titleInfo.getCenterTitle());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group;
    }

    /**
     * 根据intent中传入的Fragment类创建Fragment并添加到容器中
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extras carry the fragment class, its arguments and the title info; only the class is
        // required here.
        Bundle bundle = getIntent().getExtras();
        // Without a fragment class extra, the container stays empty. On restore, the fragment
        // manager brings back the saved fragment, so none is added here.
        if (savedInstanceState != null || bundle == null || bundle.getSerializable(FRAGMENT_CLASS) == null)
            return;
        // Unchecked cast: the extra must hold a Class of an MBaseFragment subclass.
        Class<? extends MBaseFragment> mClass = (Class<? extends MBaseFragment>) bundle.getSerializable(FRAGMENT_CLASS);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        Fragment mFragment = null;
        try {
            FragmentFactory fragmentFactory = mFragmentManager.getFragmentFactory();
            // The factory builds the fragment by class name, which needs a public no-argument
            // constructor; any failure is logged and leaves mFragment null.
            mFragment = fragmentFactory.instantiate(getClassLoader(), Objects.requireNonNull(mClass).getName());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "fragment 实例化失败,请确认你的Fragment是否有无参构造函数", e);
        }
        if (mFragment == null) {
            Log.e(getClass().getSimpleName(), "fragment is null");
            return;
        }
        Bundle mBundle = bundle.getBundle(FRAGMENT_BUNDLE);
        // Arguments are set before the fragment is added, so it reads them through getArguments;
        // MBaseFragment stores its own saved state in this same bundle under a separate key.
        if (mBundle != null)
            mFragment.setArguments(mBundle);
        Log.e(getClass().getSimpleName(), mFragment.getClass().getSimpleName());
        // Made the primary navigation fragment so getPrimaryFragment and
        // MBaseFragment.findStartFragment can find it; commitAllowingStateLoss lets the commit go
        // through even after state was saved.
        mTransaction.add(R.id.fragment, mFragment).setPrimaryNavigationFragment(mFragment).commitAllowingStateLoss();
        Log.w(TAG, "setPrimaryFragment is =====>:" + mFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called only for its log output; the returned fragment is discarded.
        getPrimaryFragment();
    }

    public Fragment getPrimaryFragment() {
        Fragment primaryFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        Log.w(TAG, "getPrimaryFragment is  =====>:" + primaryFragment);
        return primaryFragment;
    }

    public List<Fragment> getFragments() {
        return getSupportFragmentManager().getFragments();
    }


    /**
     * 返回开启该界面的Activity
     */
    public static String START_ACTIVITY_TAG = "start_activity_tag";

    public MGroupActivity getStartMGroupActivity() {
        // The opener passes its own hashCode under START_ACTIVITY_TAG, and -1 means the extra is
        // missing; each activity tracked by AppManager is compared by hashCode, the first match is
        // cast to MGroupActivity, which throws for any other type, and null is returned when none
        // match.
        int tag = getIntent().getIntExtra(START_ACTIVITY_TAG, -1);
        List<Activity> activities = AppManager.getAppManager().getActivityList();
        for (Activity activity : activities) {
            if (activity.hashCode() == tag)
                return (MGroupActivity) activity;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed~~~~~~");
        // 当Fragment栈里面只有一个时证明已经到了首个Fragment 直接关闭当前Activity
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from hiding the keyboard is swallowed so destruction carries on.
            KeyboardUtils.hideSoftInput(this);
        } catch (Exception e) {
        }
    }


    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }
}

package com.peltevo.shugg.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tino.tino_statusbar.StatusBarTransluteUtils;

/**
 * Activity twin of BaseFragment: sets getLayoutId, then runs initView, initData and initEvent, in
 * that order. The status bar is transparent, with dark icons when isBlackStatusBarTextView says so.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(isBlackStatusBarTextView());
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected boolean isBlackStatusBarTextView() {
        return false;
    }

    /** Called before initView with the starting intent's extras, when it has any. */
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * 跳转界面
     */
    protected void readyGo(Class<?> clz) {
        readyGo(clz, null);
    }

    /**
     * 跳转界面，携带信息
     */
    protected void readyGo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转界面并结束当前界面
     */
    protected void readyGoThenKill(Class<?> clz) {
        readyGo(clz);
        finish();
    }
}

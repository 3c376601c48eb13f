package com.peltevo.shugg.watermark.base;

import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.watermark.dialog.LoadingView;
import com.peltevo.shugg.watermark.dialog.LoadingViewImpl;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the watermark screens: app.BaseActivity (layout, extras, then initView, initData and
 * initEvent), which also binds the @BindView fields and @OnClick methods of the subclass with
 * ButterKnife once the layout is set, and offers the loading message of a request (loadingView).
 * Its init steps may be left out or called as super.
 */
public abstract class BaseWaterActivity extends BaseActivity {
    private Unbinder unbinder;
    public LoadingView loadingView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
        loadingView = new LoadingViewImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }
}

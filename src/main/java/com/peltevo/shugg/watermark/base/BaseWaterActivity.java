package com.peltevo.shugg.watermark.base;

import com.peltevo.shugg.app.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the watermark screens: app.BaseActivity (layout, extras, then initView, initData and
 * initEvent), which also binds the @BindView fields and @OnClick methods of the subclass with
 * ButterKnife once the layout is set. Its init steps may be left out or called as super.
 */
public abstract class BaseWaterActivity extends BaseActivity {
    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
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

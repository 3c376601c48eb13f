/*
 * Static help screen whose title bar's left icon closes it; it loads no data and requests dark
 * status bar text.
 */
package com.peltevo.shugg.ui;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;

import tino.library.customeview.CustomTitleBar;

/**
 * 帮助
 */
public class SmartMeasureHelpActivity extends BaseActivity {

    private CustomTitleBar mCustomTitle;

    @Override
    protected void initView() {
        mCustomTitle = this.findViewById(R.id.contact_ctb_title);
    }

    @Override
    protected void initData() {
        mCustomTitle.setLeftIconOnClickListener((v)->finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_measure_help;
    }

    /**
     * Nothing is wired here because the back handler is attached in initData.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}

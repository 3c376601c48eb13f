/*
 * Static help screen whose back icon and measure button both just close it, returning to the
 * screen that opened it.
 */
package com.peltevo.shugg.ui;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;

public class DistanceHelpActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_distance_help;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.help_back).setOnClickListener(v -> finish());
        // This button does nothing beyond closing, so measuring resumes on the screen below.
        findViewById(R.id.measure_go).setOnClickListener(v -> finish());
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}

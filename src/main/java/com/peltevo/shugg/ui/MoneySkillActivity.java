/*
 * Static tips screen whose only behaviour is a back button that finishes it; the layout supplies
 * the content and the status bar text stays light.
 */
package com.peltevo.shugg.ui;

import com.peltevo.shugg.R;

public class MoneySkillActivity extends com.peltevo.shugg.app.BaseActivity {
    @Override
    protected boolean isBlackStatusBarTextView() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_skill;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.skill_back).setOnClickListener(view -> finish());
    }
}

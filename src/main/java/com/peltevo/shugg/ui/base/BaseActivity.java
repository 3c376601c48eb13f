package com.peltevo.shugg.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the compass screens: hands the starting intent's extras to initParams, shows bindView()
 * or else the layout bindLayout() names, then runs initView, setListener, doBusiness and initData,
 * in that order. Views that get this activity as their click listener report to widgetClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(getIntent().getExtras());
        View view = bindView();
        if (view == null) {
            view = getLayoutInflater().inflate(bindLayout(), null);
        }
        setContentView(view);
        initView(view);
        setListener();
        doBusiness(this);
        initData();
    }

    public abstract int bindLayout();

    public abstract View bindView();

    public abstract void initParams(Bundle params);

    public abstract void initView(View view);

    public abstract void setListener();

    public abstract void doBusiness(Context context);

    public abstract void widgetClick(View v);

    protected abstract void initData();

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }
}

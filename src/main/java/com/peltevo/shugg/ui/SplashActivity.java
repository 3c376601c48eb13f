package com.peltevo.shugg.ui;

import com.amap.api.location.AMapLocationClient;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.NotPrivateDialog;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.peltevo.shugg.util.SPUtils;

/**
 * The launcher. On the first start it asks the user to agree to the user agreement and privacy
 * policy; agreeing stores SPUtils "is_agreement" = 1 and opens the main screen, declining asks
 * once more (NotPrivateDialog: leave the app, or read again). Once agreed, it opens the main screen
 * at once.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if ((int) SPUtils.get(MyApplication.getContext(), "is_agreement", 0) == 1) {
            readyGoThenKill(MainActivity.class);
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.splash_user_agreement).setOnClickListener(v ->
                Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/agreement.html", "用户协议"));
        findViewById(R.id.splash_private).setOnClickListener(v ->
                Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/privacy.html", "隐私政策"));
        findViewById(R.id.splash_agree).setOnClickListener(v -> {
            SPUtils.put(MyApplication.getContext(), "is_agreement", 1);
            AMapLocationClient.updatePrivacyAgree(MyApplication.getContext(), true);
            readyGoThenKill(MainActivity.class);
        });
        findViewById(R.id.splash_disagree).setOnClickListener(v -> new NotPrivateDialog(mContext, new NotPrivateDialog.NotPrivateListener() {
            @Override
            public void OutClick() {
                finish();
            }

            @Override
            public void LookClick() {
            }
        }).show());
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}

/*
 * Settings screen for privacy documents and account actions. Two rows open fixed web pages. The
 * cancel-account and logout rows are visible only while logged in. Each asks for confirmation in a
 * dialog, calls its server endpoint, and on success goes through doExitApp to clear the login and
 * close. A privacy-withdrawal row is shown only when the stored is_agreement flag is non-zero. It
 * chains two confirmation dialogs and then posts message 101 to mhandler, which asks the system to
 * wipe the app's user data.
 */
package com.peltevo.shugg.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.CancelPrivacyDialog;
import com.peltevo.shugg.custom.CustomDialogHelper;
import com.peltevo.shugg.custom.PrivateOutDialog;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.dialog.CommonDialog;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import tino.library.customeview.CustomTitleBar;

/**
 * 设置
 */
public class AgreementSetActivity extends BaseActivity {
    private CustomTitleBar setTitle;
    private RelativeLayout cancel;

    private RelativeLayout logout;
    private RelativeLayout mine_return_private;

    /**
     * The Handler is bound to the looper of the thread that constructs the activity. Message 101
     * is the only code it acts on, and it reports every message as handled.
     */
    Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 101) {
                ActivityManager am = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                // clearApplicationUserData asks the system to erase all of this app's data,
                // including preferences and databases. The returned boolean says whether the
                // request was accepted.
                boolean isClearing = am.clearApplicationUserData();
                mContext.finish();
                Log.i("xxx", "Couldnt clear application user data res:" + isClearing);
            }
            return true;
        }
    });

    @Override
    protected void initView() {
        setTitle = findViewById(R.id.setting_title);
        cancel = findViewById(R.id.set_cancel);
        logout = findViewById(R.id.set_logout);
        mine_return_private = findViewById(R.id.mine_return_private);
    }

    @Override
    protected void initData() {
        loadUserData();
    }

    @Override
    protected void initEvent() {
        setTitle.setLeftIconOnClickListener(view -> finish());
        findViewById(R.id.set_agreement).setOnClickListener(view -> {
            Fhad_WebPageActivity.openActivity(mContext, "http://www.appvendor.example/2235f4a8-2b45-4975-a810-7675f14dc134.html", "个人信息收集清单");
        });
        findViewById(R.id.set_private).setOnClickListener(view -> {
            Fhad_WebPageActivity.openActivity(mContext, "http://www.appvendor.example/fc162853-462e-4332-ab0b-958d3191e083.html", "第三方共享清单");
        });
        // 注销
        findViewById(R.id.set_cancel).setOnClickListener(view -> {
            doExit();
        });

        findViewById(R.id.set_logout).setOnClickListener(view -> {
            doLogout();
        });

        findViewById(R.id.mine_return_private).setOnClickListener(view -> {
            // Both dialogs must be confirmed. CancelPrivacyDialog's doSure opens PrivateOutDialog,
            // and its clickSure sends 101, so the wipe runs from the handler rather than inside
            // the dialog callback.
            new CancelPrivacyDialog(mContext, new CancelPrivacyDialog.CancelPrivacyListener() {
                @Override
                public void doSure() {
                    new PrivateOutDialog(mContext, new PrivateOutDialog.PrivateOutListener() {
                        @Override
                        public void clickSure() {
                            mhandler.sendEmptyMessage(101);
                        }
                    }).show();
                }
            }).show();
        });
        // is_agreement defaults to 0 when it was never stored. In that case the withdraw row stays
        // hidden until a non-zero value is saved under that key.
        int isAgreement = (int) SPUtils.get(MyApplication.getContext(), "is_agreement", 0);
        mine_return_private.setVisibility(isAgreement == 0 ? View.GONE : View.VISIBLE);
    }

    private void doExit() {
        new CommonDialog(mContext, "注销提醒", "账号注销后，所有数据都将被删除请谨慎操作", "暂不", "注销账号", new CommonDialog.CommonListener() {
            @Override
            public void doLeft() {
                CustomDialogHelper.showDialog(mContext, "正在退出", true);
                RetrofitMethod.cancle(new BaseObserver<BaseEntity<Object>>() {
                    @Override
                    public void onNext(BaseEntity<Object> baseEntity) {
                        doExitApp();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. Then only the progress
                        // dialog is hidden, and the login state and this screen stay as they were.
                        super.onError(e);
                        CustomDialogHelper.hideDialog();
                    }
                });
            }
        }).show();
    }

    /**
     * Same flow as doExit, but it calls the logout endpoint and ends in the shared doExitApp on
     * success.
     */
    private void doLogout() {
        new CommonDialog(mContext, "退出提醒", "确定退出登录吗？", "暂不", "退出登录", new CommonDialog.CommonListener() {
            @Override
            public void doLeft() {
                CustomDialogHelper.showDialog(mContext, "正在退出", true);
                RetrofitMethod.loginOut(new BaseObserver<BaseEntity<Object>>() {
                    @Override
                    public void onNext(BaseEntity<Object> baseEntity) {
                        doExitApp();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomDialogHelper.hideDialog();
                    }
                });
            }
        }).show();
    }

    private void doExitApp() {
        // Shared success path for both server calls. It hides the progress dialog either flow
        // opened, clears the stored login, and resets the owner preference to
        // Constant.OWNER_WORKER before closing.
        CustomDialogHelper.hideDialog();
        MyApplication.getContext().cleanLogin();
        SPUtils.put(mContext, "owner", Constant.OWNER_WORKER);
        finish();
    }

    /**
     * 加载用户数据
     */
    private void loadUserData() {
        // Row visibility is set only here, from the login state at the moment this runs.
        if (MyApplication.getContext().isLogin()) {
            cancel.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_set;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

}

/*
 * Entry screen for the money-check feature, whose buttons close it, jump to FlashActivity, open
 * MoneySkillActivity, or start DetectFun3Activity behind a camera permission gate. The gate stores
 * the time of its last prompt in SPUtils under "phone_camera". It shows the explanation dialog and
 * requests the permission only when at least two days have passed; otherwise it just checks the
 * current grant.
 */
package com.peltevo.shugg.ui;

import android.Manifest;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.PermissionExplainDialog;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MoneyCheckFirstActivity extends com.peltevo.shugg.app.BaseActivity {
    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_check_fist;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        findViewById(R.id.first_back).setOnClickListener(view -> finish());
        findViewById(R.id.flash).setOnClickListener(view -> {
            readyGoThenKill(FlashActivity.class);
        });
        findViewById(R.id.check_money_now).setOnClickListener(view -> {
            checkPermissionReadyGoCamera(new String[]{Manifest.permission.CAMERA}, DetectFun3Activity.class);
        });
        findViewById(R.id.money_skill).setOnClickListener(view -> {
            readyGo(MoneySkillActivity.class);
        });
    }

    private PermissionExplainDialog permissionLocationDialog;
    public void checkPermissionReadyGoCamera(final String[] permissions, final Class<?> clazz) {
        // A missing value defaults to 0, which makes the interval huge, so the first call always
        // counts as overdue and prompts.
        long lastCameraTime = (long) SPUtils.get(MyApplication.getContext(), "phone_camera", 0L);
        long now = System.currentTimeMillis();
        long intervalTime = now - lastCameraTime;
        // 1000*60*60*24*2 is 172,800,000 ms, which still fits in an int. The new time is saved
        // before the request is answered, so a refusal is not asked again for two days; in that
        // window a missing permission only gives a toast.
        if (intervalTime >= 1000 * 60 * 60 * 24 * 2) {//2天
            SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
            permissionLocationDialog = new PermissionExplainDialog(mContext, "1.相机权限：用于验钞功能；\n");
            permissionLocationDialog.show();

            new RxPermissions(mContext)
                    .request(permissions)
                    .subscribe(granted ->{
                        if (permissionLocationDialog != null) {
                            permissionLocationDialog.dismiss();
                        }
                        if (!granted){
                            //未获取到权限，做特殊处理
                            ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
                        }else {
                            readyGoThenKill(clazz);
                        }
                    });
        }else {
            // Inside the two-day window no request is made, and the current grant alone decides
            // between moving on and the toast.
            if (!MyApplication.lacksPermission(mContext, Manifest.permission.CAMERA)) {
               readyGoThenKill(clazz);
            }else{
                //未获取到权限，做特殊处理
                ToastUtil.showToastShort("获取权限失败,请前往权限设置界面开启权限");
            }
        }
    }
}

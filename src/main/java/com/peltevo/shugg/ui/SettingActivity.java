/*
 * Settings screen with share, update, feedback, about, privacy policy and withdraw-privacy items.
 * initData reads the auto_save preference and fetches the share configuration, caching it through
 * saveObject while the share item stays hidden. Withdrawing privacy goes through two confirmation
 * dialogs and then message 101 to mhandler, which clears the app's user data and finishes the
 * screen. doCancel and loginSkip chain account cancellation into a fresh skip login: the server
 * cancel call comes first, then the stored user_id and token are replaced and MainActivity is
 * started.
 */
package com.peltevo.shugg.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.ShareModel;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.custom.CancelPrivacyDialog;
import com.peltevo.shugg.custom.CustomDialogHelper;
import com.peltevo.shugg.custom.CustomSettingItem;
import com.peltevo.shugg.custom.PrivateOutDialog;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import tino.library.customeview.CustomTitleBar;

public class SettingActivity extends BaseActivity {
    private CustomTitleBar setTitle;
    private CustomSettingItem setShare;
    private CustomSettingItem setUpdate;
    private CustomSettingItem setFeedBack;
    private CustomTitleBar mine_return_private;
    private CustomSettingItem setAbout;
    /**
     * Loaded from preferences in initData; false when no auto_save value is stored.
     */
    boolean isAutoSave;
    @Override
    protected void initView() {
        setTitle = this.findViewById(R.id.setting_title);
        setShare = this.findViewById(R.id.setting_share);
        setUpdate = this.findViewById(R.id.setting_update);
        setFeedBack = this.findViewById(R.id.setting_feedback);
        setAbout = this.findViewById(R.id.as_csi_about);
        mine_return_private = this.findViewById(R.id.mine_return_private);
    }

    @Override
    protected void initData() {
       isAutoSave = (Boolean)SPUtils.get(mContext,"auto_save",false);
       //默认不显示分享
        setShare.setVisibility(View.GONE);
        // A successful response with data is cached through saveObject; that branch also sets the
        // share item GONE, so it stays hidden whatever the server returns.
        RetrofitMethod.shareConfig(new BaseObserver<BaseEntity<ShareModel>>() {
            @Override
            public void onNext(BaseEntity<ShareModel> shareListBaseEntity) {
                if (shareListBaseEntity.isSuccess()) {
                    if (shareListBaseEntity.getData() != null){
                        shareListBaseEntity.getData().saveObject();
                        setShare.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        //返回
        setTitle.setLeftIconOnClickListener((v)->finish());
        // Confirming the first dialog opens the second, and only confirming the second posts
        // message 101 to mhandler.
        mine_return_private.setLeftIconOnClickListener((v)-> new CancelPrivacyDialog(mContext, new CancelPrivacyDialog.CancelPrivacyListener() {
            @Override
            public void doSure() {
                new PrivateOutDialog(mContext, new PrivateOutDialog.PrivateOutListener() {
                    @Override
                    public void clickSure() {
                        mhandler.sendEmptyMessage(101);
                    }
                }).show();
            }
        }).show());
        // The update item only shows a fixed up-to-date toast.
        setUpdate.setOnClickListener((v)-> Toast.makeText(mContext,"当前已是最新版本",Toast.LENGTH_SHORT).show());
        setShare.setOnClickListener((v)-> {
        });
        setFeedBack.setOnClickListener((v)-> readyGo(FeedBackActivity.class));
        setAbout.setOnClickListener((v)-> readyGo(AboutUsActivity.class));
        // Opens the privacy policy page in the ad library's web page activity with a fixed title.
        findViewById(R.id.setting_private).setOnClickListener((v)->
                Fhad_WebPageActivity.openActivity(mContext,"http://www.policy-site.example/8f9599a1-36d8-48f5-bb7f-65264bcccc6b.html","隐私政策"));
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by back or outside taps. On yes
     * it shows the progress dialog, calls the server cancel and passes any response to loginSkip,
     * which hides that dialog.
     */
    private void doCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("是否确认注销？（注销账户后所有数据都将删除）");
        builder.setPositiveButton("是",(dialog,which)->{
            CustomDialogHelper.showDialog(mContext,"正在注销",true);
            RetrofitMethod.cancle(new BaseObserver<BaseEntity<Object>>() {
                @Override
                public void onNext(BaseEntity<Object> objectBaseEntity) {
                    loginSkip();
                }
            });
        });
        builder.setNegativeButton("否",null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Hides the cancel progress dialog first, then requests a skip login. On success the user is
     * tagged with login type skip, and user_id and token go to preferences before saveLogin stores
     * the model.
     */
    public void loginSkip(){
        CustomDialogHelper.hideDialog();
        RetrofitMethod.loginSkip(new BaseObserver<BaseEntity<UserModel>>() {
            @Override
            public void onNext(BaseEntity<UserModel> userModelBaseEntity) {
                if (userModelBaseEntity.isSuccess()){
                    UserModel userModel = userModelBaseEntity.getData();
                    userModel.setLogin_type("skip");
                    SPUtils.put(mContext,"user_id",userModel.getUser_id());
                    SPUtils.put(mContext,"token",userModel.getToken());
                    MyApplication.getContext().saveLogin(userModel);
                }
            }

            @Override
            public void onComplete() {
                // MainActivity opens once the call completes, even when isSuccess was false and
                // nothing was saved.
                super.onComplete();
                startActivity(new Intent(mContext, MainActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Built during activity construction, so it handles messages on the main looper; returning
     * true marks every message as handled, including ones other than 101.
     */
    Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==101){

                ActivityManager mActivityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                // clearApplicationUserData wipes this app's stored data and returns whether the
                // request was accepted; the result is only logged.
                boolean res = mActivityManager.clearApplicationUserData();
                mContext.finish();

                Log.i("xxx","Couldnt clear application user data res:"+res);


            }
            return true;
        }
    });
}

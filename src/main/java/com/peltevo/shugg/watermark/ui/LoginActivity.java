/*
 * Login screen that requires a ticked agreement checkbox before starting a QQ login through
 * TencentHelper, then sends the returned openId, avatar and nickname to the server through
 * RetrofitMethod.login. ButterKnife binds the views and routes each bound click to onViewClicked.
 * The isChoice flag is shared by the checkbox handler, checkPrivacy and showChoiceView. A
 * successful server login stores the UserModel through MyApplication and closes the screen. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so a RefreshEvent
 * flagged for login can also close it from elsewhere.
 */
package com.peltevo.shugg.watermark.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.green.mainlibrary.utils.Gather;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.bean.request.Req_login;
import com.peltevo.shugg.retrofit.base.BaseObserver;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.watermark.base.BaseWaterActivity;
import com.peltevo.shugg.watermark.event.RefreshEvent;
import com.peltevo.shugg.watermark.utils.ClickUtil;
import com.thl.tencentutils.QQUserInfo;
import com.thl.tencentutils.TencentHelper;
import com.thl.tencentutils.TencentListener;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseWaterActivity {

    private final static String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.iv_login_qq)
    RelativeLayout mTvOneKeyLogin;
    @BindView(R.id.iv_login_wx)
    RelativeLayout mIvLoginWx;
    @BindView(R.id.ll_choice)
    LinearLayout mLlChoice;
    @BindView(R.id.iv_choice)
    ImageView mIvChoice;
    @BindView(R.id.tv_user_privacy)
    TextView mTvUserPrivacy;
    @BindView(R.id.tv_secret_privacy)
    TextView mTvSecretPrivacy;
    /**
     * Agreement checkbox state. It starts unticked, so both login buttons stay blocked until the
     * user taps ll_choice once.
     */
    boolean isChoice = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The isRegistered check keeps EventBus from being asked to register the same subscriber
        // twice.
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Draws the unticked icon at start so the image matches isChoice before any tap.
        showChoiceView();

    }

    @Override
    protected void initData() {

    }
    //点击事件
    @OnClick({R.id.iv_login_qq, R.id.iv_login_wx, R.id.ll_choice, R.id.tv_user_privacy, R.id.tv_secret_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_qq:
                // The agreement check comes first, so with the box unticked a tap only shows the
                // toast and goes no further.
                if (checkPrivacy()) {
                    return;

                }
                // Returns early when isFastClick(2000) reports a recent click, so repeated taps do
                // not start several login flows.
                if (ClickUtil.isFastClick(2000)) {  //限制多次点击
                    return;
                }
                doLoginQq();
                break;


            case R.id.iv_login_wx:
                if (checkPrivacy()) {
                    return;
                }
                if (ClickUtil.isFastClick(2000)) { //限制多次点击
                    return;
                }
                doLoginWx();
                break;


            // Toggles the flag, then redraws the icon. For example, false becomes true and
            // icon_checked is shown.
            case R.id.ll_choice:    //打钩
                if (isChoice) {
                    isChoice = false;
                } else {
                    isChoice = true;
                }
                showChoiceView();
                break;


            // Both agreement links open in Fhad_WebPageActivity with a page address and a title
            // string.
            case R.id.tv_user_privacy:    //用户协议
                Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/481aac94-3e01-44e3-b652-f9f9d23fcea8.html", "用户协议");
                break;
            case R.id.tv_secret_privacy:
                Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/8f9599a1-36d8-48f5-bb7f-65264bcccc6b.html", "隐私政策");
                break;
        }
    }
//验证隐私
    private boolean checkPrivacy() {

        // An unticked box shows a toast asking the user to read and agree to both agreements, and
        // returns true so the caller aborts.
        if (!isChoice) {
            Toast.makeText(mContext, "请阅读并同意用户协议和隐私协议内容", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    private void doLoginWx() {


    }
//跳转qq登录
    private void doLoginQq() {
        // The listener receives the QQ profile and openId on success. A failure is only logged, so
        // the screen stays open with no message.
        TencentHelper.toTencentlogin(this, new TencentListener() {
            @Override
            public void onLoginSuccess(QQUserInfo userInfo, String openId) {
                Log.d("============", "openId:" + openId);
                Log.d("============", "userInfo.nickname:" + userInfo.getNickname());
                Req_login loginBean = new Req_login();
                loginBean.setCode("qq");
                loginBean.setAvatar(userInfo.getFigureurl_qq_1());
                loginBean.setNickname(userInfo.getNickname());
                loginBean.setAccount(openId);
                loginBean.setDevice_id(Gather.getMCode(mContext));
                // doLogin gets Constant.LOGIN_TYPE_QQ as the type, plus the account, avatar and
                // nickname read back from loginBean.
                doLogin(Constant.LOGIN_TYPE_QQ, loginBean.getAccount(), loginBean.getAvatar(), loginBean.getNickname());
            }

            @Override
            public void onFailed(Exception e) {
                Log.d("============", "onFailed:" + e.getMessage());
            }
        });
    }
//登录
    private void doLogin(String type, String account, String avatar, String nickname) {
        // Results arrive through BaseObserver. A response with isSuccess false is ignored and
        // errors are only logged, so the screen stays open and the buttons can be tapped again.
        RetrofitMethod.login(type, account, avatar, nickname, new BaseObserver<BaseEntity<UserModel>>() {
            @Override
            public void onNext(BaseEntity<UserModel> baseEntity) {
                if (baseEntity.isSuccess()) {
                    UserModel bean = baseEntity.getData();
                    // Saves the returned user through the application object before closing the
                    // screen.
                    MyApplication.getContext().saveLogin(bean);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());
            }
        });
    }

    /**
     * The screen closes on success or on an error. A delivered response with isSuccess false
     * leaves it open. The type argument is not read.
     */
    private void baseInfo(String type) {
        RetrofitMethod.baseInfo(new BaseObserver<BaseEntity<UserModel>>() {
            @Override
            public void onNext(BaseEntity<UserModel> baseEntity) {
                if (baseEntity.isSuccess()) {
                    UserModel bean = baseEntity.getData();
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }
        });
    }



    /**
     * Picks the checkbox icon from isChoice. It runs once at start and after every toggle.
     */
    private void showChoiceView() {

        if (isChoice) {
            mIvChoice.setImageResource(R.mipmap.icon_checked);
        } else {
            mIvChoice.setImageResource(R.mipmap.icon_uncheck);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.isRefrshLogin()) {
            // The isFinishing guard skips finish() when the screen is already closing, for example
            // after its own login succeeded.
            if (!isFinishing()) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed activity stops receiving
        // RefreshEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}

/*
 * Profile tab. It shows the logged-in user's avatar and nickname, or a default image and guest
 * name, and reloads them on resume and whenever the fragment is shown again. The rows open other
 * screens, and the remember row sends logged-out users to LoginActivity first. Withdrawing privacy
 * consent passes through two confirmation dialogs. The second one posts a message to mhandler,
 * which clears the app's user data and finishes the host activity.
 */
package com.peltevo.shugg.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.custom.CancelPrivacyDialog;
import com.peltevo.shugg.custom.PrivateOutDialog;
import com.peltevo.shugg.ui.AboutUsActivity;
import com.peltevo.shugg.ui.AgreementSetActivity;
import com.peltevo.shugg.ui.FeedBackActivity;
import com.peltevo.shugg.ui.RebarAllShowActivity;
import com.peltevo.shugg.watermark.ui.LoginActivity;
import com.peltevo.shugg.weather.utils.PageUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

@SuppressLint("NonConstantResourceId")
public class ThreeFragment extends BaseFragment {
    private RelativeLayout returnLayout;
    private ImageView userImg;
    private TextView userName;


    /**
     * Built with a callback and no explicit Looper, so it runs on the thread that created the
     * fragment. It acts only on what == 101, the code that the second privacy dialog sends. It
     * returns true for every message, marking each one as handled.
     */
    Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 101) {
                // res is the boolean returned by clearApplicationUserData, and it is only written
                // to the log after the activity is finished.
                ActivityManager mActivityManager = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                boolean res = mActivityManager.clearApplicationUserData(); // wipes all of this app's data
                mContext.finish();
                Log.i("xxx", "Couldnt clear application user data res:" + res);
            }
            return true;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initView(View view) {

        userImg = view.findViewById(R.id.mine_user_img);
        userName = view.findViewById(R.id.mine_user_name);
        returnLayout = view.findViewById(R.id.mine_return_private);

        view.findViewById(R.id.mine_check_rebar).setOnClickListener(view1 -> {
            readyGo(RebarAllShowActivity.class);
        });
        view.findViewById(R.id.mine_remember).setOnClickListener(view1 -> {
            // Login state is read from the application object. Logged-in users get
            // WorkCameraFragment opened through PageUtils with no arguments and request code 0.
            if (!MyApplication.getContext().isLogin()) {
                readyGo(LoginActivity.class);
            } else {
                PageUtils.openGroupActivityForResult(this, WorkCameraFragment.class, null, 0);
            }
        });
        view.findViewById(R.id.mine_update).setOnClickListener(view1 -> {
            // Nothing is checked here; the tap always shows the same already-latest toast.
            Toast.makeText(mContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        });
        view.findViewById(R.id.mine_feedback).setOnClickListener(view1 -> {
            readyGo(FeedBackActivity.class);
        });
        view.findViewById(R.id.mine_about).setOnClickListener(view1 -> {
            readyGo(AboutUsActivity.class);
        });
        // Both document rows open the advert library's web page activity with a fixed address and
        // title.
        view.findViewById(R.id.mine_private).setOnClickListener(view1 -> {
            Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/privacy.html", "隐私政策");
        });
        view.findViewById(R.id.mine_user_agreement).setOnClickListener(view1 -> {
            Fhad_WebPageActivity.openActivity(mContext, "http://www.app-docs.example/agreement.html", "用户协议");
        });
        // CancelPrivacyDialog's doSure opens PrivateOutDialog, and only that dialog's clickSure
        // triggers the data wipe through mhandler. Dismissing either dialog does nothing here.
        view.findViewById(R.id.mine_return_private).setOnClickListener(view1 -> new CancelPrivacyDialog(mContext, new CancelPrivacyDialog.CancelPrivacyListener() {
            @Override
            public void doSure() {
                PrivateOutDialog mPrivateOutDialog = new PrivateOutDialog(mContext, new PrivateOutDialog.PrivateOutListener() {
                    @Override
                    public void clickSure() {
                        mhandler.sendEmptyMessage(101);
                    }
                });
                mPrivateOutDialog.show();
            }
        }).show());
        view.findViewById(R.id.mine_set).setOnClickListener(view1 -> {
            readyGo(AgreementSetActivity.class);
        });


    }

    @Override
    protected void initData() {
        loadUserData();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide tab switching skips onResume, so the user data is reloaded when the fragment
        // becomes visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserData();
        }
    }

    /**
     * Both branches set the image and the name, so a logout seen on resume or unhide replaces
     * stale values. Glide crops the avatar to a circle and falls back to ic_mrtx if loading fails.
     */
    private void loadUserData() {
        if (MyApplication.getContext().isLogin()) {
            UserModel mUserModel = MyApplication.getContext().mUserModel;
            Glide.with(mContext)
                    .load(MyApplication.getContext().mUserModel.getAvatar())
                    .apply(RequestOptions.circleCropTransform()
                            .error(R.mipmap.ic_mrtx))
                    .into(userImg);
            userName.setText(mUserModel.getNickname());
        } else {
            userImg.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mrtx));
            userName.setText("游客");
        }
    }
}

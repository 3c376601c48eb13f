/*
 * Shows the app's about screen through BaseActivity's hooks. initView binds the views and fills
 * the fixed filing-number label, and initData writes the installed version name. initEvent wires
 * the back icon and three labels, and each label opens an in-app web page.
 */
package com.peltevo.shugg.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.util.PackageUtil;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;

import java.text.MessageFormat;

import tino.library.customeview.CustomTitleBar;

public class AboutUsActivity extends BaseActivity {

    private CustomTitleBar mAbCtbTitle;
    private ImageView mAbIvAbout;
    private TextView mAbuTvVersion;
    private TextView mAbTvPrivate;
    private TextView mAbTvUserAgreement;
    private TextView beian;

    /**
     * Static launcher that builds the Intent for callers. No extras are attached, so this screen
     * needs nothing from the caller.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {

        mAbCtbTitle = findViewById(R.id.ab_ctb_title);
        mAbIvAbout = findViewById(R.id.ab_iv_about);
        mAbuTvVersion = findViewById(R.id.abu_tv_version);
        mAbTvPrivate = findViewById(R.id.ab_tv_private);
        mAbTvUserAgreement = findViewById(R.id.ab_tv_user_agreement);
        beian=findViewById(R.id.beian);
        beian.setText("ICP备案号：苏ICP备19024216号-10A");
    }

    @Override
    protected void initData() {
        String versionName = PackageUtil.getVersionName();
        // MessageFormat substitutes the version for {0}, so a version name of 1.2.0 is shown as
        // V:1.2.0.
        mAbuTvVersion.setText(MessageFormat.format("V:{0}", versionName));
    }

    @Override
    protected void initEvent() {
        mAbCtbTitle.setLeftIconOnClickListener(view -> finish());
        // The agreement and privacy labels both open the same web-page activity, each with its own
        // fixed page and a title for that page's bar.
        mAbTvUserAgreement.setOnClickListener(view ->
                Fhad_WebPageActivity.openActivity(mContext, "http://www.appvendor.example/481aac94-3e01-44e3-b652-f9f9d23fcea8.html", "用户协议"));
        mAbTvPrivate.setOnClickListener(view ->
                Fhad_WebPageActivity.openActivity(mContext, "http://www.appvendor.example/8f9599a1-36d8-48f5-bb7f-65264bcccc6b.html", "隐私政策"));
        // The filing label opens the government filing registry, where the number set in initView
        // can be looked up.
        beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fhad_WebPageActivity.openActivity(mContext, "https://beian.miit.gov.cn", "应用备案");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        // Returning true asks BaseActivity for dark status-bar text on this screen.
        return true;
    }
}

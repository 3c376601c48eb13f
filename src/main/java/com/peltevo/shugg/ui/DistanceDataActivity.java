/*
 * Shows the result of a distance measurement: body height, the two angles, the ground distance and
 * the object's height, all received as strings in the launch Bundle. getBundleExtras copies the
 * extras into fields, initData writes them to the labels with unit suffixes, and both back
 * controls close the screen through playAdVideo.
 */
package com.peltevo.shugg.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.util.SPUtils;
import com.thl.thl_advertlibrary.utils.AdvertUtils;

import tino.library.customeview.CustomTitleBar;

public class DistanceDataActivity extends BaseActivity {


    private CustomTitleBar mAddCtbTitle;
    private TextView mAddtvPersonalHeight;
    private TextView mAddTvAngleUp;
    private TextView mAddTvAngleDown;
    private TextView mAddTvTargetDistance;
    private TextView mAddTvTargetHeight;
    private TextView mAddTvBack;

    /**
     * Bundle keys shared with DistanceActivity, which puts its values under these same constants;
     * height and distance arrive already formatted with " m".
     */
    public static final String PERSONAL_HEIGHT = "personal_height";
    public static final String TARGET_HEIGHT = "target_height";
    public static final String ANGLE_UP = "angle_up";
    public static final String ANGLE_DOWN = "angle_down";
    public static final String TARGET_DISTANCE = "target_distance";


    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    private String mPersonalHeight;
    private String mTargetHeight;
    private String mAngleUp;
    private String mAngleDown;
    private String mTargetDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distance_data;
    }

    @Override
    protected void initView() {
        mAddCtbTitle = (CustomTitleBar) findViewById(R.id.add_ctb_title);
        mAddtvPersonalHeight = (TextView) findViewById(R.id.add_tv_personal_height);
        mAddTvAngleUp = (TextView) findViewById(R.id.add_tv_angle_up);
        mAddTvAngleDown = (TextView) findViewById(R.id.add_tv_angle_down);
        mAddTvTargetDistance = (TextView) findViewById(R.id.add_tv_target_distance);
        mAddTvTargetHeight = (TextView) findViewById(R.id.add_tv_target_height);
        mAddTvBack = (TextView) findViewById(R.id.add_tv_back);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getString returns null for a missing key, and initData then shows the text "null"
        // with its suffix.
        mPersonalHeight = extras.getString(PERSONAL_HEIGHT);
        mTargetHeight = extras.getString(TARGET_HEIGHT);
        mAngleUp = extras.getString(ANGLE_UP);
        mAngleDown = extras.getString(ANGLE_DOWN);
        mTargetDistance = extras.getString(TARGET_DISTANCE);
    }

    @Override
    protected void initData() {
        mAddtvPersonalHeight.setText(mPersonalHeight + "cm");
        mAddTvAngleUp.setText(mAngleUp + "°");
        mAddTvAngleDown.setText(mAngleDown + "°");
        mAddTvTargetHeight.setText(mTargetHeight);
        mAddTvTargetDistance.setText(mTargetDistance);
        // This stamp is separate from the video stamp in DistanceActivity and is stored before the
        // lookup, so the advert lookup for location newinsert runs at most once per two-hour
        // (7,200,000 ms) window.
        long adTime = (long) SPUtils.get(MyApplication.getContext(), "measure_date_ad", 0L);
        if (System.currentTimeMillis() - adTime >= 60 * 60 * 1000 * 2) {
            SPUtils.put(MyApplication.getContext(), "measure_date_ad", System.currentTimeMillis());
            AdvertUtils.searchFirstAdvertByLocation("newinsert");
        }
    }

    @Override
    protected void initEvent() {
        mAddCtbTitle.setLeftIconOnClickListener(v -> playAdVideo());
        mAddTvBack.setOnClickListener(v -> playAdVideo());
    }

    public void initNewInteractionAdData(String skipAdUrl) {
    }

    /**
     * Only closes the screen; the title bar icon and the back text both call it.
     */
    public void playAdVideo() {
        finish();
    }
}

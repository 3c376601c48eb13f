/*
 * Shows the conversion-tools page and routes taps on its nine tiles. initView registers the
 * fragment itself as the click listener for eight converter tiles and a more tile. onClick then
 * maps the tapped view id to the screen to open. initEvent and initData do nothing here.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.ui.ConvertAreaActivity;
import com.peltevo.shugg.ui.ConvertBulkActivity;
import com.peltevo.shugg.ui.ConvertChinaTimeActivity;
import com.peltevo.shugg.ui.ConvertHuilvActivity;
import com.peltevo.shugg.ui.ConvertLengthActivity;
import com.peltevo.shugg.ui.ConvertRelativeNewActivity;
import com.peltevo.shugg.ui.ConvertTimeActivity;
import com.peltevo.shugg.ui.ConvertWeightActivity;
import com.peltevo.shugg.weather.utils.PageUtils;

public class ToolFragment extends BaseFragment implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView(View mContentView) {
        // An id must be registered here for onClick to receive it; a tile added to the layout but
        // not listed here never reaches the switch.
        mContentView.findViewById(R.id.camera_check_1).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_2).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_3).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_4).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_5).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_6).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_7).setOnClickListener(this);
        mContentView.findViewById(R.id.camera_check_8).setOnClickListener(this);
        mContentView.findViewById(R.id.tool_more).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }



    @Override
    public void onClick(View v) {
        // Each converter tile passes its activity class to readyGo. An id with no matching case
        // leaves the switch without doing anything.
        switch (v.getId()) {
            case R.id.camera_check_1://长度
                readyGo(ConvertLengthActivity.class);
                break;
            case R.id.camera_check_2://体积
                readyGo(ConvertBulkActivity.class);

                break;
            case R.id.camera_check_3://面积换算
                readyGo(ConvertAreaActivity.class);

                break;
            case R.id.camera_check_4://重量换算
                readyGo(ConvertWeightActivity.class);
                break;
            case R.id.camera_check_5://汇率换算
                readyGo(ConvertHuilvActivity.class);
                break;
            case R.id.camera_check_6://中外时间
                readyGo(ConvertTimeActivity.class);
                break;
            case R.id.camera_check_7://中国时间
                readyGo(ConvertChinaTimeActivity.class);
                break;
            case R.id.camera_check_8:
                readyGo(ConvertRelativeNewActivity.class);
                break;
            case R.id.tool_more://更多: the page of FiveFragment, in the fragment host
                // Unlike the other tiles, this one goes through PageUtils, with this fragment as
                // the caller, null as the extra argument and request code 0.
                PageUtils.openGroupActivityForResult(this, FiveFragment.class, null, 0);
                break;
        }
    }
}

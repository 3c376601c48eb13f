/*
 * Shows the work-camera tab. Its template tiles open the watermark camera with a chosen watermark,
 * and its record tiles depend on login state. Click handling goes through ButterKnife: initView
 * binds the annotated method to the listed views, and onDestroyView releases that binding. The
 * View.OnClickListener method is empty, so taps reach onViewClicked only through the binding.
 */
package com.peltevo.shugg.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.watermark.CameraByOpenGlActivity;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.ui.LoginActivity;
import com.peltevo.shugg.watermark.ui.WorkCountActivity;

public class WorkCameraFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "xxx";

    /**
     * Set in initView and released in onDestroyView, so the binding lasts only as long as the
     * fragment's view.
     */
    private Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_camera;
    }

    @Override
    protected void initView(View mContentView) {
        // This bind is what attaches onViewClicked to the listed ids; without it no tile responds.
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed drops ButterKnife's references to the old views.
        unbinder.unbind();
    }

    /**
     * Registers this one method for every listed id; the switch then picks the watermark or screen
     * for each id.
     */
    @OnClick({R.id.remember_count, R.id.remember_work, R.id.iv_pic,
            R.id.work_camera_1, R.id.work_camera_2, R.id.work_camera_3, R.id.work_camera_4,
            R.id.work_camera_5, R.id.work_camera_6, R.id.work_camera_7, R.id.work_camera_8,
            R.id.work_camera_11, R.id.work_camera_12, R.id.work_camera_13, R.id.work_camera_14,
            2131232094, 2131232099, 2131232100, 2131232108})
    public void onViewClicked(View view) {

        // Each camera tile starts the same activity with the same title and differs only in the
        // watermark constant; iv_pic and work_camera_7 both pass WaterMarkName_2_1.
        switch (view.getId()) {
            case R.id.iv_pic:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_1);
                break;
            case R.id.work_camera_1:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_1_1);
                break;
            case R.id.work_camera_2:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_1_2);
                break;
            case R.id.work_camera_3:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_1_3);
                break;
            case R.id.work_camera_4:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_3);
                break;
            case R.id.work_camera_5:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_2);
                break;
            case R.id.work_camera_6:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_3_1);
                break;
            case R.id.work_camera_7:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_1);
                break;
            case R.id.work_camera_8:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_6);
                break;
            case R.id.work_camera_11:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_4);
                break;
            case R.id.work_camera_12:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_3_3);
                break;
            case R.id.work_camera_13:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_3_2);
                break;
            case R.id.work_camera_14:
                CameraByOpenGlActivity.actionStart(mContext, "考勤相机", MyConstants.WaterMarkName_2_5);
                break;
            case R.id.remember_count:
                // A logged-in user goes to the count screen; anyone else is sent to the login
                // screen instead.
                if (MyApplication.getContext().isLogin()) {
                    readyGo(WorkCountActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
                break;
            case R.id.remember_work:
                // Opens the login screen when isLogin returns false.
                if (!MyApplication.getContext().isLogin()) {
                    readyGo(LoginActivity.class);
                }
                break;
        }

    }
}

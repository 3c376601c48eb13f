/*
 * Edits the construction-project watermark: theme, coordinate, altitude, construction unit,
 * content, location and remark rows are each tied to one element of waterMarkWorkBeanAll, which is
 * inherited from EditBaseActivity, and they sit beside a global watermark switch. initView binds
 * the views, initData sets each row's starting state from its element and from the global_water
 * preference, and initEvent attaches the theme dialog, the coordinate dialog and the base helpers.
 * Those fields are null until initView runs, so initData and initEvent rely on it running first.
 * The confirm button is the only control here that calls doSaveAndQuit.
 */
package com.peltevo.shugg.watermark.eidt.project;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.dialog.EditWaterThemeDialog;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

public class EditWorkActivity extends EditBaseActivity {

    private ImageView mIvBack;

    private EditBaseItem mAewEbiWater;
    private EditBaseItem mAewEbiTheme;
    private EditBaseItem mAewEbiAltitude;
    private EditBaseItem mAewEbiLatlong;
    private EditBaseItem mAewEbiContent;
    private EditBaseItem mAewEbiName;
    private EditBaseItem mAewEbiRemark;
    private Button mAewBtnConfirm;
    private EditBaseItem mAewEbiConLocation;
    private String TAG = "-----------edit ";


    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mAewEbiWater = (EditBaseItem) findViewById(R.id.aew_ebi_water);
        mAewEbiTheme = (EditBaseItem) findViewById(R.id.aew_ebi_theme);
        mAewEbiAltitude = (EditBaseItem) findViewById(R.id.aew_ebi_altitude);
        mAewEbiLatlong = (EditBaseItem) findViewById(R.id.aew_ebi_latlong);
        mAewEbiContent = (EditBaseItem) findViewById(R.id.aew_ebi_content);
        mAewEbiName = (EditBaseItem) findViewById(R.id.aew_ebi_name);
        mAewEbiRemark = (EditBaseItem) findViewById(R.id.aew_ebi_remark);
        mAewBtnConfirm = (Button) findViewById(R.id.aew_btn_confirm);
        mAewEbiConLocation = (EditBaseItem) findViewById(R.id.aew_ebi_con_location);

    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // Defaults to false when global_water was never stored; the key is shared with the other
        // edit screens, so all of them show the same setting.
        Boolean temp = (Boolean) SPUtils.get(mContext, "global_water", false);
        mAewEbiWater.getEwsSwitch().setChecked(temp);
        checkSwitchEnable(mAewEbiTheme, waterMarkWorkBeanAll.getTheme());
        checkLatLangEnable(mAewEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        checkSwitchEnable(mAewEbiAltitude, waterMarkWorkBeanAll.getAltitude());
        checkSwitchEnable(mAewEbiName, waterMarkWorkBeanAll.getConstruction_name());
        checkSwitchEnable(mAewEbiContent, waterMarkWorkBeanAll.getConstruction_content());
        checkSwitchEnable(mAewEbiConLocation, waterMarkWorkBeanAll.getConstruction_location());
        checkSwitchEnable(mAewEbiRemark, waterMarkWorkBeanAll.getRemark());
    }

    @Override
    protected void initEvent() {

        // The back arrow only finishes the activity without calling doSaveAndQuit.
        mIvBack.setOnClickListener(v -> finish());
//     全局开关
        mAewEbiWater.getEwsSwitch().setOnCheckedChangeListener((view, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext, "global_water", isChecked);
        });
        //     设置主题
        mAewEbiTheme.setOnClickListener(v -> {
            // Passes isManager and the theme's current edit flag, so the dialog opens matching the
            // element's present state.
            EditWaterThemeDialog dialog = new EditWaterThemeDialog(mContext, isManager, waterMarkWorkBeanAll.getTheme().isControlEdit());
            dialog.setOnDialogWaterClick((contentTemp, isEdited) -> {
                // Empty text keeps the old content and label, yet the edit flag is stored either
                // way: a result of empty text and false leaves the theme content as it was and
                // sets controlEdit to false.
                if (!contentTemp.isEmpty()) {
                    mAewEbiTheme.setBottomText(contentTemp);
                    waterMarkWorkBeanAll.getTheme().setContent(contentTemp);
                }
                waterMarkWorkBeanAll.getTheme().setControlEdit(isEdited);
            });
            dialog.show();
        });
        setSwitchState(mAewEbiTheme, waterMarkWorkBeanAll.getTheme());
//     设置海拔
        setSwitchState(mAewEbiAltitude, waterMarkWorkBeanAll.getAltitude());
//     设置经纬度
        mAewEbiLatlong.setOnClickListener(v -> showLatLangDialog(mAewEbiLatlong,waterMarkWorkBeanAll.getLatAndLong()));
        setSwitchState(mAewEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
//         设置施工单位
        doCommonHandle(mAewEbiName, waterMarkWorkBeanAll.getConstruction_name(), "设置施工单位");
//         设置施工内容
        doCommonHandle(mAewEbiContent, waterMarkWorkBeanAll.getConstruction_content(), "设置施工内容");
//         设置施工地点
        doCommonHandle(mAewEbiConLocation, waterMarkWorkBeanAll.getConstruction_location(), "设置施工地点");
//         设置备注
        doCommonHandle(mAewEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");
        mAewBtnConfirm.setOnClickListener(view -> doSaveAndQuit());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_work;
    }


}

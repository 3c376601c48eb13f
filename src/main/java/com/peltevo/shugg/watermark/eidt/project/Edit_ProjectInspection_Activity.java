/*
 * Edits the project-inspection watermark: theme, inspection type, coordinate, construction unit,
 * inspection content and remark rows are tied to elements of waterMarkWorkBeanAll, which is
 * inherited from EditBaseActivity, and they sit beside a global watermark switch. initView binds
 * the views, initData sets each handled row from its element and from the global_water preference,
 * and initEvent attaches the theme dialog, the coordinate dialog and the base text helpers.
 * initData and initEvent read fields that are null until initView runs. The confirm button is the
 * only control here that calls doSaveAndQuit, and the back arrow only finishes.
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

public class Edit_ProjectInspection_Activity extends EditBaseActivity {

    private ImageView mIvBack;

    private EditBaseItem mAewEbiWater;
    private EditBaseItem mAewEbiTheme;
    private EditBaseItem mAewEbiAltitude;
    private EditBaseItem mAewEbiLatlong;
    private EditBaseItem mAewEbiContent;
    private EditBaseItem mAewEbiName;
    private EditBaseItem mAewEbiRemark;
    private EditBaseItem mAewEbiType;
    private EditBaseItem mAewEbiConLocation;
    private Button mAewBtnConfirm;

    private String TAG = "-----------edit ";

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mAewEbiWater = (EditBaseItem) findViewById(R.id.aew_ebi_water);
        mAewEbiTheme = (EditBaseItem) findViewById(R.id.aew_ebi_theme);
        mAewEbiType = (EditBaseItem) findViewById(R.id.aew_ebi_type);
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
        // A missing key gives false; the same key is shared with the other edit screens, so they
        // all show one setting.
        Boolean temp = (Boolean) SPUtils.get(mContext, "global_water", false);
        mAewEbiWater.getEwsSwitch().setChecked(temp);
        checkSwitchEnable(mAewEbiTheme, waterMarkWorkBeanAll.getTheme());
        // The inspection-type row is backed by the bean's construction_type element, which
        // doCommonHandle in initEvent also receives.
        checkSwitchEnable(mAewEbiType, waterMarkWorkBeanAll.getConstruction_type());
        checkLatLangEnable(mAewEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        checkSwitchEnable(mAewEbiName, waterMarkWorkBeanAll.getConstruction_name());
        checkSwitchEnable(mAewEbiContent, waterMarkWorkBeanAll.getConstruction_content());
        checkSwitchEnable(mAewEbiRemark, waterMarkWorkBeanAll.getRemark());

    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(v -> finish());
//     全局开关
        mAewEbiWater.getEwsSwitch().setOnCheckedChangeListener((view, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext, "global_water", isChecked);
        });
        //     设置主题
        mAewEbiTheme.setOnClickListener(v -> {
            // The dialog gets isManager and the theme's current edit flag, so it opens matching
            // the element's present state.
            EditWaterThemeDialog dialog = new EditWaterThemeDialog(mContext, isManager, waterMarkWorkBeanAll.getTheme().isControlEdit());
            dialog.setOnDialogWaterClick((contentTemp, isEdited) -> {
                // Empty text from the dialog keeps the current theme content and row label; only
                // the edit flag is always updated, so empty text with isEdited true just sets
                // controlEdit to true.
                if (!contentTemp.isEmpty()) {
                    mAewEbiTheme.setBottomText(contentTemp);
                    waterMarkWorkBeanAll.getTheme().setContent(contentTemp);
                }
                waterMarkWorkBeanAll.getTheme().setControlEdit(isEdited);
            });
            dialog.show();
        });

        setSwitchState(mAewEbiTheme, waterMarkWorkBeanAll.getTheme());
        //     设置巡检类型
        doCommonHandle(mAewEbiType, waterMarkWorkBeanAll.getConstruction_type(), "设置巡检类型");
//     设置经纬度
        mAewEbiLatlong.setOnClickListener(v -> showLatLangDialog(mAewEbiLatlong,waterMarkWorkBeanAll.getLatAndLong()));
        setSwitchState(mAewEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
//         设置施工单位
        doCommonHandle(mAewEbiName, waterMarkWorkBeanAll.getConstruction_name(), "设置施工单位");
//         设置巡检内容
        doCommonHandle(mAewEbiContent, waterMarkWorkBeanAll.getConstruction_content(), "设置巡检内容");
//         设置备注
        doCommonHandle(mAewEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");
        mAewBtnConfirm.setOnClickListener(view -> doSaveAndQuit());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_project_inspection;
    }


}

/*
 * Edits the lat/long watermark: theme, coordinate, altitude and IMEI rows are each tied to one
 * element of waterMarkWorkBeanAll, which is inherited from EditBaseActivity, and they sit beside a
 * global watermark switch. initView binds the views, initData fills them from the bean and the
 * global_water preference, and initEvent wires clicks and switches to the base helpers, so both of
 * those rely on initView running first. The confirm button is the only control here that calls
 * doSaveAndQuit.
 */
package com.peltevo.shugg.watermark.eidt.latlong;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import cn.sqcat.h5lib.statusbar.StatusBarUtils;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.dialog.EditWaterThemeDialog;
import com.peltevo.shugg.watermark.view.EditBaseItem;

public class EditLatLongActivity extends EditBaseActivity {

    private ImageView mIvBack;
    public EditBaseItem aelEbiTheme;
    public EditBaseItem aelEbiLatlong;
    public EditBaseItem aelEbiAltitude;
    public EditBaseItem aelEbiImei;
    public Button aelBtnConfirm;
    private EditBaseItem mAelEbiWater;

    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        aelEbiTheme = (EditBaseItem) findViewById(R.id.ael_ebi_theme);
        aelEbiLatlong = (EditBaseItem) findViewById(R.id.ael_ebi_latlong);
        aelEbiAltitude = (EditBaseItem) findViewById(R.id.ael_ebi_altitude);
        aelEbiImei = (EditBaseItem) findViewById(R.id.ael_ebi_imei);
        aelBtnConfirm = (Button) findViewById(R.id.ael_btn_confirm);
        mAelEbiWater = (EditBaseItem) findViewById(R.id.ael_ebi_water);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setFullView(mContext).setTextBlack(true);
        checkSwitchEnable(aelEbiTheme, waterMarkWorkBeanAll.getTheme());
        checkSwitchEnable(aelEbiAltitude, waterMarkWorkBeanAll.getAltitude());
        checkSwitchEnable(aelEbiImei, waterMarkWorkBeanAll.getIMEI());
        checkLatLangEnable(aelEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        // Falls back to false when the key was never stored; the other edit screens use the same
        // global_water key, so they all show one setting.
        Boolean temp = (Boolean) SPUtils.get(mContext, "global_water", false);
        mAelEbiWater.getEwsSwitch().setChecked(temp);
    }
    @Override
    protected void initEvent() {

        // Back only finishes the activity; it does not call doSaveAndQuit.
        mIvBack.setOnClickListener(v -> finish());
        //     设置主题
        aelEbiTheme.setOnClickListener(v -> {
            EditWaterThemeDialog dialog = new EditWaterThemeDialog(mContext, isManager, waterMarkWorkBeanAll.getTheme().isControlEdit());
            dialog.setOnDialogWaterClick((contentTemp, isEdited) -> {
                // Empty text keeps the old theme content and row label, but the edit flag is
                // stored either way: empty text with isEdited true leaves the content as it was
                // and sets controlEdit to true.
                if (!contentTemp.isEmpty()) {
                    waterMarkWorkBeanAll.getTheme().setContent(contentTemp);
                    aelEbiTheme.setBottomText(contentTemp);
                }
                waterMarkWorkBeanAll.getTheme().setControlEdit(isEdited);
            });
            dialog.show();
        });
        setSwitchState(aelEbiTheme, waterMarkWorkBeanAll.getTheme());
//     设置海拔
        setSwitchState(aelEbiAltitude, waterMarkWorkBeanAll.getAltitude());
//     设置经纬度
        aelEbiLatlong.setOnClickListener(v -> showLatLangDialog(aelEbiLatlong,waterMarkWorkBeanAll.getLatAndLong()));
        setSwitchState(aelEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
//     全局开关
        mAelEbiWater.getEwsSwitch().setOnCheckedChangeListener((view, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext, "global_water", isChecked);
        });
//         设置IMEI
        setSwitchState(aelEbiImei, waterMarkWorkBeanAll.getIMEI());
        aelBtnConfirm.setOnClickListener(view -> doSaveAndQuit());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_latlong;
    }

}

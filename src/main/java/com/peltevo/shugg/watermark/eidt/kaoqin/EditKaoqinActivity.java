/*
 * Edits the attendance watermark's settings. It binds the global-watermark, latitude/longitude and
 * remark items, sets their state from the inherited bean and the global_water preference, and
 * saves through the base on confirm.
 */
package com.peltevo.shugg.watermark.eidt.kaoqin;

import android.widget.Button;
import android.widget.ImageView;

import cn.sqcat.h5lib.statusbar.StatusBarUtils;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.view.EditBaseItem;

/**
 * Describe:考勤类 水印编辑界面
 */
public class EditKaoqinActivity extends EditBaseActivity {

    private EditBaseItem mAekEbiWater;
    private EditBaseItem mAekEbiLatlong;
    private EditBaseItem mAekEbiRemark;
    private Button mAelBtnConfirm;
    private ImageView mIvBack;

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mAekEbiWater = findViewById(R.id.aek_ebi_water);
        mAekEbiLatlong = findViewById(R.id.aek_ebi_latlong);
        mAekEbiRemark = findViewById(R.id.aek_ebi_remark);
        mAelBtnConfirm = findViewById(R.id.ael_btn_confirm);

    }

    @Override
    protected void initData() {
        StatusBarUtils.setFullView(mContext).setTextBlack(true);

        checkSwitchEnable(mAekEbiRemark, waterMarkWorkBeanAll.getRemark());
        // Latitude/longitude has its own enable check and dialog, separate from the plain text
        // helpers used for the remark.
        checkLatLangEnable(mAekEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());

        // Reads the same global_water key as the calendar editor and defaults to false when it is
        // unset.
        boolean water = (boolean) SPUtils.get(mContext, "global_water", false);
        mAekEbiWater.getEwsSwitch().setChecked(water);


    }


    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(v -> finish());

        mAekEbiLatlong.setOnClickListener(v -> {
            showLatLangDialog(mAekEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        });
        setSwitchState(mAekEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());

        // The remark item is wired through one base helper that takes the dialog title, instead of
        // the separate dialog and switch calls used for latitude/longitude.
        doCommonHandle(mAekEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");

        // Each toggle is stored at once, whether or not confirm is pressed.
        mAekEbiWater.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) ->
                SPUtils.put(mContext, "global_water", isChecked));


        mAelBtnConfirm.setOnClickListener(v -> {
            doSaveAndQuit();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_kaoqin;
    }
}

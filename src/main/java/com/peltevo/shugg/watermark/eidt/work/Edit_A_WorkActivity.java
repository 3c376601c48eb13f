/*
 * Editing screen for the work watermark, opened by both Watermark_a_work and Watermark_b_work. It
 * binds the global-watermark switch and the company, coordinate, remark and logo rows, setting
 * each from the shared bean in EditBaseActivity. Taps go to base helpers: doCommonHandle for
 * company and remark, a coordinate dialog, and a logo picker given the preview image. Confirm
 * saves through doSaveAndQuit; back only finishes.
 */
package com.peltevo.shugg.watermark.eidt.work;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

public class Edit_A_WorkActivity extends EditBaseActivity {

    private ImageView mIvBack;
    private EditBaseItem mAezwEbiWater;
    private EditBaseItem mAezwEbiCompany;

    private EditBaseItem mAezwEbiLatlong;
    private EditBaseItem mAezwEbiRemark;
    private Button mAezwBtnConfirm;
    private EditBaseItem mAezwEbiLogo;
    private ImageView mAezwIvLogo;


    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mAezwEbiWater = findViewById(R.id.aezw_ebi_water);
        mAezwEbiCompany = findViewById(R.id.aezw_ebi_company);
        mAezwEbiLatlong = findViewById(R.id.aezw_ebi_latlong);
        mAezwEbiRemark = findViewById(R.id.aezw_ebi_remark);
        mAezwBtnConfirm = findViewById(R.id.aezw_btn_confirm);
        mAezwEbiLogo = findViewById(R.id.aezw_ebi_logo);
        mAezwIvLogo = findViewById(R.id.aezw_iv_logo);
    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // This is the same "global_water" key as in EditTimeActivity, so toggling it here changes
        // the value that screen shows.
        boolean globalWater = (boolean) SPUtils.get(mContext, "global_water", false);
        mAezwEbiWater.getEwsSwitch().setChecked(globalWater);

        checkSwitchEnable(mAezwEbiCompany, waterMarkWorkBeanAll.getCompany_name());
        // Coordinates and logo use their own check helpers; the logo one also takes the preview
        // ImageView beside its row.
        checkLatLangEnable(mAezwEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        checkSwitchEnable(mAezwEbiRemark, waterMarkWorkBeanAll.getRemark());
        checkLogoEnable(mAezwEbiLogo, mAezwIvLogo, waterMarkWorkBeanAll.getLogo());

    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(view -> {
            finish();
        });
        mAezwEbiWater.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext,"global_water",isChecked);
        });
        // Company and remark go through doCommonHandle with their dialog titles. EditTimeActivity
        // wires the same kind of row by hand with showNormalDialog and setSwitchState.
        doCommonHandle(mAezwEbiCompany, waterMarkWorkBeanAll.getCompany_name(), "公司名称");
        doCommonHandle(mAezwEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");

        mAezwEbiLatlong.setOnClickListener(view -> {
            showLatLangDialog(mAezwEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());
        });
        setSwitchState(mAezwEbiLatlong, waterMarkWorkBeanAll.getLatAndLong());


        mAezwEbiLogo.setOnClickListener(view -> {
            // The picker is handed the preview ImageView rather than the row item.
            chooseLogo(mAezwIvLogo);
        });
        setSwitchState(mAezwEbiLogo, waterMarkWorkBeanAll.getLogo());
        mAezwBtnConfirm.setOnClickListener(view -> doSaveAndQuit());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_zhiqin_work;
    }


}

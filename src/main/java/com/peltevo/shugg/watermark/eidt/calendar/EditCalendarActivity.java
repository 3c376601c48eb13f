/*
 * Edits the calendar watermark's settings. It binds the work content, remark and global-watermark
 * items, fills their state from the inherited bean and a shared preference, and opens text dialogs
 * on tap. The confirm button hands off to the base save step.
 */
package com.peltevo.shugg.watermark.eidt.calendar;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

/**
 * Describe:日历类 水印编辑界面
 */
public class EditCalendarActivity extends EditBaseActivity {


    public EditBaseItem aezEbiContent;
    public Button aezBtnConfirm;
    public EditBaseItem aezEbiRemark;
    private ImageView mIvBack;
    private EditBaseItem mAezEbiWater;

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        aezEbiContent = findViewById(R.id.aez_ebi_content);
        aezEbiRemark = findViewById(R.id.aez_ebi_remark);
        aezBtnConfirm = findViewById(R.id.aez_btn_confirm);
        mAezEbiWater=findViewById(R.id.aez_ebi_water);
    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);

        // The stored value is cast to boolean, so the global_water key must hold a boolean; false
        // is used when the key is absent. The kaoqin editor reads and writes the same key, so both
        // screens share one setting.
        boolean water = (boolean) SPUtils.get(mContext, "global_water", false);
        mAezEbiWater.getEwsSwitch().setChecked(water);

        checkSwitchEnable(aezEbiContent, waterMarkWorkBeanAll.getContent());
        checkSwitchEnable(aezEbiRemark, waterMarkWorkBeanAll.getRemark());
    }


    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(v -> finish());
        //设置全局水印
        mAezEbiWater.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            // Each toggle is written to the preference at once, whether or not confirm is pressed
            // later.
            SPUtils.put(mContext, "global_water", isChecked);
        });
        aezEbiContent.setOnClickListener(v -> {
            showNormalDialog(aezEbiContent, waterMarkWorkBeanAll.getContent(), "设置工作内容");
        });
        // For each item, the tap dialog and the switch both act on the same bean part returned by
        // the getter.
        setSwitchState(aezEbiContent, waterMarkWorkBeanAll.getContent());

        aezEbiRemark.setOnClickListener(v -> {
            showNormalDialog(aezEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");
        });
        setSwitchState(aezEbiRemark, waterMarkWorkBeanAll.getRemark());



        aezBtnConfirm.setOnClickListener(v -> {
            doSaveAndQuit();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_calendar;
    }
}

/*
 * Screen for editing the time watermark. It binds its rows and sets their switches from the shared
 * watermark bean held by EditBaseActivity, then wires each row to base helpers for editing and
 * saving. The global watermark switch is backed by the "global_water" preference: it is read once
 * to set the checked state and rewritten on every toggle. Edit_A_WorkActivity uses the same key,
 * so both screens show one shared value.
 */
package com.peltevo.shugg.watermark.eidt.time;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

public class EditTimeActivity extends EditBaseActivity {

    private ImageView mIvBack;
    public EditBaseItem aezEbiContent;
    public EditBaseItem aezEbiRemark;
    public Button aezBtnConfirm;
    private EditBaseItem mAezEbiWater;

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        aezEbiContent = findViewById(R.id.aez_ebi_content);
        aezEbiRemark = findViewById(R.id.aez_ebi_remark);
        aezBtnConfirm = findViewById(R.id.aez_btn_confirm);
        mAezEbiWater = findViewById(R.id.aez_ebi_water);
    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // The stored value is cast straight to boolean, with false passed as the default for when
        // nothing has been stored under the key.
        boolean globalWater = (boolean) SPUtils.get(mContext, "global_water", false);
        mAezEbiWater.getEwsSwitch().setChecked(globalWater);

        // The content and remark rows each take their switch state from the bean field that the
        // row edits.
        checkSwitchEnable(aezEbiContent, waterMarkWorkBeanAll.getContent());
        checkSwitchEnable(aezEbiRemark, waterMarkWorkBeanAll.getRemark());
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(view -> finish());
        // Each toggle writes the new state at once, so leaving with back still keeps a changed
        // switch.
        mAezEbiWater.getEwsSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext,"global_water",isChecked);
        });
        aezEbiContent.setOnClickListener(view -> {
            showNormalDialog(aezEbiContent, waterMarkWorkBeanAll.getContent(), "设置工作内容");
        });
        setSwitchState(aezEbiContent, waterMarkWorkBeanAll.getContent());


        aezEbiRemark.setOnClickListener(view -> {
            showNormalDialog(aezEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");
        });
        setSwitchState(aezEbiRemark, waterMarkWorkBeanAll.getRemark());

        // Only Confirm goes through doSaveAndQuit; the back arrow just calls finish, so row edits
        // are not saved that way.
        aezBtnConfirm.setOnClickListener(view -> {
            doSaveAndQuit();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_time;
    }


}

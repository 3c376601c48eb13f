/*
 * Screen that edits the property watermark's settings, which are held in the inherited
 * waterMarkWorkBeanAll. initView binds the views, initData fills them from the bean and from the
 * "global_water" preference, and initEvent attaches the handlers. Each of the three items is tied
 * to one bean field: content, property unit or community name. The global switch is written to
 * preferences on every toggle, while the item edits pass through the base class and are stored by
 * doSaveAndQuit.
 */
package com.peltevo.shugg.watermark.eidt.wuye;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

/**
 * 编辑物业水印界面
 */

public class EditWuyeActivity extends EditBaseActivity {


    private ImageView mIvBack;//返回
    private EditBaseItem aesEbiWater;//是否启用水印
    private EditBaseItem aesEbiContent;
    private EditBaseItem aesEbiConstructionName;//单位名称
    private EditBaseItem aesEbiCompanyName;//小区名称
    public Button aesBtnConfirm;

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        aesBtnConfirm = findViewById(R.id.aes_btn_confirm);
        aesEbiWater = findViewById(R.id.aes_ebi_water);
        aesEbiContent = findViewById(R.id.aes_ebi_content);
        aesEbiConstructionName = findViewById(R.id.aes_ebi_Construction_name);
        aesEbiCompanyName = findViewById(R.id.aes_ebi_Company_name);
    }


    @Override
    protected void initData() {
        StatusBarTransluteUtils
                .newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        // Relies on initView having already bound the items and on waterMarkWorkBeanAll being set;
        // if either is null, this throws.
        checkSwitchEnable(aesEbiContent,waterMarkWorkBeanAll.getConstruction_content());

        checkSwitchEnable(aesEbiConstructionName,waterMarkWorkBeanAll.getConstruction_name());

        checkSwitchEnable(aesEbiCompanyName,waterMarkWorkBeanAll.getCompany_name());

        // A missing key reads as false, so the global watermark starts off. The duty editor uses
        // the same key.
        boolean global_water = (boolean) SPUtils.get(mContext, "global_water", false);
        aesEbiWater.getEwsSwitch().setChecked(global_water);

    }

    @Override
    protected void initEvent() {

        mIvBack.setOnClickListener(view -> finish());
        // Saves each toggle at once, so the change is kept even when the user leaves with the back
        // button instead of confirming.
        aesEbiWater.getEwsSwitch().setOnCheckedChangeListener((compoundButton, b) -> {
            Log.d("EditWorkActivity", "isChecked:" + b);
            SPUtils.put(mContext, "global_water", b);
        });

        // The third argument is the title for that item; the base class receives the bean field
        // itself and not a copy.
        doCommonHandle(aesEbiContent, waterMarkWorkBeanAll.getConstruction_content(), "打卡内容");
        doCommonHandle(aesEbiConstructionName, waterMarkWorkBeanAll.getConstruction_name(), "物业单位");
        doCommonHandle(aesEbiCompanyName, waterMarkWorkBeanAll.getCompany_name(), "小区名称");

        // Only this button calls doSaveAndQuit; the back button just finishes.
        aesBtnConfirm.setOnClickListener(view -> doSaveAndQuit());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_wuye;
    }


}

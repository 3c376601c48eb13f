/*
 * Screen that edits the duty watermark's theme, work content and remark in the inherited
 * waterMarkWorkBeanAll, along with the shared global watermark switch. initView binds the views,
 * initData loads the preference and each item's state, and initEvent attaches the handlers.
 * Content and remark use the base showNormalDialog. The theme uses EditWaterZhiqinDialog, which
 * also decides whether the theme stays editable. Only the confirm button saves, through
 * doSaveAndQuit.
 */
package com.peltevo.shugg.watermark.eidt.zhiqin;

import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.EditBaseActivity;
import com.peltevo.shugg.watermark.dialog.EditWaterZhiqinDialog;
import com.peltevo.shugg.watermark.view.EditBaseItem;
import com.tino.tino_statusbar.StatusBarTransluteUtils;

/**
 * 编辑执勤水印界面
 */
public class EditZhiqinActivity extends EditBaseActivity {

    private ImageView mIvBack;//返回
    public EditBaseItem aezEbiTheme;
    public EditBaseItem aezEbiContent;
    public EditBaseItem aezEbiRemark;
    public Button aezBtnConfirm;
    private EditBaseItem mAezEbiWater;//是否启用文字水印


    @Override
    protected void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        aezEbiTheme = findViewById(R.id.aez_ebi_theme);
        aezEbiContent = findViewById(R.id.aez_ebi_content);
        aezEbiRemark = findViewById(R.id.aez_ebi_remark);
        aezBtnConfirm = findViewById(R.id.aez_btn_confirm);
        mAezEbiWater = findViewById(R.id.aez_ebi_water);
    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils
                .newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        // Same "global_water" key and false default as the property editor, so both screens share
        // one switch state.
        boolean global_water = (boolean) SPUtils.get(mContext, "global_water", false);
        mAezEbiWater.getEwsSwitch().setChecked(global_water);

        // Requires initView to have bound these items first, or the calls throw.
        checkSwitchEnable(aezEbiTheme,waterMarkWorkBeanAll.getTheme());
        checkSwitchEnable(aezEbiContent,waterMarkWorkBeanAll.getContent());
        checkSwitchEnable(aezEbiRemark,waterMarkWorkBeanAll.getRemark());
    }

    @Override
    protected void initEvent() {

        mIvBack.setOnClickListener(view -> finish());
        // Persists every toggle immediately, independent of the confirm button.
        mAezEbiWater.getEwsSwitch().setOnCheckedChangeListener((compoundButton, b) -> {
            Log.d("EditWorkActivity", "isChecked:" + b);
            SPUtils.put(mContext, "global_water", b);
        });

        aezEbiContent.setOnClickListener(view -> {
            // The dialog receives the bean field itself, so edits land directly on
            // waterMarkWorkBeanAll.
            showNormalDialog(aezEbiContent, waterMarkWorkBeanAll.getContent(), "设置工作内容");
        });
        setSwitchState(aezEbiContent, waterMarkWorkBeanAll.getContent());

        aezEbiRemark.setOnClickListener(view -> {
            showNormalDialog(aezEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");
        });
        setSwitchState(aezEbiRemark, waterMarkWorkBeanAll.getRemark());

        aezEbiTheme.setOnClickListener(view -> {
            // The dialog is built with the inherited isManager flag and the theme's current edit
            // permission.
            EditWaterZhiqinDialog themeDialog = new EditWaterZhiqinDialog(mContext, isManager, waterMarkWorkBeanAll.getTheme().isControlEdit());
            themeDialog.setOnDialogWaterClick((result, enableEdit) -> {
                // An empty result leaves the previous theme text in place, but the edit permission
                // returned by the dialog is stored in every case.
                if (!result.isEmpty()) {
                    aezEbiTheme.setBottomText(result);
                    waterMarkWorkBeanAll.getTheme().setContent(result);
                }
                waterMarkWorkBeanAll.getTheme().setControlEdit(enableEdit);//可编辑的
            });
            themeDialog.show();
        });

        setSwitchState(aezEbiTheme, waterMarkWorkBeanAll.getTheme());

        aezBtnConfirm.setOnClickListener(view -> doSaveAndQuit());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_zhiqin;
    }

}

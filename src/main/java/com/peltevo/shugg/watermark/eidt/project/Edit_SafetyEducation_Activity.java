/*
 * Lets a user edit the safety-education watermark. It binds the item rows from its layout and
 * fills each row from the base activity's shared bean, waterMarkWorkBeanAll. It then wires
 * handlers that write edits straight back into that bean. The watermark on/off switch is kept
 * apart from the bean, in shared preferences under "global_water". The theme row opens its own
 * dialog, four text rows go through the inherited doCommonHandle with their dialog titles, and the
 * confirm button ends in doSaveAndQuit.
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

/**
 * (安全教育)
 */
public class Edit_SafetyEducation_Activity extends EditBaseActivity {
    private String TAG = "-----------edit ";
    private EditBaseItem mAewEbiWater;
    private EditBaseItem mAewEbiTheme;
    private EditBaseItem mAewEbiEducationTheme;
    private EditBaseItem mAewEbiAltitude;
    private EditBaseItem mAewEbiLatlong;
    private EditBaseItem mAewEbiConferee;
    private EditBaseItem mAewEbiProjectName;
    private EditBaseItem mAewEbiRemark;
    private Button mAewBtnConfirm;
    private ImageView mIvBack;
    private EditBaseItem mAewEbiConLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_safety_education;
    }

    @Override
    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mAewEbiWater = findViewById(R.id.aew_ebi_water);
        mAewEbiTheme = findViewById(R.id.aew_ebi_theme);
        mAewEbiEducationTheme = findViewById(R.id.aew_ebi_education_theme);
        mAewEbiAltitude = findViewById(R.id.aew_ebi_altitude);
        mAewEbiLatlong = findViewById(R.id.aew_ebi_latlong);
        mAewEbiConferee = findViewById(R.id.aew_ebi_conferee);
        mAewEbiProjectName = findViewById(R.id.aew_ebi_project_name);
        mAewEbiRemark = findViewById(R.id.aew_ebi_remark);
        mAewBtnConfirm = findViewById(R.id.aew_btn_confirm);
        mAewEbiConLocation = findViewById(R.id.aew_ebi_con_location);
    }

    @Override
    protected void initData() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        // SPUtils.get returns an Object, so the cast unboxes it; the false default leaves the
        // switch off while the key has never been written.
        boolean isWater = (boolean) SPUtils.get(mContext, "global_water", false);
        mAewEbiWater.getEwsSwitch().setChecked(isWater);
        // Row states are taken from the bean items: latitude/longitude uses its own check, while
        // theme, education theme, project name, conferee and remark share checkSwitchEnable.
        checkSwitchEnable(mAewEbiTheme,waterMarkWorkBeanAll.getTheme());
        checkSwitchEnable(mAewEbiEducationTheme,waterMarkWorkBeanAll.getEducation_theme());
        checkLatLangEnable(mAewEbiLatlong,waterMarkWorkBeanAll.getLatAndLong());
        checkSwitchEnable(mAewEbiProjectName,waterMarkWorkBeanAll.getProject_name());
        checkSwitchEnable(mAewEbiConferee,waterMarkWorkBeanAll.getConferee());
        checkSwitchEnable(mAewEbiRemark,waterMarkWorkBeanAll.getRemark());

    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(view -> finish());
        // Each toggle is written to preferences at once, apart from the confirm button, so leaving
        // through the back arrow still keeps the new switch state.
        mAewEbiWater.getEwsSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Log.d("EditWorkActivity", "isChecked:" + isChecked);
            SPUtils.put(mContext, "global_water", isChecked);
        });
        mAewEbiTheme.setOnClickListener(v -> {
            // The dialog is built on each tap with the current edit-enabled flag of the theme
            // item, so it opens with the state of the last save to the bean.
            EditWaterThemeDialog dialog = new EditWaterThemeDialog(mContext, isManager,   waterMarkWorkBeanAll.getTheme().isControlEdit());
            // An empty string from the dialog keeps the previous theme text and bean content, but
            // the edit-enabled flag is stored either way; clearing the text and unticking edit
            // leaves the old theme with controlEdit false.
            dialog.setOnDialogWaterClick((content, isEnable) -> {
                if (!content.isEmpty()) {
                    mAewEbiTheme.setBottomText(content);
                    waterMarkWorkBeanAll.getTheme().setContent(content);
                }
                waterMarkWorkBeanAll.getTheme().setControlEdit(isEnable);
            });
            dialog.show();
        });

        // Only the theme row gets setSwitchState here; the other text rows pass their bean items
        // to doCommonHandle below.
        setSwitchState(mAewEbiTheme, waterMarkWorkBeanAll.getTheme());

        doCommonHandle(mAewEbiEducationTheme, waterMarkWorkBeanAll.getEducation_theme(), "设置教育主题");
        doCommonHandle(mAewEbiConferee, waterMarkWorkBeanAll.getConferee(), "设置参会人员");
        doCommonHandle(mAewEbiProjectName, waterMarkWorkBeanAll.getProject_name(), "设置工程名称");
        doCommonHandle(mAewEbiRemark, waterMarkWorkBeanAll.getRemark(), "备注");

        // Edits already sit in the shared bean by this point, so confirming only has to call
        // doSaveAndQuit.
        mAewBtnConfirm.setOnClickListener(v -> {
            doSaveAndQuit();

        });


    }

}

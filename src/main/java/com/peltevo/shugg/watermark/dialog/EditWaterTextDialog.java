/*
 * Bottom dialog for editing one watermark text field, with a title from the caller and a control
 * row shown only when isManager is true. isAllow starts from the constructor value and follows the
 * switch after each toggle. It is passed with the typed text to OnDialogWaterClick when confirm is
 * pressed. Closing by the dismiss button, the close icon, back or an outside touch reports
 * nothing. detEtContent is public, so callers can prefill or read the text directly.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseDialog;
import com.peltevo.shugg.watermark.view.SwitchButton;

import java.util.Objects;

public class EditWaterTextDialog extends BaseDialog<String> {


    public EditText detEtContent;
    private TextView detTvTitle;

    private Button detBtnConfirm;
    private TextView detBtnDismiss;
    private LinearLayout detLlControl;

    private SwitchButton detSwitch;
    /**
     * Optional and set through setOnDialogWaterClick. Confirm still dismisses when it is null.
     */
    private OnDialogWaterClick onDialogWaterClick;

    private String mTitle;
    private boolean isAllow = true;
    /**
     * Only controls whether the control row is visible; isAllow is passed on confirm either way.
     */
    private boolean isManager = false;

    public EditWaterTextDialog(Activity context,boolean isManager,boolean isAllow,String mTitle) {
        super(context);
        this.isAllow = isAllow;
        this.isManager = isManager;
        this.mTitle = mTitle;
    }

    @Override
    protected void initView() {
        //设置弹窗的大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        detTvTitle = findViewById(R.id.det_tv_title);
        detEtContent = findViewById(R.id.det_et_content);
        detBtnConfirm = findViewById(R.id.det_btn_confirm);
        detBtnDismiss = findViewById(R.id.det_btn_dismiss);
        detLlControl = findViewById(R.id.det_ll_control);
        detSwitch = findViewById(R.id.det_switch);
    }

    @Override
    protected void initData() {
        detTvTitle.setText(mTitle);
        // Set to GONE first, so in the non-manager case the row takes no layout space.
        detLlControl.setVisibility(View.GONE);
        if(isManager){
            detLlControl.setVisibility(View.VISIBLE);
        }
        detSwitch.setChecked(isAllow);
    }

    @Override
    protected void initEvent() {
        detBtnConfirm.setOnClickListener(view -> {
           if(onDialogWaterClick!=null){
               // Passes the raw text, untrimmed and possibly empty, along with the current
               // isAllow.
               onDialogWaterClick.onClick(detEtContent.getText().toString(),isAllow);
           }
            dismiss();
        });
        detBtnDismiss.setOnClickListener(view -> {dismiss();});
        detSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            isAllow = isChecked;
        });

        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
    }

    public void setOnDialogWaterClick(OnDialogWaterClick onDialogWaterClick) {
        this.onDialogWaterClick = onDialogWaterClick;
    }

    public interface  OnDialogWaterClick{
        void onClick(String content,boolean isAllow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_text;
    }
}

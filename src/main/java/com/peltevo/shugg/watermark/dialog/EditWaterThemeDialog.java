/*
 * A bottom sheet offers five preset text options and a free-text field, then hands one string to a
 * listener on confirm. initView styles the window and binds the views. initData highlights the
 * first option, and initEvent wires the taps. selectOne keeps selectView on the single highlighted
 * option, and the confirm handler reads either the typed text or that option's label.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseDialog;

import java.util.Objects;

public class EditWaterThemeDialog extends BaseDialog<String> {
    
    /**
     * This field uses the listener interface nested in EditWaterTextDialog, not the one declared
     * at the end of this class. Only setOnDialogWaterClick assigns it, and while it is null,
     * confirm just closes the dialog.
     */
    private EditWaterTextDialog.OnDialogWaterClick onDialogWaterClick;

    private EditText detEtContent;
    private Button detBtnConfirm;
    private Button detBtnDismiss;

    private TextView detTvTitle;
    private TextView detTvZaxl;
    private TextView detTvJjzq;
    private TextView detTvZhzf;
    private TextView detTvScjd;
    private TextView detTvWjjd;

    private String title = "工作主题";
    /**
     * Holds the option currently highlighted; its label is sent when the text field is empty.
     */
    private TextView  selectView;

    public EditWaterThemeDialog(Activity activity , boolean fullScreen, boolean isMocha){
        super(activity);
    }

    public EditWaterThemeDialog(Activity activity , boolean fullScreen, boolean isMocha, String title){
        super(activity);
        this.title = title;
    }

    @Override
    protected void initView() {
        // Makes the window a full-width sheet pinned to the bottom and as tall as its content,
        // with the activity behind dimmed by half; outside taps and the back key both close it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        detEtContent = findViewById(R.id.det_et_content);

        detBtnConfirm = findViewById(R.id.det_btn_confirm);
        detBtnDismiss = findViewById(R.id.det_btn_dismiss);

        detTvTitle = findViewById(R.id.det_tv_title);
        detTvTitle.setText(title);

        detTvZaxl = findViewById(R.id.det_tv_zaxl);
        detTvJjzq = findViewById(R.id.det_tv_jjzq);
        detTvZhzf = findViewById(R.id.det_tv_zhzf);
        detTvScjd = findViewById(R.id.det_tv_scjd);
        detTvWjjd = findViewById(R.id.det_tv_wjjd);

    }


    @Override
    protected void initData() {
        // Relies on initView having already bound the five option views. Highlighting the first
        // one sets selectView before confirm can be pressed.
        selectOne(detTvZaxl);
    }

    @Override
    protected void initEvent() {
        detBtnConfirm.setOnClickListener(v -> {
            String water = "";

            // Typed text wins over the highlighted option. A whitespace-only entry counts as
            // non-empty and is sent as is.
            if (!TextUtils.isEmpty(detEtContent.getText())) {
                water = detEtContent.getText().toString();
            } else {
                water = selectView.getText().toString();
            }
            // The flag is always true here, and the listener runs before the dialog is dismissed.
            if (onDialogWaterClick != null) {
                onDialogWaterClick.onClick(water, true);
            }
            dismiss();
        });

        detBtnDismiss.setOnClickListener(v -> dismiss());


        detTvZaxl.setOnClickListener(v -> selectOne(detTvZaxl));
        detTvScjd.setOnClickListener(v -> selectOne(detTvScjd));
        detTvWjjd.setOnClickListener(v -> selectOne(detTvWjjd));
        detTvJjzq.setOnClickListener(v -> selectOne(detTvJjzq));
        detTvZhzf.setOnClickListener(v -> selectOne(detTvZhzf));


    }

    /**
     * The parameter shadows the field of the same name. The this-qualified calls clear all five
     * options, then the argument is marked and remembered, so exactly one option stays selected.
     */
    private void selectOne(TextView detTvZaxl) {
        this.detTvZaxl.setSelected(false);
        this.detTvScjd.setSelected(false);
        this.detTvWjjd.setSelected(false);
        this.detTvJjzq.setSelected(false);
        this.detTvZhzf.setSelected(false);
        detTvZaxl.setSelected(true);
        selectView = detTvZaxl;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_theme;
    }


    public void setOnDialogWaterClick(EditWaterTextDialog.OnDialogWaterClick onDialogWaterClick) {
        this.onDialogWaterClick = onDialogWaterClick;
    }

    public interface OnDialogWaterClick {
        void onClick(String water, boolean confirmed);
    }

}

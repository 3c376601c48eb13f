/*
 * Shows a full-width, centered height dialog that back presses and outside taps cannot close. The
 * field starts with the stored "personal_height" preference. Tapping the start button saves the
 * entered number under the same key and then calls DistanceActivity.updateHeight. Any other click
 * only closes the dialog. If the field is empty, the dialog stays open and shows a short toast
 * instead.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.ui.DistanceActivity;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.util.ToastUtil;

import java.util.Objects;

public class ArProtractorHeightDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    private EditText height;

    public ArProtractorHeightDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ar_protractor_height_layout);
        findViewById(R.id.dialog_ar_pro_height_start).setOnClickListener(this);
        findViewById(R.id.dialog_ar_pro_height_close).setOnClickListener(this);
        height = findViewById(R.id.dialog_ar_distance_height);
        // Falls back to 150 when nothing has been saved yet, so the field is never blank on first
        // open.
        int personalHeight = (int) SPUtils.get(MyApplication.getContext(), "personal_height", 150);
        height.setText(personalHeight + "");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Only the width is changed here; the edited params take effect through the setAttributes
        // call at the end, after gravity, background and animation are set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        Objects.requireNonNull(getWindow()).setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_ar_pro_height_start) {
            // Saving and notifying happen only when the field has text, so clearing the field
            // leaves the stored value as it was.
            if (!height.getText().toString().isEmpty()) {
                SPUtils.put(MyApplication.getContext(), "personal_height", Integer.parseInt(height.getText().toString()));
                // Runs after the new height is written to preferences, never before.
                DistanceActivity.updateHeight();
                this.dismiss();
            } else {
                ToastUtil.showToastShort("请输入身高信息");
            }
        } else {
            this.dismiss();
        }
    }
}

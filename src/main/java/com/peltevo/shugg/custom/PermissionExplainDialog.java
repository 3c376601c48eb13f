/*
 * Shows a dismissible, top-anchored dialog whose message text comes from the constructor, or from
 * a default string when none is given. The text is only applied in onCreate, after the layout is
 * inflated. Back and outside taps close it.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

import java.util.Objects;

/**
 * 权限说明对话框
 */

public class PermissionExplainDialog extends Dialog implements View.OnClickListener{

    /**
     * Default message used by the one-argument constructor; the two-argument constructor
     * overwrites it before the dialog is shown.
     */
    private String mess = "用于识别设备，进行定位分析修复问题和安全保障等功能";
    private TextView permission;
    Activity activity;
    public PermissionExplainDialog(Activity context) {
        super(context);
        activity = context;
    }

    public PermissionExplainDialog(Activity context, String mess) {
        super(context);
        activity = context;
        this.mess = mess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_explain_layout);
        permission = (TextView) findViewById(R.id.dialog_update_message);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources().getDimensionPixelSize(R.dimen.x650);
        // Anchors the dialog to the top of the screen, with the fixed dimension width set above.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.TOP);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
        // Assigned here because the TextView only exists once setContentView has run.
        permission.setText(mess);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

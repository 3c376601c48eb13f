/*
 * A two-button dialog, bound to an Activity, that cannot be cancelled. onCreate inflates its
 * layout, stretches the window to full width and centres it. Clicks on both the yes and no views
 * go to onClick, which passes yes to the listener when one was supplied and otherwise dismisses.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.peltevo.shugg.R;

import java.util.Objects;

public class XiaoMiPermissionPoverty extends Dialog implements View.OnClickListener {
    private XiaomiPovertyClickListener xiaomiPovertyClickListener;
    Activity activity;

    public XiaoMiPermissionPoverty(Activity activity, XiaomiPovertyClickListener xiaomiPovertyClickListener) {
        super(activity);
        this.activity = activity;
        this.xiaomiPovertyClickListener = xiaomiPovertyClickListener;
    }

    /**
     * Without a listener, a yes click falls into the else branch of onClick and only dismisses the
     * dialog.
     */
    public XiaoMiPermissionPoverty(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xiaomi_poverty_layout);
        findViewById(R.id.dialog_xiaomi_no).setOnClickListener(this);
        findViewById(R.id.dialog_xiaomi_yes).setOnClickListener(this);
        // With back press and outside touches disabled, the dialog closes only through onClick or
        // through a dismiss call made elsewhere.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        //设置背景和窗口宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width set on lp takes effect only once lp is passed back through setAttributes
        // below, after gravity, background and animations are applied.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        Objects.requireNonNull(getWindow()).setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Yes does not dismiss here when a listener is set. Any other clicked view just dismisses,
        // without calling the listener.
        if (view.getId() == R.id.dialog_xiaomi_yes && xiaomiPovertyClickListener != null) {
            xiaomiPovertyClickListener.xiaomiClickPovertyYes();
        } else {
            dismiss();
        }
    }

    public interface XiaomiPovertyClickListener {
        void xiaomiClickPovertyNo();

        void xiaomiClickPovertyYes();
    }
}

/*
 * Displays a static help dialog that fills the screen width, stays centered with a transparent
 * background and the action-sheet animation, and ignores back presses and outside taps. Both of
 * its buttons go to the same click handler, which only closes it.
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

public class ArProtractorHelpDialog extends Dialog implements View.OnClickListener {
    Activity activity;

    public ArProtractorHelpDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ar_protractor_help_layout);
        findViewById(R.id.dialog_pro_help_start).setOnClickListener(this);
        findViewById(R.id.dialog_ar_pro_close).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        Objects.requireNonNull(getWindow()).setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Every registered view, start or close, ends here, so either button just dismisses the
        // dialog.
        this.dismiss();
    }
}

/*
 * Shows a full-width, bottom-anchored confirmation sheet with cancel and delete buttons. A click
 * calls the matching RebarDelListener method, if a listener was given, and then dismisses. Back
 * and outside taps also close the sheet but call neither method, so callers cannot treat
 * cancelListener as the only way the dialog closes.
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

public class RebarDelDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    private RebarDelListener rebarDelListener;
    public RebarDelDialog(Activity context, RebarDelListener rebarDelListener) {
        super(context);
        activity = context;
        this.rebarDelListener = rebarDelListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rebar_del);
        findViewById(R.id.dialog_del_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_del_ok).setOnClickListener(this);
        // Back and outside dismissals skip the listener entirely, unlike the cancel button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        // Anchored to the bottom at full width, so it appears as an action sheet.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched here still fall through to the dismiss below.
        switch (v.getId()){
            case R.id.dialog_del_cancel:
                if(rebarDelListener != null){
                    rebarDelListener.cancelListener();
                }
                break;
            case R.id.dialog_del_ok:
                if(rebarDelListener != null){
                    rebarDelListener.delListener();
                }
                break;
        }
        // Runs after the callback for either button, so the listener acts before the sheet closes.
        dismiss();
    }

    public interface RebarDelListener{
        void cancelListener();
        void delListener();
    }
}

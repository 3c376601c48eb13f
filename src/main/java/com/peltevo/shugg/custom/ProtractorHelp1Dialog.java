/*
 * Shows a full-width, centred help dialog that back and outside taps cannot dismiss. Both of its
 * buttons route to onClick, which only dismisses it. Width, gravity, a transparent background and
 * an animation style are set on the window, and the edited attributes are applied last.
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

public class ProtractorHelp1Dialog extends Dialog implements View.OnClickListener {

    Activity activity;

    public ProtractorHelp1Dialog(Activity context) {
        super(context);
        activity = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protractor_help1_layout);
        // Both buttons share onClick, so either one closes the dialog and nothing else.
        findViewById(R.id.dialog_pro_ok).setOnClickListener(this);
        findViewById(R.id.dialog_pro_close).setOnClickListener(this);
        // Back and outside taps are ignored, so these two buttons are the only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        // Pushes the modified width back to the window; editing the attributes object alone is not
        // applied until this call.
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

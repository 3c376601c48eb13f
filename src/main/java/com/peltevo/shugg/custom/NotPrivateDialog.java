/*
 * Shows a centred dialog with two buttons that cannot be dismissed by back or an outside tap, so
 * the user must press a button to close it. onCreate runs init, which inflates the layout and
 * sizes the window. Each button click reports to the optional NotPrivateListener and then always
 * dismisses.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.peltevo.shugg.R;

import java.util.Objects;

public class NotPrivateDialog extends Dialog implements View.OnClickListener{

    private NotPrivateListener notPrivateListener;

    public interface NotPrivateListener{
        void OutClick();
        void LookClick();
    }

    public NotPrivateDialog(Context context, NotPrivateListener notPrivateListener) {
        super(context);
        this.notPrivateListener = notPrivateListener;
    }

    /**
     * Leaves the listener null, so both buttons only dismiss the dialog.
     */
    public NotPrivateDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.layout_not_private_dialog);
        // With both of these false, back and outside taps are ignored and only the two buttons
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.not_out).setOnClickListener(this);
        findViewById(R.id.not_look).setOnClickListener(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getContext().getResources().getDimensionPixelSize(R.dimen.x650);
        // This WRAP_CONTENT assignment comes after the dimension value, so the window wraps its
        // content.
        attributes.width=WindowManager.LayoutParams.WRAP_CONTENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.not_out:
                if(notPrivateListener != null){
                    notPrivateListener.OutClick();
                }
                break;
            case R.id.not_look:
                if(notPrivateListener != null){
                    notPrivateListener.LookClick();
                }
                break;
        }
        // Runs after any listener callback, so both buttons close the dialog once the listener has
        // returned.
        dismiss();
    }
}

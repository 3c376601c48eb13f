/*
 * Shows a centred, half-dimmed confirmation dialog with cancel and OK buttons. Cancel only
 * dismisses; OK dismisses and then calls the optional PrivateOutListener.clickSure. Later calls in
 * onCreate override earlier ones, so the final settings are the ones that apply.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.peltevo.shugg.R;

import java.util.Objects;

public class PrivateOutDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    private PrivateOutListener privateOutListener;
    public PrivateOutDialog(Activity context, PrivateOutListener privateOutListener) {
        super(context);
        activity = context;
        this.privateOutListener = privateOutListener;
    }

    /**
     * With no listener, the OK button only dismisses.
     */
    public PrivateOutDialog( Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private_out);
        findViewById(R.id.private_cancel).setOnClickListener(this);
        findViewById(R.id.private_ok).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        android.view.ViewGroup.LayoutParams layoutParams = getWindow().getAttributes ( );
        layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = android.app.ActionBar.LayoutParams.MATCH_PARENT;
        // The cast is valid because Window.getAttributes returns a WindowManager.LayoutParams.
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams ) layoutParams;
        params.gravity = Gravity.CENTER;
        // Dims the content behind the dialog to half strength.
        params.dimAmount = 0.50f;
        getWindow().setAttributes (params);
        // Called after the false settings above, so the dialog ends up closable by back and
        // outside tap, and neither of those calls clickSure.
        setCanceledOnTouchOutside ( true );
        setCancelable ( true );
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // These lambdas replace the listeners set to this above, so the two buttons run these
        // handlers instead of onClick.
        findViewById(R.id.private_cancel).setOnClickListener(v -> {
            dismiss();
        });

        findViewById(R.id.private_ok).setOnClickListener(v -> {
            // Dismisses before the callback, so clickSure runs with the dialog already closing.
            dismiss();
            if(privateOutListener != null){
                privateOutListener.clickSure();
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface PrivateOutListener{
        void clickSure();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}

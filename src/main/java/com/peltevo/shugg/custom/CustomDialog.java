/*
 * Shows a loading dialog built on ProgressDialog, with its own layout, a message and a width of
 * 60% of the display. The message and the cancel flag given to the constructor are stored first
 * and applied later in onCreate, when the dialog is first shown.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

/**自定义ProgressDialog  样式简单
 */
public class CustomDialog extends ProgressDialog {

    private Activity mActivity;
    private CharSequence mMsg;
    private boolean mCancelable;

    public CustomDialog(Activity activity, CharSequence msg, boolean cancelable) {
        // Delegates with the CustomDialog style, then stores the values; init reads them later,
        // not here.
        this(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.mMsg = msg;
        this.mCancelable = cancelable;
    }

    public CustomDialog(Activity context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        this.setCancelable(mCancelable);
        this.setCanceledOnTouchOutside(mCancelable);
        setContentView(R.layout.load_dialog);
        TextView tv = findViewById(R.id.tv_load_dialog);
        tv.setText(mMsg);
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // For a 1080-pixel-wide display this gives 648 pixels.
        attributes.width = (int) (d.getWidth() * 0.6);
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }
}

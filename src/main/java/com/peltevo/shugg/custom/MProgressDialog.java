/*
 * A non-cancelable dialog with an accent-tinted progress spinner and an optional message. The view
 * is built in the constructor, while setMessage only stores text that onAttachedToWindow applies
 * each time the dialog window is attached, as on show.
 */
package com.peltevo.shugg.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.peltevo.shugg.R;

/**
 * dialog 提示框
 */
public class MProgressDialog extends Dialog {

    private TextView tipTextView;

    private String message;

    public MProgressDialog(@NonNull Context context) {
        super(context);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // initView runs after requestWindowFeature, since Android rejects feature requests once
        // content has been set.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.load_view, null);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // MULTIPLY blends the accent color into the spinner's drawable, tinting it.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        tipTextView = view.findViewById(R.id.tipTextView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Takes effect only at the next attach, so calling it while the dialog is showing leaves the
     * shown text unchanged.
     */
    public void setMessage(String msg) {
        this.message = msg;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null or empty message hides the text view, leaving the spinner alone.
        if (message != null && !"".equals(message)) {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(message);
        } else {
            tipTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

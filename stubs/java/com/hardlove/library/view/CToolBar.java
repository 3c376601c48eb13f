/*
 * Stand-in for the CToolBar title bar library (com.hardlove.library): back icon and left text, a
 * centre title (attribute ct_center_text) and one right icon (ct_right_iv1). Back closes the
 * activity; the right icon reports to the listener.
 */
package com.hardlove.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hardlove.library.R;

public class CToolBar extends LinearLayout {

    public abstract static class OnCToolBarClickListener {
        public void onRightIV1Click() {
        }
    }

    private final ImageView backView;
    private final TextView leftTv;
    private final TextView centerTv;
    private OnCToolBarClickListener listener;

    public CToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CToolBar);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.ic_back);
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(backView, new LayoutParams(size, size));
        leftTv = new TextView(context);
        addView(leftTv);
        centerTv = new TextView(context);
        centerTv.setTextSize(18);
        centerTv.setGravity(Gravity.CENTER);
        centerTv.setText(a.getString(R.styleable.CToolBar_ct_center_text));
        addView(centerTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView rightIv1 = new ImageView(context);
        int right = a.getResourceId(R.styleable.CToolBar_ct_right_iv1, 0);
        if (right != 0) {
            rightIv1.setImageResource(right);
        }
        rightIv1.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightIV1Click();
            }
        });
        addView(rightIv1, new LayoutParams(size, size));
        a.recycle();
    }

    public void showBackView(boolean show) {
        backView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public TextView getLeft_tv() {
        return leftTv;
    }

    public void setCenterText(String text) {
        centerTv.setText(text);
    }

    public void setOnCToolBarClickListener(OnCToolBarClickListener listener) {
        this.listener = listener;
    }
}

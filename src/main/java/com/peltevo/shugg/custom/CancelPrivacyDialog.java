/*
 * Shows a confirmation dialog whose confirm button stays locked behind a ten-second countdown.
 * Cancel and confirm both stop the timer before closing, and confirm then calls the listener's
 * doSure. Back presses and outside taps are allowed and reach the overridden cancel, which stops
 * the timer as well. So no tick keeps updating the button after the dialog closes.
 */
package com.peltevo.shugg.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

import java.util.Objects;

public class CancelPrivacyDialog extends Dialog {
    private CountDownTimer countDownTimer;
    private TextView tv_sure;
    /**
     * Receives doSure only from the confirm button, and only once dismiss has been called.
     */
    private CancelPrivacyListener cancelPrivacyListener;

    public CancelPrivacyDialog(Context context, CancelPrivacyListener cancelPrivacyListener) {
        super(context);
        this.cancelPrivacyListener = cancelPrivacyListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_privacy);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // dismiss does not go through cancel, so the timer has to be stopped here by hand.
                dismiss();
            }
        });
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
                // The callback fires after dismiss has been requested, so it never runs while the
                // countdown is still live.
                cancelPrivacyListener.doSure();
            }
        });
        // Counts down ten seconds in one-second steps. While it runs, the confirm button shows the
        // seconds left and is disabled with the faded background. onFinish restores the plain
        // label and unlocks it.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down by integer division: 7400 ms left shows as 7.
                long time = millisUntilFinished / 1000;
                String timeR = String.valueOf((int) time);
                tv_sure.setText("确定（" + timeR + "）");
                tv_sure.setBackgroundResource(R.drawable.shape_yellow_radius_24_tran);
                tv_sure.setEnabled(false);
                tv_sure.setClickable(false);

            }

            @Override
            public void onFinish() {
                tv_sure.setText("确定");
                tv_sure.setBackgroundResource(R.drawable.shape_yellow_radius_24);
                tv_sure.setEnabled(true);
                tv_sure.setClickable(true);

            }
        }.start();

    }


    @Override
    public void cancel() {
        // Back press and outside taps close the dialog through cancel, so the timer stops here too.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.cancel();
    }

    public interface CancelPrivacyListener{
        public void doSure();
    }
}

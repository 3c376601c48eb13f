/*
 * Bottom confirmation dialog with a title, a message and two buttons whose texts the caller
 * supplies. Only the left button reports back, through CommonListener.doLeft after dismissing. The
 * right button and the close icon only dismiss, as does back or an outside touch.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

import java.util.Objects;

public class CommonDialog extends Dialog {
    private CommonListener deleteListener;
    private Context mContext;
    private String title,content,leftText,rightText;

    /**
     * The arguments come in the order rightText then leftText, so callers must not swap them. The
     * left text labels the button that triggers doLeft.
     */
    public CommonDialog(Context context,String title,String content,String rightText,String leftText, CommonListener deleteListener) {
        super(context);
        mContext = context;
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        this.leftText = leftText;
        this.deleteListener = deleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_left = findViewById(R.id.tv_left);
        TextView tv_right = findViewById(R.id.tv_right);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_left.setText(leftText);
        tv_right.setText(rightText);


        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls doLeft. The listener is not null-checked, so a null
                // listener fails only when the left button is clicked.
                CommonDialog.this.dismiss();
                deleteListener.doLeft();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button never calls the listener, so the caller cannot tell this choice
                // from closing with the icon.
                CommonDialog.this.dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public interface CommonListener{
        void doLeft();
    }

}

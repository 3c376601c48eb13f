/*
 * Shows a dialog with one line of text that neither the back key nor an outside touch can dismiss.
 * The layout, text and window settings are applied in onCreate, when the dialog is first shown, so
 * any custom text must be passed to a constructor.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

import java.util.Objects;

public class LoadingDialog extends Dialog {

    /**
     * Default message, used by the constructors that take no text.
     */
    private String text = "正在识别中~";
    private TextView txt;

    public LoadingDialog(Activity context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context,String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init(){

        setContentView(R.layout.layout_loading_dialog);
        txt = findViewById(R.id.dialog_txt);
        // setContentView must come first, or findViewById has no layout to search.
        txt.setText(text);

        setCancelable(false);                   //不可用“返回键”取消

        setCanceledOnTouchOutside(false);       //不可取消

        // The attributes are edited and then written back by setAttributes at the end, so the
        // window wraps its content and stays centered on a transparent background.
        WindowManager.LayoutParams m = getWindow().getAttributes();
        m.width = getContext().getResources().getDimensionPixelSize(R.dimen.x650);
        m.width = WindowManager.LayoutParams.WRAP_CONTENT;

        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);

        Objects.requireNonNull(getWindow()).setAttributes(m);
    }


}

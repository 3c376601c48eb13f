/*
 * Offers a back button and a customer-service button in a centered dialog whose width comes from a
 * dimension resource. The service button opens a chat with a fixed account through a VIEW intent
 * when the chat client is installed. Otherwise it shows a toast asking to install it. Every click
 * ends by dismissing the dialog.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.green.mainlibrary.utils.CheckAppInstall;
import com.peltevo.shugg.R;

import java.util.Objects;

public class ContactDialog extends Dialog implements View.OnClickListener {
    Activity activity;

    public ContactDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact);
        findViewById(R.id.contact_back).setOnClickListener(this);
        findViewById(R.id.contact_service).setOnClickListener(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        final Context context = this.getContext();
        // The width is the x650 dimension in pixels rather than full screen.
        int width = context.getResources().getDimensionPixelSize(R.dimen.x650);
        params.width = width;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        Objects.requireNonNull(getWindow()).setAttributes(params);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.contact_back:
                this.dismiss();
                break;
            case R.id.contact_service:
                // Checking first avoids starting the intent when no app can handle its scheme,
                // which would throw ActivityNotFoundException.
                if (CheckAppInstall.isQQClientAvailable(Objects.requireNonNull(activity))) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";//uin是发送过去的qq号码
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else {
                    Toast.makeText(activity, "请先安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Runs after both cases, so the dialog closes whether or not the chat opened; for back it
        // is a second dismiss of an already closing dialog.
        this.dismiss();
    }
}

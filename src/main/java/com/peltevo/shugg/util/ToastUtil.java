/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.peltevo.shugg.util;

import android.widget.Toast;

import com.peltevo.shugg.app.MyApplication;

public class ToastUtil {

    public static void showToastShort(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}

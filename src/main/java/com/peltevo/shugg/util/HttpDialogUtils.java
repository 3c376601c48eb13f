package com.peltevo.shugg.util;

import android.app.Activity;

import com.peltevo.shugg.custom.LoadingDialog;

/**
 * The loading dialog shown while a page waits for its data.
 */
public class HttpDialogUtils {
    private final LoadingDialog dialog;

    public HttpDialogUtils(Activity activity) {
        dialog = new LoadingDialog(activity, "加载中~");
    }

    public void showDialog() {
        dialog.show();
    }

    public void dimiss() {
        dialog.dismiss();
    }
}

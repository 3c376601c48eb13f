/*
 * Keeps one static loading dialog, hiding any shown one before a new one replaces it, so the
 * helper never shows two at once.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;

public class CustomDialogHelper {
    private static CustomDialog mCustomDialog;

    public static void showDialog(Activity activity, String msg, boolean isCancelable) {
        hideDialog();
        mCustomDialog = new CustomDialog(activity, msg, isCancelable);
        mCustomDialog.show();
    }

    public static void hideDialog() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }
}

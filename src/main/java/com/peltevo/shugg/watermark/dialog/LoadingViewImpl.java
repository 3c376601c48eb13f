/*
 * Implements LoadingView with one ProgressDialog field that each show call replaces.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingViewImpl implements LoadingView {
    private ProgressDialog mProgressDialog;
    private Context mContext;

    public LoadingViewImpl(Context context) {
        mContext = context;
    }

    @Override
    public void showLoading(String message) {
        showLoading(message, false);
    }

    @Override
    public void showLoading(String message, boolean cancel) {
        // ProgressDialog.show already displays the dialog. Every call creates a new one, so
        // any earlier one is dismissed first.
        hideLoading();
        mProgressDialog = ProgressDialog.show(mContext, "", message);
        // When cancel is true the back key can close the spinner; the one-argument overload passes
        // false.
        mProgressDialog.setCancelable(cancel);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is showing; the reference is kept until the next show
        // replaces it.
        if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
            mProgressDialog.dismiss();
        }
    }


}

/*
 * Base for dialogs that set their own layout in onCreate, clear the window background, and then
 * run initView, initData and initEvent in that order. The type parameter is the result type of the
 * callback that subclasses call through the protected field.
 */
package com.peltevo.shugg.watermark.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.green.mainlibrary.interfaces.OnDialogCallback;

import java.util.Objects;

public abstract class BaseDialog<T> extends Dialog {
    protected OnDialogCallback<T> onDialogCallback;
    public Context mContext;

    public BaseDialog(Context context) {
        super(context);
        initDialog(context);
    }

    public BaseDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        initDialog(activity);
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        initDialog(activity);
    }

    private void initDialog(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The transparent window background lets the layout's own shape show through.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        initData();
        initEvent();
    }

    /**
     * This layout is set as the content before any init hook runs, so its views exist when
     * initView is called.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * The field stays null until this is called, so subclasses that use it cannot assume a
     * callback exists.
     */
    public void setOnDialogCallback(OnDialogCallback<T> onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
    }
}

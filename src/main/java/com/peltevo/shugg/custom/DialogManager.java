/*
 * Shows one bottom-aligned confirmation dialog at a time, tracked in a static field. A new call
 * dismisses any dialog still showing. Each dialog's dismiss listener clears the field only if the
 * field still points at that same dialog, so a late dismiss of an old dialog cannot wipe out the
 * newer one. The confirm button reports to the caller's listener and then closes the dialog, while
 * the cancel button only closes it.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;

public class DialogManager {

    /**
     * The dialog currently showing, or null. It is static, so it is shared by every call.
     */
    private static Dialog mCommonDialog;

    public static void DelectDialog(final Activity mContext, final OnDialogListener listener) {
        final View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.activity_customer, null);
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        final Dialog dialog = new Dialog(mContext, R.style.dialog_from_center_bg_transparent);
        mCommonDialog = dialog;
        dialog.setOnDismissListener(d -> {
            if (mCommonDialog == dialog) {
                mCommonDialog = null;
            }
        });
        mCommonDialog.setContentView(contentView);
        mCommonDialog.setCancelable(true);
        // Anchors the window to the bottom of the screen before it is shown.
        mCommonDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCommonDialog.show();
        Window dialogWindow = mCommonDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is applied after show(). R.dimen.x650 is read in pixels, and applyDimension
        // with COMPLEX_UNIT_PX returns that value unchanged, so the window is exactly that many
        // pixels wide.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x650), mContext.getResources().getDisplayMetrics());
        dialogWindow.setAttributes(lp);
        TextView tvConfirm = contentView.findViewById(R.id.btn_customer_service);
        TextView tvCancel = contentView.findViewById(R.id.btn_cancel);

        // The listener is called with an empty string before the dialog closes.
        tvConfirm.setOnClickListener(view -> {
            listener.confirm("");
            // This dismisses the dialog that owns the clicked view.
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }


    /**
     * Callback for the dialog's buttons. The argument is untyped, and DelectDialog passes an empty
     * string to confirm.
     */
    public interface OnDialogListener {
        void confirm(Object object);
        void cancel(Object object);
    }
}

/*
 * Bottom dialog offering three formats for the location text of a watermark. It reads the content
 * of the WaterMarkBaseBean it was given and shows that content formatted by GPSUtils under the
 * codes A, B and C. It reports the chosen code through the inherited onDialogCallback before
 * dismissing. initView must run before initData and initEvent, because both use the text views it
 * looks up.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.BaseDialog;
import com.peltevo.shugg.watermark.bean.WaterMarkBaseBean;
import com.peltevo.shugg.watermark.utils.GPSUtils;

import java.util.Objects;

public class EditLocationTypeDialog extends BaseDialog<String> {

    private TextView dltTvA,dltTvB,dltTvC;

    /**
     * Only its content is read; the dialog never writes back to the bean.
     */
    private WaterMarkBaseBean waterMarkWorkBean_work;//保存本次的水印bean


    public EditLocationTypeDialog(Activity context, WaterMarkBaseBean waterMarkWorkBean_work) {
        super(context);
        this.waterMarkWorkBean_work = waterMarkWorkBean_work;
    }

    @Override
    protected void initView() {
        dltTvA = findViewById(R.id.dlt_tv_A);
        dltTvB = findViewById(R.id.dlt_tv_B);
        dltTvC = findViewById(R.id.dlt_tv_C);
    }
    @Override
    protected void initData() {
        //设置弹窗的大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // The same raw content is rendered three ways, so each row previews what choosing that
        // code produces.
        String content = waterMarkWorkBean_work.getContent();
        dltTvA.setText(GPSUtils.getLatLongFormat(content,"A"));
        dltTvB.setText(GPSUtils.getLatLongFormat(content,"B"));
        dltTvC.setText(GPSUtils.getLatLongFormat(content,"C"));

    }

    @Override
    protected void initEvent() {
        dltTvA.setOnClickListener(view -> {
            // The callback receives the code letter rather than the formatted text, so a caller
            // needing the text formats the content again.
            onDialogCallback.onClick("A");
            dismiss();
        });
        dltTvB.setOnClickListener(view -> {
            onDialogCallback.onClick("B");
            dismiss();
        });
        dltTvC.setOnClickListener(view -> {
            onDialogCallback.onClick("C");
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_location_type;
    }
}

/*
 * Reports the app's cache size and clears the cache as soon as the view is built, before the user
 * taps anything. The title shows the size measured before clearing. The size measured afterwards
 * goes to the inherited onDialogCallback. The submit button only closes the dialog, which back
 * presses and outside taps cannot cancel.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.widget.TextView;

import com.peltevo.shugg.watermark.base.BaseDialog;
import com.green.mainlibrary.utils.CacheDataUtils;
import com.peltevo.shugg.R;

public class ClearCacheDialog extends BaseDialog {


    private TextView deTvTitle;
    private TextView deTvSubmit;
    private String order_id;

    public ClearCacheDialog(Activity mContext) {
        super(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cache;
    }

    @Override
    protected void initView() {
        deTvTitle = (TextView) findViewById(R.id.de_tv_title);
        deTvSubmit = (TextView) findViewById(R.id.de_tv_submit);

        try {
            // get cache size
            String totalCacheSize = CacheDataUtils.getTotalCacheSize(mContext);
            deTvTitle.setText("清理缓存" + totalCacheSize);

            //clear cache
            CacheDataUtils.clearAllCache(mContext);
            //get size after cleaning the cache
            String totalCacheSize2 = CacheDataUtils.getTotalCacheSize(mContext);
            onDialogCallback.onClick(totalCacheSize2);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initData() {
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }

    @Override
    protected void initEvent() {
        deTvSubmit.setOnClickListener(view -> {
            dismiss();
        });
    }

}

/*
 * Renders each worker type as a name chip whose background, text colour and weight follow the
 * item's select flag. The adapter handles no clicks, so whatever changes the flag must also
 * refresh the list.
 */
package com.peltevo.shugg.watermark.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.WorkerType;

import java.util.List;

public class WorkerTypeAdapter extends BaseQuickAdapter<WorkerType, BaseViewHolder> {
    public WorkerTypeAdapter(int layoutResId, @Nullable List<WorkerType> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, WorkerType item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Both branches set the background, colour and typeface, so a recycled view never carries
        // the selected style over from an earlier item.
        if (item.isSelect()) {
            tv_name.setBackgroundResource(R.drawable.shape_blue_line_8);
            tv_name.setTextColor(Color.parseColor("#FF3053EB"));
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_name.setBackgroundResource(R.drawable.shape_gray_8);
            tv_name.setTextColor(Color.parseColor("#FF666666"));
            tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}

/*
 * Shows each Integer in the list as a month label with no click handling, e.g. 3 becomes "3月".
 */
package com.peltevo.shugg.watermark.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;

import java.util.List;

/**
 * 月份适配器
 */

public class MonthAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MonthAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    //填充设置数据
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        TextView tv_month = helper.getView(R.id.tv_month);
        tv_month.setText(item+"月");
    }
}

/*
 * Shows one summary total per work type, with an icon and a label looked up from Constant and the
 * price as plain text. The count column is HTML rendered through Html.fromHtml. Time-based types
 * list their non-zero day and hour totals on separate lines, while every other type shows a record
 * count.
 */
package com.peltevo.shugg.watermark.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.bean.SummaryModel;

import java.util.List;

public class SummaryItemAdapter extends BaseQuickAdapter<SummaryModel, BaseViewHolder> {

    public SummaryItemAdapter(int layoutResId, List<SummaryModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryModel item) {
        ImageView iv_worker_type = (ImageView) helper.getView(R.id.iv_worker_type);
        TextView tv_worker_type = (TextView) helper.getView(R.id.tv_worker_type);
        TextView tv_num = (TextView) helper.getView(R.id.tv_num);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);

        iv_worker_type.setBackgroundResource(Constant.getWorkTypePic(item.getWorker_type()));
        tv_worker_type.setText(Constant.getWorkTypeValue(item.getWorker_type()));
        tv_price.setText(item.getPrice());

        String summary = "";
        // This uses contains rather than equals, so any type string with "bao" or "dian" inside it
        // takes the time-based branch.
        if (item.getWorker_type().contains("bao") || item.getWorker_type().contains("dian")) {
            // isEmpty is checked before parseDouble, so an empty field is skipped rather than
            // parsed, and zero values are dropped. For example, work_day "2", work_hour "0" and
            // overtime_hour "1.5" give 上班：2个工<br />加班：1.5个小时. With no work_day, the first kept
            // line still begins with <br />.
            if (!TextUtils.isEmpty(item.getWork_day()) && Double.parseDouble(item.getWork_day()) != 0) {
                summary = "上班：<font color='#333333'>" + item.getWork_day() + "</font>个工";
            }
            if (!TextUtils.isEmpty(item.getWork_hour()) && Double.parseDouble(item.getWork_hour()) != 0) {
                summary += "<br />上班：<font color='#333333'>" + item.getWork_hour() + "</font>个小时";
            }
            if (!TextUtils.isEmpty(item.getOvertime_day()) && Double.parseDouble(item.getOvertime_day()) != 0) {
                summary += "<br />加班：<font color='#333333'>" + item.getOvertime_day() + "</font>个工";
            }
            if (!TextUtils.isEmpty(item.getOvertime_hour()) && Double.parseDouble(item.getOvertime_hour()) != 0) {
                summary += "<br />加班：<font color='#333333'>" + item.getOvertime_hour() + "</font>个小时";
            }
        } else {
            summary = "<font color='#333333'>" + item.getSum() + "</font>笔";
        }
        tv_num.setText(Html.fromHtml(summary));
    }
}

/*
 * Formats one work record as a row with a name, a price, a work-type label and a detail block. The
 * label and detail are built as small HTML strings and rendered with Html.fromHtml, so the numbers
 * can take a darker colour. summaryType picks whether the name column shows the project or the
 * member, and the record's worker_type string decides which fields the label and detail use.
 */
package com.peltevo.shugg.watermark.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;

import java.util.List;

public class SummaryDetailItemAdapter extends BaseQuickAdapter<RecordWorkModel, BaseViewHolder> {

    private String summaryType;

    public SummaryDetailItemAdapter(int layoutResId, String summaryType, List<RecordWorkModel> data) {
        super(layoutResId, data);
        this.summaryType = summaryType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordWorkModel item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_worker_type = (TextView) helper.getView(R.id.tv_worker_type);
        TextView tv_price_detail = (TextView) helper.getView(R.id.tv_price_detail);

        // Only the two literal summary types set the name; any other value leaves whatever text
        // the recycled view last showed.
        if (summaryType.equals("工人")) {
            tv_name.setText(item.getProject_name());
        } else if (summaryType.equals("项目")) {
            tv_name.setText(item.getMember_name());
        }
        tv_price.setText(item.getPrice());
        if (item.getWorker_type().equals("liang")) {
            String worker_type = Constant.getWorkTypeValue(item.getWorker_type());
            // With no liang unit the label is the bare type value with no parentheses. For
            // example, unit "m" and price "12" give "(V<font color='#333333'>12</font>元/m)", where
            // V is the looked-up type value.
            if (!TextUtils.isEmpty(item.getLiang_unit())) {
                if (!TextUtils.isEmpty(item.getLiang_price())) {
                    worker_type = "(" + worker_type + "<font color='#333333'>" + item.getLiang_price() + "</font>元/" + item.getLiang_unit() + ")";
                } else {
                    worker_type = "(" + worker_type + item.getLiang_unit() + ")";
                }
            }
            tv_worker_type.setText(Html.fromHtml(worker_type));
        } else {
            tv_worker_type.setText("(" + Constant.getWorkTypeValue(item.getWorker_type()) + ")");
        }

        String price_detail = "";
        if (item.getWorker_type().equals("dian") || item.getWorker_type().equals("bao")) {
            // The worktime string is parsed only after its unit matches, and a value of zero
            // leaves the line out. When the unit is day or hour the value must parse as a number,
            // or parseDouble throws NumberFormatException.
            if (!TextUtils.isEmpty(item.getWorktime_unit())) {
                if (item.getWorktime_unit().equals("day") && Double.parseDouble(item.getWorktime()) != 0) {
                    price_detail = "上班：<font color='#333333'>" + item.getWorktime() + "</font>个工";
                } else if (item.getWorktime_unit().equals("hour") && Double.parseDouble(item.getWorktime()) != 0) {
                    price_detail = "上班：<font color='#333333'>" + item.getWorktime() + "</font>个小时";
                }
            }
            // The overtime line is appended with a leading <br />, so when no work line was added
            // the detail starts with a line break.
            if (!TextUtils.isEmpty(item.getOvertime_unit())) {
                if (item.getOvertime_unit().equals("day") && Double.parseDouble(item.getOvertime()) != 0) {
                    price_detail += "<br />加班：<font color='#333333'>" + item.getOvertime() + "</font>个工";
                } else if (item.getOvertime_unit().equals("hour") && Double.parseDouble(item.getOvertime()) != 0) {
                    price_detail += "<br />加班：<font color='#333333'>" + item.getOvertime() + "</font>个小时";
                }
            }
        } else if (item.getWorker_type().equals("liang")) {
            if (!TextUtils.isEmpty(item.getLiang_value())) {
                price_detail = "工程量：<font color='#333333'>" + item.getLiang_value() + "</font>";
            }
        }
        tv_price_detail.setText(Html.fromHtml(price_detail));
    }

}

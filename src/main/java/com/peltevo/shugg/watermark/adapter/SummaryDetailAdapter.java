/*
 * Lists work records grouped by date. Each outer row shows a WorkDetailModel's date and fills its
 * nested vertical RecyclerView with a SummaryDetailItemAdapter over that day's RecordWorkModel
 * list. summaryType is passed through unchanged so the inner rows know which name to show, and a
 * tap on any inner row is reported to SummaryDetailListListener with that record.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.RecordWorkModel;
import com.peltevo.shugg.watermark.bean.WorkDetailModel;

import java.util.List;

public class SummaryDetailAdapter extends BaseQuickAdapter<WorkDetailModel, BaseViewHolder> {

    private Context mContext;
    private SummaryDetailListListener listListener;
    private String summaryType;

    public SummaryDetailAdapter(Context mContext, int layoutResId, String summaryType,
                                List<WorkDetailModel> data, SummaryDetailListListener listListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.summaryType = summaryType;
        this.listListener = listListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkDetailModel item) {
        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        tv_date.setText(item.getDate());

        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);

        // Built fresh on each bind, so a recycled outer row never keeps another date's records.
        SummaryDetailItemAdapter adapter = new SummaryDetailItemAdapter(R.layout.activity_summary_detail_list_item,
                summaryType,
                item.getData());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setFocusable(false);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The inner click position indexes item.getData() directly, the same list the
                // inner adapter holds, so position 0 reports the day's first record.
                listListener.doItem((RecordWorkModel) item.getData().get(i));
            }
        });
    }

    public interface SummaryDetailListListener {
        void doItem(RecordWorkModel model);
    }
}

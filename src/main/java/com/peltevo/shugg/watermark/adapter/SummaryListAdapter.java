/*
 * Shows summary groups, each outer row holding a name and a nested vertical list of
 * SummaryItemAdapter rows for that group's SummaryModel entries.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.SummaryListModel;

import java.util.List;

public class SummaryListAdapter extends BaseQuickAdapter<SummaryListModel.SummaryTypeModel, BaseViewHolder> {

    private Context mContext;

    public SummaryListAdapter(Context mContext, int layoutResId, List<SummaryListModel.SummaryTypeModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SummaryListModel.SummaryTypeModel item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());

        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerview);

        // A new inner adapter per bind keeps a recycled row from showing another group's entries.
        SummaryItemAdapter adapter = new SummaryItemAdapter(R.layout.activity_summary_list_item, item.getData());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setFocusable(false);
        recyclerview.setAdapter(adapter);
        // Touches on the nested list are handed to the outer row's itemView, and its result is
        // returned as consumed or not, so pressing inside the inner list behaves like pressing the
        // outer row.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return helper.itemView.onTouchEvent(motionEvent);
            }
        });
    }

}

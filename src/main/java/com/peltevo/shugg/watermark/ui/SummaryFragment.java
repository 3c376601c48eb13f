/*
 * Shows a list of summary rows and opens SummaryDetailActivity for the row tapped. A host passes
 * data through setParams, which stores the date range, rows and summary type and then redraws via
 * initData. initData shows the list when there are rows and a bound RecyclerView, and otherwise
 * shows the empty layout. Each view is checked for null because setParams can run while no view is
 * bound.
 */
package com.peltevo.shugg.watermark.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.adapter.SummaryListAdapter;
import com.peltevo.shugg.watermark.base.BaseWaterFragment;
import com.peltevo.shugg.watermark.bean.SummaryListModel;

import java.util.ArrayList;
import java.util.List;

public class SummaryFragment extends BaseWaterFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Comes from ButterKnife.bind in initView and is released in onDestroyView.
     */
    private Unbinder unbinder;

    private String startDate;
    private String endDate;
    /**
     * Starts as a new empty list in initView and is replaced by each setParams call.
     */
    private List<SummaryListModel.SummaryTypeModel> summaryLists;
    private SummaryListAdapter summaryListAdapter;

    private String summaryType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summary;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        summaryLists = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // The list path needs at least one row and a bound RecyclerView. A null or empty list from
        // setParams falls through to the empty layout.
        if (summaryLists != null && summaryLists.size() > 0 && mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            // Builds a fresh adapter for the current rows each time.
            initRecyclerview();
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (mLlEmpty != null) {
                mLlEmpty.setVisibility(View.VISIBLE);
            }

        }
    }

    private void initRecyclerview() {
        summaryListAdapter = new SummaryListAdapter(mContext, R.layout.activity_summary_list, summaryLists);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(summaryListAdapter);
        summaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dates and summary type come from the last setParams call. The ids and name come
                // from the tapped row, read by position from summaryLists.
                Bundle bundle = new Bundle();
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                bundle.putInt("project_id", summaryLists.get(position).getProject_id());
                bundle.putInt("member_id", summaryLists.get(position).getMember_id());
                bundle.putString("name", summaryLists.get(position).getName());
                bundle.putString("summaryType", summaryType);
                readyGo(SummaryDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Can be called repeatedly, and each call redraws the list.
     */
    public void setParams(String startDate, String endDate, List<SummaryListModel.SummaryTypeModel> lists, String summaryType) {
        this.startDate = startDate;
        this.endDate = endDate;
        summaryLists = lists;
        this.summaryType = summaryType;
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in initView.
        unbinder.unbind();
    }
}

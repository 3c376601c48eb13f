/*
 * A bottom-sheet month picker holds per-year MonthInfo entries from DateUtils. It shows one year
 * at a time as a four-column grid and reports the chosen year and month to a listener. The field
 * position indexes that list and monthInfo is its current entry. The year arrows move position,
 * and showView refreshes the year label and hides any arrow the entry's flag marks as unavailable.
 */
package com.peltevo.shugg.watermark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.adapter.MonthAdapter;
import com.peltevo.shugg.watermark.bean.MonthInfo;
import com.peltevo.shugg.watermark.utils.DateUtils;

import java.util.List;
import java.util.Objects;

public class MonthDialog extends Dialog {

    private Context mContext;

    private TextView mTvYear;
    private TextView mTvPreYear;
    private TextView mTvNextYear;
    private RecyclerView mRecyclerView;
    private MonthAdapter adapter;
    private List<MonthInfo> lists;
    private int position;
    private MonthInfo monthInfo;
    private MonthListener monthListener;

    public MonthDialog(Context mContext, MonthListener monthListener) {
        super(mContext);
        this.mContext = mContext;
        this.monthListener = monthListener;
        lists = DateUtils.getMonth();
        // Opens on the last entry and needs a non-empty list, since size 0 gives index -1.
        position = lists.size() - 1;
        monthInfo = lists.get(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.5f;
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        mTvYear = findViewById(R.id.tv_year);
        mTvPreYear = findViewById(R.id.tv_pre_year);
        mTvNextYear = findViewById(R.id.tv_next_year);
        showView();

        mRecyclerView = findViewById(R.id.recyclerview);
        // The adapter starts with the opening year's months and is refilled in place on every year
        // change.
        adapter = new MonthAdapter(R.layout.dialog_month_item, monthInfo.getMonths());
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                monthListener.getYearMonth(monthInfo.getYear(), monthInfo.getMonths().get(position));
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvPreYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is not range-checked; it stays inside the list only because showView
                // hides this arrow for an entry flagged nopreyear.
                position--;
                monthInfo = lists.get(position);
                showView();
                // setNewData swaps the grid's list, then the explicit notify redraws every cell.
                adapter.setNewData(monthInfo.getMonths());
                adapter.notifyDataSetChanged();
            }
        });

        mTvNextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the previous-year step; the nonextyear flag hides this arrow at the
                // other end.
                position++;
                monthInfo = lists.get(position);
                showView();
                adapter.setNewData(monthInfo.getMonths());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showView() {
        // Concatenating with an empty string passes text to setText, where a bare int would be
        // taken as a resource id.
        mTvYear.setText("" + monthInfo.getYear());
        // An entry flagged nopreyear or nonextyear hides one arrow; any other flag shows both.
        if (monthInfo.getYearFlag().equals("nopreyear")) {
            mTvPreYear.setVisibility(View.GONE);
            mTvNextYear.setVisibility(View.VISIBLE);
        } else if (monthInfo.getYearFlag().equals("nonextyear")) {
            mTvNextYear.setVisibility(View.GONE);
            mTvPreYear.setVisibility(View.VISIBLE);
        } else {
            mTvNextYear.setVisibility(View.VISIBLE);
            mTvPreYear.setVisibility(View.VISIBLE);
        }
    }

    public interface MonthListener{
        void getYearMonth(int year, int month);
    }
}

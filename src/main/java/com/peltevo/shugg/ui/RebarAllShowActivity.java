/*
 * Shows every saved RebarSaveBean record from the LitePal database in a vertical list, or
 * placeholder text when there are none. Tapping a record opens RebarShowActivity with that record
 * as the "bean" extra. The adapter gets the list field once, and records are loaded into that same
 * list in place, so each reload only needs a data-changed notification.
 */
package com.peltevo.shugg.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.RebarDataAdapter;
import com.peltevo.shugg.bean.RebarSaveBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.litepal.LitePal;

public class RebarAllShowActivity extends com.peltevo.shugg.app.BaseActivity {
    private RecyclerView rebarRecycle;
    private TextView rebarNull;
    /**
     * Shared with the adapter and the click handler, and refilled in place rather than replaced,
     * so positions match the rows.
     */
    private ArrayList<RebarSaveBean> list = new ArrayList<>();
    private RebarDataAdapter adapter;

    protected void initView() {
        rebarNull = (TextView) this.findViewById(R.id.rebar_null);
        rebarRecycle = (RecyclerView) this.findViewById(R.id.rebar_recycle);
    }

    /**
     * Uses the views found in initView, so initView has to run first.
     */
    protected void initData() {
        adapter = new RebarDataAdapter(mContext, list, new RebarDataAdapter.RebarDataListener() {
            @Override
            public void OnClickListener(int position) {
                Intent intent = new Intent(mContext, RebarShowActivity.class);
                // position indexes the same list the adapter draws from.
                intent.putExtra("bean", (Serializable) list.get(position));
                startActivity(intent);
            }
        });
        rebarRecycle.setAdapter(adapter);
        rebarRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        initRebarData();
    }

    protected void initEvent() {
        findViewById(R.id.all_back).setOnClickListener(view -> {
            finish();
        });
    }

    private void initRebarData() {
        ArrayList<RebarSaveBean> isBeanList = getRebarSaveData();
        // A null or empty result hides the list and shows the placeholder.
        if (isBeanList != null && isBeanList.size() > 0) {
            rebarRecycle.setVisibility(View.VISIBLE);
            rebarNull.setVisibility(View.GONE);
            // Clearing first makes a reload replace the rows instead of appending to them.
            list.clear();
            list.addAll(isBeanList);
            adapter.notifyDataSetChanged();
        } else {//没有数据
            rebarRecycle.setVisibility(View.GONE);
            rebarNull.setVisibility(View.VISIBLE);
        }

    }

    private static ArrayList<RebarSaveBean> getRebarSaveData() {
        // Queries the table twice, once for this log line and once for the returned list.
        Log.e("xxx", "changeInfoBeanState: " + LitePal.findAll(RebarSaveBean.class));
        return (ArrayList<RebarSaveBean>) LitePal.findAll(RebarSaveBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a record deleted from its screen is gone on return.
        initRebarData();
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebar_all_show;
    }
}

/*
 * Lists memos from MemoBean.getMemosByDate in a vertical RecyclerView and shows a placeholder when
 * the list is empty. The add button and item clicks open AddMemoActivity with a MemoBean under
 * "memoBean". The edit button opens MemoDeleteActivity. The list reloads in initData and on every
 * onResume, so changes made in those screens show on return.
 */
package com.peltevo.shugg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.adapter.MemoAdapter;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.bean.MemoBean;
import com.peltevo.shugg.ui.AddMemoActivity;
import com.peltevo.shugg.ui.MemoDeleteActivity;

import java.util.List;

public class MemoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Replaced on every reload. Item clicks index into it, and its positions match the adapter
     * because replaceData gets this same list.
     */
    List<MemoBean> memos;
    private RecyclerView recyclerView;
    private MemoBean memoBean;
    private MemoAdapter adapter;
    private LinearLayout tv_empty;
    private LinearLayout topTitle;
    private ImageView addImage;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memo;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_button:
                readyGo(MemoDeleteActivity.class);
                break;
            case R.id.add_memo:
                Bundle bundle = new Bundle();
                // Passes a new empty MemoBean, under the same key that item clicks use for an
                // existing memo.
                bundle.putSerializable("memoBean", new MemoBean());
                readyGo(AddMemoActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.edit_button).setOnClickListener(this);
        view.findViewById(R.id.add_memo).setOnClickListener(this);
        topTitle=view.findViewById(R.id.top_title);
        addImage=view.findViewById(R.id.add_memo);
        tv_empty=view.findViewById(R.id.tv_empty);
        recyclerView=view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        // The adapter must exist before getMemo, which calls replaceData on it.
        initialRecyclerView();
        getMemo();
    }
    private void initialRecyclerView() {
        adapter = new MemoAdapter(getActivity());
        initRecyclerView(recyclerView, adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            memoBean = memos.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("memoBean",memoBean);
            readyGo(AddMemoActivity.class,bundle);

        });
    }

    /**
     * 初始化RecyclerView
     * @param recyclerView RecyclerView实例
     * @param adapter 适配器
     */
    public void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        optimizeRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 优化RecyclerView性能
     * @param recyclerView RecyclerView
     */
    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        // Removes item animations and turns off nested scrolling.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void getMemo() {
        memos = MemoBean.getMemosByDate();
        // Assumes getMemosByDate returns a list rather than null.
        if (memos.isEmpty()) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        adapter.replaceData(memos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so memos added or deleted in the other activities appear on return.
        getMemo();
    }
}

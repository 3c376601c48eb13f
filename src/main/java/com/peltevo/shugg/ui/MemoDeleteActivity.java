/*
 * Lists saved memos for bulk deletion. Memos come from MemoBean.getMemosByDate() and go into an
 * adapter that keeps its own list of selected memos, and the select-all and delete buttons act on
 * that list. Deleting asks for confirmation through DialogManager, deletes each selected memo,
 * then reloads. Tapping a row instead opens AddMemoActivity with that memo. getMemo refreshes both
 * the memos field and the adapter's rows on data setup and on every resume.
 */
package com.peltevo.shugg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.adapter.MemoDelecteAdapter;
import com.peltevo.shugg.bean.MemoBean;
import com.peltevo.shugg.custom.DialogManager;

import java.util.List;

public class MemoDeleteActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout topTitleEdit;
    private TextView all_choose;
    private ImageView memo_btn_del;
    private MemoDelecteAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout tv_empty;
    private MemoBean memoBean;
    /**
     * Last list loaded by getMemo. Row clicks index into it, so it has to match the rows the
     * adapter shows.
     */
    List<MemoBean> memos;

    @Override
    protected void initView() {
        findViewById(R.id.cancel_button).setOnClickListener(this);
        topTitleEdit= (LinearLayout) findViewById(R.id.top_title_edit);
        findViewById(R.id.memo_btn_del).setOnClickListener(this);
        findViewById(R.id.all_choose).setOnClickListener(this);
        recyclerView=findViewById(R.id.recycler_view);
        tv_empty=findViewById(R.id.tv_empty);
    }



    @Override
    protected void initData() {
        initialRecyclerView();
        getMemo();
    }

    private void initialRecyclerView() {
        adapter=new MemoDelecteAdapter(this);
        initRecyclerView(recyclerView,adapter);
        // Position i is used directly on memos, which lines up with the rows because getMemo
        // passes memos to replaceData each time it loads.
        adapter.setOnItemClickListener(((adapter, view, i) -> {
            memoBean =memos .get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("memoBean", memoBean);
            readyGo(AddMemoActivity.class,bundle);
        }));
    }

    /**
     * Sets a vertical LinearLayoutManager, then the tweaks below, then the adapter.
     */
    public void initRecyclerView(RecyclerView mRecyclerView, BaseQuickAdapter adapter) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        optimizeRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns off item change animations and nested scrolling for the given list.
     */
    public static void optimizeRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
    }
    private void getMemo() {
        memos = MemoBean.getMemosByDate();
        // An empty result shows the empty placeholder, and the adapter still gets the empty list
        // so old rows are cleared.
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
        getMemo();
    }

    @Override
    protected void initEvent() {

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_choose:
                // Adds each shown memo that is not already selected, so repeated taps never put a
                // memo in the selection twice; this branch only grows the selection.
                for (MemoBean memo : adapter.getData()) {
                    if (!adapter.getSelectedMemos().contains(memo)) {
                        adapter.getSelectedMemos().add(memo);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.memo_btn_del:
                // With nothing selected, the user only gets a toast asking them to pick memos, and
                // no dialog opens.
                if (adapter.getSelectedMemos().isEmpty()) {
                    Toast.makeText(mContext, "请选择需要删除的备忘录", Toast.LENGTH_SHORT).show();
                } else {
                   DialogManager.DelectDialog(this, new DialogManager.OnDialogListener() {
                        @Override
                        public void confirm(Object obj) {
                            // Runs only when the dialog is confirmed: each selected memo deletes
                            // itself, then getMemo reloads from storage so the removed rows
                            // disappear.
                            for (MemoBean selectedMemo : adapter.getSelectedMemos()) {
                                selectedMemo.delete();
                            }
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            getMemo();
                        }

                        @Override
                        public void cancel(Object obj) {

                        }
                    });
                }
                break;
            case R.id.cancel_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.memo_delete_layout;
    }
}

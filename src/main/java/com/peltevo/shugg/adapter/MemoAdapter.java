/*
 * Fills one item_memo row per MemoBean in the BaseQuickAdapter's list, putting the memo's content
 * and createDate into two text views.
 */
package com.peltevo.shugg.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.MemoBean;

/**
 * Rows of the memo tab: the memo's text and its date.
 */
public class MemoAdapter extends BaseQuickAdapter<MemoBean, BaseViewHolder> {
    FragmentActivity context;

    public MemoAdapter(FragmentActivity context) {
        // The only row layout: BaseQuickAdapter inflates it for each item and then calls convert
        // to fill it.
        super(R.layout.item_memo);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemoBean item) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_create_time, item.getCreateDate());
    }
}

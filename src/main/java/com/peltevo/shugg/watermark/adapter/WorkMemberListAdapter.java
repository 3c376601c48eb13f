/*
 * Read-only member row: each item shows the last-two-character avatar label, the nickname and,
 * when present, the mobile number. Unlike the delete adapter, it has no selection icon and no
 * click callback.
 */
package com.peltevo.shugg.watermark.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;

import java.util.List;

public class WorkMemberListAdapter extends BaseQuickAdapter<ProjectMemberModel, BaseViewHolder> {
    public WorkMemberListAdapter(int layoutResId, @Nullable List<ProjectMemberModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMemberModel item) {
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_nickname_block = helper.getView(R.id.tv_nickname_block);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        // This follows the same rule as the other member adapters, so "ABCDE" shows "DE" and "AB"
        // shows "AB".
        if (item.getNickname().length() > 2) {
            tv_nickname_block.setText(item.getNickname().substring(item.getNickname().length() - 2, item.getNickname().length()));
        } else {
            tv_nickname_block.setText(item.getNickname());
        }
        tv_nickname.setText(item.getNickname());
        if (!TextUtils.isEmpty(item.getMobile())) {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(item.getMobile());
        } else {
            // INVISIBLE keeps the space the number would take, so the row layout does not shift
            // for members without one.
            tv_mobile.setVisibility(View.INVISIBLE);
        }

    }
}

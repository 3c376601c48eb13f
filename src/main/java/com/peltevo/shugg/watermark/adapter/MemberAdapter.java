/*
 * Lists team members, each row showing a select icon, the full nickname, a short avatar text, an
 * optional mobile number and an arrow. Members whose "[id]" appears in allProjectMemberId are
 * already in the project: they show a disabled check and ignore taps. Tapping any other member's
 * icon reports the row position through WorkMemberListener. The adapter never changes isSelect
 * itself, so the listener has to update the item and refresh the list.
 */
package com.peltevo.shugg.watermark.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.MemberModel;

import java.util.List;

/**
 * 团队成员
 */

public class MemberAdapter extends BaseQuickAdapter<MemberModel, BaseViewHolder> {
    private WorkMemberListener workMemberListener;
    /**
     * Ids are matched as "[id]" substrings, e.g. "[15][3]" matches member 3 but not member 1,
     * because "[1]" is not in that text.
     */
    private String allProjectMemberId;

    public MemberAdapter(int layoutResId, String allProjectMemberId, List<MemberModel> data, WorkMemberListener workMemberListener) {
        super(layoutResId, data);
        this.allProjectMemberId = allProjectMemberId;
        this.workMemberListener = workMemberListener;
    }

    //填充设置数据
    @Override
    protected void convert(BaseViewHolder helper, MemberModel item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        TextView tvNicknameBlock = helper.getView(R.id.tv_nickname_block);
        TextView tvMobile = helper.getView(R.id.tv_mobile);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Only the member whose is_self is "1" loses the arrow.
        if (!item.getIs_self().equals("1")) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }
        // The avatar text is the last two characters, e.g. "张三丰" gives "三丰"; names of two
        // characters or fewer are shown whole.
        if (item.getNickname().length() > 2) {
            tvNicknameBlock.setText(item.getNickname().substring(item.getNickname().length() - 2, item.getNickname().length()));
        } else {
            tvNicknameBlock.setText(item.getNickname());
        }
        tvNickname.setText(item.getNickname());
        if (!TextUtils.isEmpty(item.getMobile())) {
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setText(item.getMobile());
        } else {
            tvMobile.setVisibility(View.GONE);
        }
        // Membership in the project wins over the item's own selection, so an existing member
        // always shows the disabled icon.
        if (allProjectMemberId.contains("[" + item.getMember_id() + "]")) {
            ivSelect.setImageResource(R.mipmap.icon_checked_dis);
        } else if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.icon_checked);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_uncheck);
        }
        // The listener is set again on every bind, replacing the one left by the row this view
        // last showed.
        ivSelect.setOnClickListener(v -> {
            if (!allProjectMemberId.contains("[" + item.getMember_id() + "]")) {// 未在项目中才可以选择
                workMemberListener.doAddSelect(helper.getPosition());
            }
        });
    }

    public interface WorkMemberListener {
        void doAddSelect(int position);
    }
}

/*
 * Binds each project member to a row with a short avatar label, the full nickname, an optional
 * mobile number and a checkbox icon that follows the member's selection flag. Tapping the icon
 * does not change any state here. It only passes the row position to the listener given at
 * construction, which has to update the model and refresh the adapter before the icon changes.
 */
package com.peltevo.shugg.watermark.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;

import java.util.List;

public class WorkMemberDeleteAdapter extends BaseQuickAdapter<ProjectMemberModel, BaseViewHolder> {
    /**
     * Called on each icon tap without a null check, so it has to be non-null by the time rows are
     * clicked.
     */
    private WorkMemberDeleteListener workMemberDeleteListener;

    public WorkMemberDeleteAdapter(int layoutResId, @Nullable List<ProjectMemberModel> data, WorkMemberDeleteListener workMemberDeleteListener) {
        super(layoutResId, data);
        this.workMemberDeleteListener = workMemberDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMemberModel item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_nickname_block = helper.getView(R.id.tv_nickname_block);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        // The avatar block shows only the last two characters, so "ABCDE" becomes "DE", while
        // names of two characters or fewer are shown whole. A null nickname would throw here.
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
            // GONE collapses the mobile line when there is no number, whereas the plain member
            // list keeps its space.
            tv_mobile.setVisibility(View.GONE);
        }
        if (item.isSelect_project_member()) {
            iv_select.setImageResource(R.mipmap.icon_checked);
        }else{
            iv_select.setImageResource(R.mipmap.icon_uncheck);
        }
        // The position is read when the click happens, so it gives the row's current place in the
        // list.
        iv_select.setOnClickListener(view ->workMemberDeleteListener.doAddSelect(helper.getPosition()));
    }

    public interface WorkMemberDeleteListener {
        public void doAddSelect(int pos);
    }
}

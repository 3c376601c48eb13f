/*
 * Renders project members as fixed-width cells with a checkbox icon, plus action cells whose
 * nickname matches the add or delete entry in Constant. Every decision in convert is keyed on the
 * nickname string. Action cells show an icon instead of the name and hide the checkbox. Ordinary
 * members show their name and a checked or unchecked icon taken from isSelect_project_member. Taps
 * on the cell reach ProjectMemberListener as add, delete or select, and select also passes the
 * holder position so the host can update that member.
 */
package com.peltevo.shugg.watermark.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.util.ScreenUtils;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;

import java.util.List;

public class ProjectMemberAdapter extends BaseQuickAdapter<ProjectMemberModel, BaseViewHolder> {

    private Context mContext;
    private ProjectMemberListener projectMemberListener;

    public ProjectMemberAdapter(Context mContext, int layoutResId, List<ProjectMemberModel> data, ProjectMemberListener projectMemberListener) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.projectMemberListener = projectMemberListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMemberModel model) {
        FrameLayout fl_item = (FrameLayout) helper.getView(R.id.fl_item);
        // Five cells share the screen width after 100 px are taken off, using integer division; on
        // a 1080 px screen each cell is (1080 - 100) / 5 = 196 px.
        int zsz = (ScreenUtils.getScreenWidth(mContext) - 100) / 5;
        ViewGroup.LayoutParams lp = fl_item.getLayoutParams();
        lp.width = zsz;
        fl_item.setLayoutParams(lp);

        TextView tv_name_1 = (TextView) helper.getView(R.id.tv_name_1);
        ImageView iv_name_1 = (ImageView) helper.getView(R.id.iv_name_1);
        TextView tv_name_2 = (TextView) helper.getView(R.id.tv_name_2);
        ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);

        // Each branch sets the visibility of both the icon and the name view because holders are
        // recycled; setting only one would leave the previous member's state showing.
        if (model.getNickname().equals(Constant.Work_Member_Add.getNickname())) {
            iv_name_1.setVisibility(View.VISIBLE);
            iv_name_1.setBackgroundResource(R.mipmap.record_icon_add);
            tv_name_1.setVisibility(View.GONE);

        } else if (model.getNickname().equals(Constant.Work_Member_Delete.getNickname())) {
            iv_name_1.setVisibility(View.VISIBLE);
            iv_name_1.setBackgroundResource(R.mipmap.record_icon_del);
            tv_name_1.setVisibility(View.GONE);

        } else {
            iv_name_1.setVisibility(View.GONE);
            tv_name_1.setVisibility(View.VISIBLE);

            tv_name_1.setText(model.getNickname());
        }

        tv_name_2.setText(model.getNickname());
        // Text colour is chosen by comparing with the literal nicknames "添加" and "删除", while the
        // icon above follows the Constant entries. A cell gets the matching colour and hidden
        // checkbox only when its nickname equals these literals.
        if (model.getNickname().equals("添加")) {
            tv_name_2.setTextColor(Color.parseColor("#FF3053EB"));
        } else if (model.getNickname().equals("删除")) {
            tv_name_2.setTextColor(Color.parseColor("#FFFF6C49"));
        } else {
            tv_name_2.setTextColor(Color.parseColor("#FF333333"));
        }

        if (model.getNickname().equals("添加") || model.getNickname().equals("删除")) {
            iv_select.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.VISIBLE);
            if (model.isSelect_project_member()) {
                iv_select.setBackgroundResource(R.mipmap.icon_checked);
            } else {
                iv_select.setBackgroundResource(R.mipmap.icon_uncheck);
            }
        }

        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            if (model.getNickname().equals(Constant.Work_Member_Add.getNickname())) {
                projectMemberListener.doAddProjectMember();

            } else if (model.getNickname().equals(Constant.Work_Member_Delete.getNickname())) {
                projectMemberListener.doDeleteProjectMember();

            } else {
                // helper.getPosition() is read when the tap happens, so the listener gets the
                // position the holder reports at that moment, not at bind time.
                projectMemberListener.doSelectProjectMember(helper.getPosition(), model);
            }
        });
    }

    public interface ProjectMemberListener {
        void doAddProjectMember();

        void doDeleteProjectMember();

        void doSelectProjectMember(int selectPosition, ProjectMemberModel model);
    }

}

/*
 * Lists projects by name and draws each row's check or uncheck mark from the item's isSelect.
 * There is no click handling here, so selection must be changed and redrawn elsewhere.
 */
package com.peltevo.shugg.watermark.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.bean.ProjectModel;

import java.util.List;

/**
 * 施工项目
 */

public class MemberProjectAdapter extends BaseQuickAdapter<ProjectModel, BaseViewHolder> {
    public MemberProjectAdapter(int layoutResId, List<ProjectModel> data) {
        super(layoutResId, data);
    }

    //填充设置数据
    @Override
    protected void convert(BaseViewHolder helper, ProjectModel item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // The mark is drawn as the view's background rather than its image source.
        if (item.isSelect()) {
            ivSelect.setBackgroundResource(R.mipmap.icon_checked);
        } else {
            ivSelect.setBackgroundResource(R.mipmap.icon_uncheck);
        }
    }

}

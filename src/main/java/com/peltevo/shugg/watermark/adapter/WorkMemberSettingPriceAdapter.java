/*
 * Lists project members with a selection icon and the price text for the worker type given at
 * construction. That type string picks which of the member's two price configurations is formatted
 * through Constant.workPriceShow. Any other value leaves every row on the placeholder text.
 * Tapping the icon only forwards the row position to the listener, which owns the selection change
 * and the refresh.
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
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.watermark.bean.ProjectMemberModel;

import java.util.List;

public class WorkMemberSettingPriceAdapter extends BaseQuickAdapter<ProjectMemberModel, BaseViewHolder> {
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String worker_type;
    private SettingPriceListener settingPriceListener;
    public WorkMemberSettingPriceAdapter(int layoutResId,String type, @Nullable List<ProjectMemberModel> data, SettingPriceListener listener) {
        super(layoutResId, data);
        this.worker_type =type;
        this.settingPriceListener =listener;

    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectMemberModel item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_nickname_block = helper.getView(R.id.tv_nickname_block);
        TextView tv_price = helper.getView(R.id.tv_price);
        if (item.getNickname().length() > 2) {
            tv_nickname_block.setText(item.getNickname().substring(item.getNickname().length() - 2, item.getNickname().length()));
        } else {
            tv_nickname_block.setText(item.getNickname());
        }
        tv_nickname.setText(item.getNickname());
        // The placeholder stays when the matching price config is empty or when the type matches
        // neither branch.
        String temp="未设置";
        // Emptiness is tested on the raw getter, but the formatter receives getDianPriceConfig(),
        // so only a non-empty raw value reaches the formatter.
        if(worker_type.equals("dian")&&!TextUtils.isEmpty(item.getDian_price_config())){
            temp = Constant.workPriceShow(item.getDianPriceConfig());
        }
        if(worker_type.equals("bao")&&!TextUtils.isEmpty(item.getBao_price_config())){
            temp = Constant.workPriceShow(item.getBaoPriceConfig());
        }
        tv_price.setText(temp);
        if (item.isSelect_project_member()) {
            iv_select.setImageResource(R.mipmap.icon_checked);
        }else{
            iv_select.setImageResource(R.mipmap.icon_uncheck);
        }
        // As in the delete adapter, the tap reports the position read when the click happens.
        iv_select.setOnClickListener(view -> settingPriceListener.doAddSelect(helper.getPosition()));
    }
    public interface SettingPriceListener {
        public void doAddSelect(int pos);
    }
}

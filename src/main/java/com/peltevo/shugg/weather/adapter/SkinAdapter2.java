/*
 * Binds skin entries in a check adapter set to choice mode 1. It loads each image by URI with
 * Glide, and shows the in-use label and the selection mark from the entry's own flags.
 */
package com.peltevo.shugg.weather.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.adapter.base.BaseQuickCheckAdapter;
import com.peltevo.shugg.weather.goodweather.bean.SkinEntity;

import java.util.List;

public class SkinAdapter2 extends BaseQuickCheckAdapter<SkinEntity, BaseViewHolder> {
    /**
     * VIP state of the current user, set by the host. Changing it does not redraw any rows by
     * itself.
     */
    private boolean isCurVip;

    public boolean isCurVip() {
        return isCurVip;
    }

    public void setCurVip(boolean curVip) {
        isCurVip = curVip;
    }

    public SkinAdapter2(List<SkinEntity> data) {
        super(R.layout.item_weather_skin2, data);
        setChoiceMode(1);
    }


    @Override
    protected void convert(BaseViewHolder helper, SkinEntity item) {
        // Both visibilities are set on every bind, because recycled rows would otherwise keep the
        // previous entry's label and mark.
        helper.setVisible(R.id.tv_des, item.isCurUsed());
        GlideArms.with(mContext)
                .load(item.getUri())
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setVisible(R.id.iv_select_state, item.isChecked());
    }

    private boolean isShowVipTag(SkinEntity skinEntity) {
        return skinEntity.isVip() && !isCurVip;
    }
}

/*
 * Binds life index entries to item_simple_life_style rows. Each row pairs an icon from
 * DataUtils.getIndicesIcon with a label built from a short prefix plus the entry's category.
 */
package com.peltevo.shugg.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.utils.DataUtils;
import com.qweather.sdk.bean.IndicesBean;

public class SimpleLifeStyleAdapter extends BaseQuickAdapter<IndicesBean.DailyBean, BaseViewHolder> {
    public SimpleLifeStyleAdapter() {
        super(R.layout.item_simple_life_style);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicesBean.DailyBean item) {
        helper.setImageResource(R.id.iv_icon, DataUtils.getIndicesIcon(item))
                .setText(R.id.tv_des, getName(item) + item.getCategory());
    }

    /**
     * Maps six recognised index names to a hyphen-ended prefix; for example 穿衣指数 becomes 天气-. Any
     * other name gives an empty prefix, so only the category shows. A null name throws
     * NullPointerException in the string switch.
     */
    private String getName(IndicesBean.DailyBean bean) {
        String name = bean.getName();
        String des = "";
        switch (name) {
            case "交通指数":
                des = "出行-";
                break;
            case "穿衣指数":
                des = "天气-";
                break;
            case "紫外线指数":
                des = "紫外线-";
                break;
            case "运动指数":
                des = "运动-";
                break;
            case "旅游指数":
                des = "旅游-";
                break;
            case "感冒指数":
                des = "感冒-";
                break;
        }
        return des;
    }
}

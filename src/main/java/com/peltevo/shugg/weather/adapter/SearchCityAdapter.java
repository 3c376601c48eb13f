/*
 * Shows each geo lookup result as its name, adm2 and adm1 joined by spaces. The name text is
 * registered as a child click target, so the host's child click listener receives taps on it.
 */
package com.peltevo.shugg.weather.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.qweather.sdk.bean.geo.GeoBean;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<GeoBean.LocationBean, BaseViewHolder> {

    public SearchCityAdapter(int layoutResId, List<GeoBean.LocationBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GeoBean.LocationBean item) {
        helper.setText(R.id.tv_city_name, item.getName() + " " + item.getAdm2() + " " + item.getAdm1());
        helper.addOnClickListener(R.id.tv_city_name);
    }
}

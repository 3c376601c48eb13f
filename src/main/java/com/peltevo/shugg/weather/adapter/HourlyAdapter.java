/*
 * Binds hourly forecast entries to rows showing a time label, the temperature in ℃ and a weather
 * icon. It also registers item_hourly as a child click target for the host's child click listener.
 */
package com.peltevo.shugg.weather.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.utils.DateUtils;
import com.peltevo.shugg.weather.utils.WeatherUtil;
import com.qweather.sdk.bean.weather.WeatherHourlyBean;

import java.util.List;

public class HourlyAdapter extends BaseQuickAdapter<WeatherHourlyBean.HourlyBean, BaseViewHolder> {

    public HourlyAdapter(int layoutResId, List<WeatherHourlyBean.HourlyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherHourlyBean.HourlyBean item) {
        String hourTime = DateUtils.getHourTime(item.getFxTime());
        // The row at adapter position 0 reads 现在 instead of a clock time. Every other row shows
        // the hour taken from fxTime followed by WeatherUtil's AM/PM text.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_time,"现在");
        } else {
            helper.setText(R.id.tv_time,hourTime+WeatherUtil.showAMPMTimeInfo(hourTime));
        }
        helper.setText(R.id.tv_temperature, item.getTemp()+"℃");
        // The icon code string is parsed to int here, so a non-numeric code throws during binding.
        WeatherUtil.changeIcon((ImageView) helper.getView(R.id.iv_weather_state), Integer.parseInt(item.getIcon()));
        helper.addOnClickListener(R.id.item_hourly);
    }
}

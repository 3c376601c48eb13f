/*
 * Binds daily forecast entries to rows. Each row shows a weekday and a short date derived from
 * fxDate, and the day and night conditions. It also shows the daytime wind direction, the wind
 * scale with a 级 suffix (scale 3 shows as 3级), and day and night icons set through WeatherUtil.
 */
package com.peltevo.shugg.weather.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltevo.shugg.R;
import com.peltevo.shugg.weather.utils.DateUtils;
import com.peltevo.shugg.weather.utils.WeatherUtil;
import com.qweather.sdk.bean.air.AirDailyBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;

import java.util.List;

public class DailyAdapter extends BaseQuickAdapter<WeatherDailyBean.DailyBean, BaseViewHolder> {
    private List<AirDailyBean.DailyBean> airData;

    public DailyAdapter(int layoutResId, List<WeatherDailyBean.DailyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherDailyBean.DailyBean item) {
        helper.setText(R.id.tv_week_date, DateUtils.Week(item.getFxDate()))
                .setText(R.id.tv_date, DateUtils.dateSplit(item.getFxDate()))
                .setText(R.id.tv_tianqi_day, item.getTextDay())
                .setText(R.id.tv_tianqi_night, item.getTextNight())
                .setText(R.id.tv_wind_dir, item.getWindDirDay())
                .setText(R.id.tv_wind_speed, item.getWindScaleDay() + "级");
        // Icon codes arrive as strings and are parsed to int for changeIcon, so a non-numeric code
        // throws NumberFormatException during binding.
        int iconDay = Integer.parseInt(item.getIconDay());
        WeatherUtil.changeIcon((ImageView) helper.getView(R.id.iv_icon_day), iconDay);
        int iconNight = Integer.parseInt(item.getIconNight());
        WeatherUtil.changeIcon((ImageView) helper.getView(R.id.iv_icon_night), iconNight);
        helper.getAdapterPosition();
    }

    /**
     * Stores the air quality list and redraws every row through notifyDataSetChanged.
     */
    public void setAirData(List<AirDailyBean.DailyBean> airData) {
        this.airData = airData;
        notifyDataSetChanged();
    }
}

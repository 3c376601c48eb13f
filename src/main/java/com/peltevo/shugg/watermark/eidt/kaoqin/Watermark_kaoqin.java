/*
 * Draws the attendance watermark: time with weekday, date, the bare day number, location, weather,
 * latitude/longitude and remark. setLocationStr drives every update. It requests network time for
 * the date texts and fills the rest at once from the bean and the given location, hiding each item
 * the bean disables. The location is stored so the WATER_EDIT event can redraw after swapping in
 * the edited bean.
 */
package com.peltevo.shugg.watermark.eidt.kaoqin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.rxbus.RxBus;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.utils.StringFormatUtils;

public class Watermark_kaoqin extends Watermark_Base {
    private WaterMarkWorkBean_all workBean_work;

    /**
     * Stays null until setLocationStr is first called.
     */
    private AMapLocation mapLocation = null;

    private TextView mWekTvTime;
    private TextView mWekTvDate;
    private TextView mWekTvDay;
    private TextView mWekTvLocation;
    private TextView mWekTvWeather;
    private TextView mWekTvLatlong;
    private TextView mWekTvRemark;

    public Watermark_kaoqin(Context context, WaterMarkWorkBean_all workBean_work) {
        // init runs inside this chained call before the bean is assigned; the tap and event
        // callbacks read workBean_work only when they fire.
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_kaoqin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Watermark_kaoqin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A tap opens this watermark's editor with its bean, as the other watermarks do.
        setOnClickListener(v -> mContext.startActivity(new Intent(mContext, EditKaoqinActivity.class)
                .putExtra(MyConstants.WATER_BEAN, workBean_work)));

        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all beanAll) {
                workBean_work = beanAll;
                isFirstRefresh = true;
                // This redraws with the last location received. While that location is still
                // null, the location text is left as it is.
                setLocationStr(mapLocation);
            }
        });
    }

    @Override
    public void setLocationStr(AMapLocation location) {
        this.mapLocation = location;
        // Time and date are fetched on every call with no control check. The reply comes later
        // through this Handler on the calling thread's Looper, so the texts set further down are
        // filled first.
        StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String date = data.getString("date");
                String time = data.getString("time");
                String week = data.getString("week");
                mWekTvDate.setText("日期：" + date);
                mWekTvTime.setText(time + " " + week);
                // Takes whatever follows the last '-' as the day, so a date ending in -09 shows
                // 09. With no '-' the index is -1, and the whole string is used.
                String day = date.substring(date.lastIndexOf("-") + 1, date.length());
                mWekTvDay.setText(day);
            }
        });

        // 是否具备控制地址的权限
        if (workBean_work.getLocation().isControlShown()) {
            if (location != null) {
                // City and street are joined with no separator between them.
                String location1 = "地点：" + location.getCity() + location.getStreet();
                mWekTvLocation.setText(location1);
            }
        } else {
            // Hidden views are never made visible again in this class, even if a later bean
            // enables the item.
            mWekTvLocation.setVisibility(GONE);
        }

        if (workBean_work.getWeather().isControlShown()) {
            // For weather 晴 and temperature 25℃ this gives 天气：晴 25℃ plus a trailing space.
            String weatherStr = String.format("天气：%s %s ", getWeather(), getTemp());
            mWekTvWeather.setText(weatherStr);
        } else {
            mWekTvWeather.setVisibility(GONE);
        }
        // The base helper receives the location even while it is still null.
        setLatLang(mWekTvLatlong, workBean_work.getLatAndLong(), location);
        setNormalText2(mWekTvRemark, workBean_work.getRemark(), "备注");
    }


    @Override
    public void initView(View view) {
        mWekTvTime = findViewById(R.id.wek_tv_time);
        mWekTvDate = findViewById(R.id.wek_tv_date);
        mWekTvDay = findViewById(R.id.tv_day);
        mWekTvLocation = findViewById(R.id.wek_tv_location);
        mWekTvWeather = findViewById(R.id.wek_tv_weather);
        mWekTvLatlong = findViewById(R.id.wek_tv_latlong);
        mWekTvRemark = findViewById(R.id.wek_tv_remark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_edit_kaoqin;
    }
}

/*
 * Renders a watermark overlay of theme, coordinates, address, weather, time, altitude and IMEI
 * from a WaterMarkWorkBean_all and the latest map location. Tapping the view opens
 * EditLatLongActivity with the current bean as an extra, and an RxBus subscription on
 * EventTags.WATER_EDIT swaps in an edited bean and redraws. setLocationStr is the one redraw path:
 * it caches the location in mapLocation so event-driven redraws can reuse it, and it fills each
 * text view, which initView must have bound first.
 */
package com.peltevo.shugg.watermark.eidt.latlong;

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

/**
 * 经纬度水印
 */

public class Watermark_LatLong extends Watermark_Base {


    private TextView mWpTvProjectLocation;
    private TextView mWpTvProjectTime;
    private TextView mWpTvProjectLatlong;
    private TextView mWpTvProjectWeather;
    private TextView mWpTvProjectAltitude;
    private TextView mWpTvProjectIMEI;
    private TextView mWpTvTheme;
    private WaterMarkWorkBean_all workBean_work;

    private AMapLocation mapLocation = null;

    /**
     * workBean_work is set only after the chained constructors and init() return. This works
     * because init just registers callbacks that read the field when they fire. The other
     * constructors leave it null until a WATER_EDIT event arrives.
     */
    public Watermark_LatLong(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_LatLong(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Watermark_LatLong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EditLatLongActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });
        // Each WATER_EDIT post replaces the bean wholesale and redraws with the cached
        // mapLocation, which is still null if no location was delivered yet.
        RxBus.getDefault().subscribe(Watermark_LatLong.this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all aWorkBeanAll) {
                workBean_work = aWorkBeanAll;
                isFirstRefresh = true;
                setLocationStr(mapLocation);
            }
        });

    }

    @Override
    public void setLocationStr(AMapLocation aMapLocation) {

        mapLocation = aMapLocation;
        setNormalText2(mWpTvTheme, workBean_work.getTheme(), "主题");
        setLatLang_2(mWpTvProjectLatlong, workBean_work.getLatAndLong(), aMapLocation);
        //        设置地址
        if (workBean_work.getLocation().isControlShown()) {
            mWpTvProjectLocation.setVisibility(VISIBLE);
            // With a null location the row stays visible with its previous text; city, district
            // and street are joined with no separator, so A, B and C show as the prefix followed
            // by ABC.
            if (aMapLocation != null) {
                mWpTvProjectLocation.setText("地址：" + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet());
            }
        } else {
            mWpTvProjectLocation.setVisibility(GONE);
        }
//        设置天气
        if (workBean_work.getWeather().isControlShown()) {
            mWpTvProjectWeather.setVisibility(VISIBLE);
            mWpTvProjectWeather.setText(String.format("天气：%s %s ", getWeather(), getTemp()));
        } else {
            mWpTvProjectWeather.setVisibility(GONE);
        }

        // 获取时间
        StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat, StringFormatUtils.timeFormat, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle dataFace = msg.getData();
                String date = dataFace.getString("date");
                String time = dataFace.getString("time");
                String week = dataFace.getString("week");
                // Shows date, week, then time; a key missing from the Bundle gives null, which
                // String.format prints as null.
                mWpTvProjectTime.setText(String.format("%s %s %s", date, week, time));
            }
        });
        setAltitude(mWpTvProjectAltitude, workBean_work.getAltitude(), aMapLocation);
        setIMEI(mWpTvProjectIMEI, workBean_work.getIMEI());
    }

    @Override
    public void initView(View aView) {
        mWpTvProjectLocation = (TextView) findViewById(R.id.wp_tv_project_location);
        mWpTvProjectTime = (TextView) findViewById(R.id.wp_tv_project_time);
        mWpTvProjectLatlong = (TextView) findViewById(R.id.wp_tv_project_latlong);
        mWpTvProjectWeather = (TextView) findViewById(R.id.wp_tv_project_weather);
        mWpTvProjectAltitude = (TextView) findViewById(R.id.wp_tv_project_altitude);
        mWpTvProjectIMEI = (TextView) findViewById(R.id.wp_tv_project_IMEI);
        mWpTvTheme = (TextView) findViewById(R.id.wp_tv_theme);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project;
    }
}

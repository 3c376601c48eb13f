/*
 * Work watermark view that shows the location, weather, date with weekday, time, remark, company
 * name, coordinates and logo, each governed by a flag in its WaterMarkWorkBean_all. A tap opens
 * Edit_A_WorkActivity with the current bean. Saved edits return as an RxBus WATER_EDIT event,
 * which replaces the bean and redraws with the location cached by the last setLocationStr call.
 * All data binding happens inside setLocationStr, which therefore needs the bean set first.
 */
package com.peltevo.shugg.watermark.eidt.work;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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
 * 工作
 * 主题
 * 公司名称 时间  设置按钮（工作内容）
 * 地点 天气
 * 坐标
 * 备注
 */

public class Watermark_a_work extends Watermark_Base {

    private WaterMarkWorkBean_all workBean_work;

    /**
     * Last location handed to setLocationStr, kept so a bus-driven redraw can reuse it; it is null
     * until the first call.
     */
    private AMapLocation mapLocation = null;


    private TextView mWawTvTheme;


    private TextView mWawTvCompanyName;


    private TextView mWawTvLocation;


    private TextView mWawTvWeather;


    private TextView mWawTvLatlong;

    private TextView mWawTvTime;


    private TextView mWawTvHM;


    private TextView mWawTvRemark;


    private ImageView mWawIvLogo;


    public Watermark_a_work(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Used when code builds the view directly. The chained constructors have already run init by
     * the time the bean is stored, and the listeners read the field only when they fire.
     */
    public Watermark_a_work(Context context, WaterMarkWorkBean_all bean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = bean_work;
    }

    public Watermark_a_work(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        setOnClickListener(view -> {
            Intent intent = new Intent(mContext, Edit_A_WorkActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });
        // The subscription is keyed on this view, and the event's bean replaces the local one as a
        // whole rather than being merged.
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT,new RxBus.Callback<WaterMarkWorkBean_all>(){
            @Override
            public void onEvent(WaterMarkWorkBean_all work) {
                workBean_work= work;
                isFirstRefresh=true;
                setLocationStr(mapLocation);
            }
        });
    }

    @Override
    public void setLocationStr(AMapLocation amapLocation) {
        // This relies on workBean_work being non-null, and only the bean constructor or a bus
        // event provides it.
        mapLocation = amapLocation;


        if (workBean_work.getLocation().isControlShown()) {
            mWawTvLocation.setVisibility(VISIBLE);
            if (amapLocation != null) {
                mWawTvLocation.setText("地点：" + amapLocation.getCity() + amapLocation.getStreet());
            }
        } else {
            mWawTvLocation.setVisibility(GONE);
        }

        if (workBean_work.getWeather().isControlShown()) {
            mWawTvWeather.setVisibility(VISIBLE);
            // Weather and temperature come from base-class getters, not from the location
            // argument, so this line is filled even when amapLocation is null.
            mWawTvWeather.setText(String.format("天气：%s %s ", getWeather(), getTemp()));
        } else {
            mWawTvWeather.setVisibility(GONE);
        }


        if (workBean_work.getTime().isControlShown()) {
            mWawTvTime.setVisibility(VISIBLE);
            mWawTvHM.setVisibility(VISIBLE);
            // Uses timeFormat, where Watermark_time uses timeFormat_hms. The reply is split across
            // two views: the date, a space and the weekday on one, and "  |  " plus the time on
            // the other.
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle bundle = msg.getData();
                    String date = bundle.getString("date");
                    String time = bundle.getString("time");
                    String week = bundle.getString("week");
                    mWawTvTime.setText(date + " " + week);
                    mWawTvHM.setText("  |  " + time);

                }
            });
        } else {
            mWawTvTime.setVisibility(GONE);
            mWawTvHM.setVisibility(GONE);
        }

        setNormalText2(mWawTvRemark, workBean_work.getRemark(), "备注");
        setNormalText2(mWawTvCompanyName, workBean_work.getCompany_name(), "公司名称");
        // The coordinate row gets the raw location too, which may still be null here.
        setLatLang(mWawTvLatlong, workBean_work.getLatAndLong(), amapLocation);
        setLogo(mWawIvLogo, workBean_work.getLogo());


    }


    @Override
    public void initView(View view) {
        mWawTvTheme = findViewById(R.id.waw_tv_theme);
        mWawTvCompanyName = findViewById(R.id.waw_tv_company_name);
        mWawTvLocation = findViewById(R.id.waw_tv_location);
        mWawTvWeather = findViewById(R.id.waw_tv_weather);
        mWawTvLatlong = findViewById(R.id.waw_tv_latlong);
        mWawTvTime = findViewById(R.id.waw_tv_time);
        mWawTvHM = findViewById(R.id.waw_tv_hm);
        mWawTvRemark = findViewById(R.id.waw_tv_remark);
        mWawIvLogo = findViewById(R.id.waw_iv_logo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_a_work;
    }

}

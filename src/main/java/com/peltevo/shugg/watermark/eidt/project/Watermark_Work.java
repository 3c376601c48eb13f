/*
 * Draws the general work watermark as a custom view over a WaterMarkWorkBean_all, and opens
 * EditWorkActivity when tapped. As in the other watermarks, the bean is assigned after init() has
 * wired the click listener and the RxBus WATER_EDIT subscription. setLocationStr caches the
 * location, and an edit event redraws with the new bean and that cached location. Here date,
 * weekday and time share a single view, weather comes from the inherited getWeather and getTemp,
 * and the theme text gets a fixed suffix.
 */
package com.peltevo.shugg.watermark.eidt.project;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.rxbus.RxBus;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.utils.StringFormatUtils;

public class Watermark_Work extends Watermark_Base {
    public WaterMarkWorkBean_all workBean_work;
    public TextView mWwTvTheme;
    private TextView mWwTvDataTime;
    private TextView mWwTvWeather;
    private TextView mWwTvAltitude;
    private TextView mWwTvConstructionContent;
    private TextView mWwTvLocation;
    private TextView mWwTvConstructionName;
    private TextView mWwTvRemark;
    private TextView mWwTvConstructionLocation;
    private TextView mWwTvLatlong;
    /**
     * Null until setLocationStr first runs; the WATER_EDIT callback redraws with whatever value is
     * stored here.
     */
    private AMapLocation mapLocation=null;
    private LinearLayout mWmLlRoot;

    public Watermark_Work(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init() has already run via the chained constructors before this assignment, so the bean is
     * read only inside callbacks.
     */
    public Watermark_Work(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_Work(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, defaultStyle);
        init();
    }


    public void init() {
        setOnClickListener(view -> {
            // The bean read at tap time is sent as an Intent extra under MyConstants.WATER_BEAN.
            Intent intent = new Intent(mContext, EditWorkActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });
        // Redraw with the edited bean and the last known location
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all work) {
                workBean_work = work;
                setLocationStr(mapLocation);
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView(View root) {
        mWwTvTheme = root.findViewById(R.id.ww_tv_theme);
        mWwTvDataTime = root.findViewById(R.id.ww_tv_data_time);
        mWwTvWeather = root.findViewById(R.id.ww_tv_weather);
        mWwTvAltitude = root.findViewById(R.id.ww_tv_altitude);
        mWwTvConstructionContent = root.findViewById(R.id.ww_tv_construction_content);
        mWwTvLocation = root.findViewById(R.id.ww_tv_location);
        mWwTvConstructionName = root.findViewById(R.id.ww_tv_construction_name);
        mWwTvRemark = root.findViewById(R.id.ww_tv_remark);
        mWwTvConstructionLocation = root.findViewById(R.id.ww_tv_construction_location);
        mWwTvLatlong = root.findViewById(R.id.ww_tv_latlong);
        // The root layout and the construction-name row both get the color_blue resource as their
        // background each time the views are bound.
        mWmLlRoot = (LinearLayout) findViewById(R.id.wm_ll_root);
        mWmLlRoot.setBackgroundResource( R.color.color_blue);
        mWwTvConstructionName.setBackgroundResource(R.color.color_blue);
    }

    @Override
    @SuppressLint("SetTextI18n")

    public void setLocationStr(AMapLocation mapLocation) {
        // Unlike the other watermarks, the address is written whenever a location is present, with
        // no check of the location item's shown flag.
        this.mapLocation = mapLocation;
        if (mapLocation != null) {
            mWwTvLocation.setText(String.format("地址：%s%s%s%s%s", mapLocation.getCity(), mapLocation.getDistrict(), mapLocation.getStreet(), mapLocation.getStreetNum(), mapLocation.getAoiName()));
        }
        if (workBean_work.getTheme().isControlShown()) {
            // An empty theme content falls back to the fixed text "施工前". Otherwise the suffix "前"
            // is appended, so content "X" is shown as "X前".
            if (workBean_work.getTheme().getContent().isEmpty()) {
                mWwTvTheme.setText("施工前");
            } else {
                mWwTvTheme.setText(workBean_work.getTheme().getContent() + "前");
            }
        } else {
            // A hidden theme only clears the text; the view's visibility is left as it was.
            mWwTvTheme.setText("");
        }
        if (workBean_work.getTime().isControlShown()) {
            // The Handler is bound to the calling thread's Looper, so the date-time view updates
            // only when its message arrives.
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle bundle = msg.getData();
                    String dateStr = bundle.getString("date");
                    String timeStr = bundle.getString("time");
                    String week = bundle.getString("week");

                    // Date, weekday and time are joined with single spaces in one view, so date D,
                    // week W and time T give "D W T".
                    mWwTvDataTime.setText(dateStr + " " + week + " " + timeStr);
                }
            });

        } else {
            mWwTvDataTime.setVisibility(GONE);
        }
        if (workBean_work.getWeather().isControlShown()) {
            // Weather and temperature come from the inherited getters at redraw time, separated by
            // a space and followed by a trailing space.
            mWwTvWeather.setText(String.format("天气：%s %s ", getWeather(), getTemp()));

        } else {
            mWwTvWeather.setVisibility(GONE);
        }
        // The location passed on here may be null, for example on a WATER_EDIT redraw before any
        // location was set.
        setAltitude(mWwTvAltitude, workBean_work.getAltitude(), mapLocation);
        setLatLang(mWwTvLatlong, workBean_work.getLatAndLong(), mapLocation);
        setNormalText2(mWwTvConstructionContent, workBean_work.getConstruction_content(), "施工内容");
        setNormalText2(mWwTvConstructionName, workBean_work.getConstruction_name(), "施工单位");
        setNormalText2(mWwTvConstructionLocation, workBean_work.getConstruction_location(), "施工地点");
        setNormalText2(mWwTvRemark, workBean_work.getRemark(), "备注");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_work;
    }
}

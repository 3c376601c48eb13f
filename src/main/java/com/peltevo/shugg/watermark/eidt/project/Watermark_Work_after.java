/*
 * Draws the "after construction" photo watermark as a custom view: it inflates a shared work
 * layout, colours the root and the construction-name row green, and fills each row from a
 * WaterMarkWorkBean_all plus the latest AMap location. setLocationStr is the single refresh entry
 * point, called by outside code with a new location and from the RxBus callback in init when an
 * edited bean arrives on EventTags.WATER_EDIT. A tap opens EditWorkActivity with the current bean,
 * so edits made there come back through the bus and redraw this view.
 */
package com.peltevo.shugg.watermark.eidt.project;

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

public class Watermark_Work_after extends Watermark_Base {
    private LinearLayout mWmLlRoot;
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
     * Settings for the watermark rows; every read in setLocationStr dereferences it, so it must be
     * non-null before the first refresh.
     */
    public WaterMarkWorkBean_all workBean_work;
    /**
     * Last location passed to setLocationStr, kept so a bean edit can redraw without a new fix; it
     * stays null until the first call.
     */
    private AMapLocation mapLocation = null;

    /**
     * The bean is assigned only after the chained constructor has run super and init, so it is
     * still null while those run.
     */
    public Watermark_Work_after(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_Work_after(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Watermark_Work_after(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setOnClickListener(v -> {
            // The bean is read when the click happens, not when the listener is set, so the latest
            // edited bean is the one passed to the editor.
            Intent intent = new Intent(mContext, EditWorkActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });

        // Every live instance subscribed on WATER_EDIT receives the edited bean, then redraws with
        // the cached location rather than waiting for a new fix.
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all beanAll) {
                workBean_work = beanAll;
                setLocationStr(mapLocation);
            }
        });
    }

    @Override
    public void initView(View view) {
        mWwTvTheme = (TextView) view.findViewById(R.id.ww_tv_theme);
        mWwTvDataTime = (TextView) view.findViewById(R.id.ww_tv_data_time);
        mWwTvWeather = (TextView) view.findViewById(R.id.ww_tv_weather);
        mWwTvAltitude = (TextView) view.findViewById(R.id.ww_tv_altitude);
        mWwTvConstructionContent = (TextView) view.findViewById(R.id.ww_tv_construction_content);
        mWwTvLocation = (TextView) view.findViewById(R.id.ww_tv_location);
        mWwTvConstructionName = (TextView) view.findViewById(R.id.ww_tv_construction_name);
        mWwTvRemark = (TextView) view.findViewById(R.id.ww_tv_remark);
        // These lookups go through this view rather than the inflated view argument, so they rely
        // on the rows being attached as children already.
        mWwTvConstructionLocation = (TextView) findViewById(R.id.ww_tv_construction_location);
        mWwTvLatlong = (TextView) findViewById(R.id.ww_tv_latlong);

        mWmLlRoot = (LinearLayout) findViewById(R.id.wm_ll_root);

        // Green marks the "after" stage; the "doing" variant uses orange on the same two views.
        mWmLlRoot.setBackgroundResource(R.color.color_green);
        mWwTvConstructionName.setBackgroundResource(R.color.color_green);

    }


    @Override
    public void setLocationStr(AMapLocation loc) {
        mapLocation = loc;

        if (workBean_work.getLocation().isControlShown()) {
            mWwTvLocation.setVisibility(VISIBLE);
            // With a null location the row is shown but keeps whatever address text it had before.
            if (loc != null) {
                // The address is the city, district, street, street number and AOI name joined
                // with no separators.
                mWwTvLocation.setText("地址：" +
                        loc.getCity() +
                        loc.getDistrict() +
                        loc.getStreet() +
                        loc.getStreetNum() +
                        loc.getAoiName());
            }
        } else {
            mWwTvLocation.setVisibility(GONE);
        }

        if (workBean_work.getTheme().isControlShown()) {
            // An empty theme shows the fixed label "施工后"; otherwise "后" is appended, so content
            // "验收" shows "验收后".
            if (workBean_work.getTheme().getContent().isEmpty())
                mWwTvTheme.setText("施工后");
            else
                mWwTvTheme.setText(workBean_work.getTheme().getContent() + "后");
        } else {
            // A hidden theme is cleared to empty text rather than set to GONE, so its row keeps
            // its space in the layout.
            mWwTvTheme.setText("");
        }

        if (workBean_work.getTime().isControlShown()) {
            mWwTvDataTime.setVisibility(VISIBLE);
            // new Handler() binds to the looper of the calling thread, so the time text is set on
            // that thread once the time arrives.
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle data = msg.getData();
                    String date = data.getString("date");
                    String time = data.getString("time");
                    String week = data.getString("week");

                    // Builds "date week time" from the bundle keys; a missing key is concatenated
                    // as "null".
                    mWwTvDataTime.setText(date + " " + week + " " + time);
                }
            });
        } else {
            mWwTvDataTime.setVisibility(GONE);
        }

        if (workBean_work.getWeather().isControlShown()) {
            mWwTvWeather.setVisibility(VISIBLE);
            // The format leaves a trailing space after the temperature.
            mWwTvWeather.setText(String.format("天气：%s %s ",
                    getWeather(),
                    getTemp()));
        } else {
            mWwTvWeather.setVisibility(GONE);
        }

        // Altitude and coordinates get the same location that may be null, and each helper
        // receives its own bean setting.
        setAltitude(mWwTvAltitude, workBean_work.getAltitude(), loc);

        setLatLang(mWwTvLatlong, workBean_work.getLatAndLong(), loc);

        // Each free-text row gets its bean field and a fixed label.
        setNormalText2(mWwTvConstructionContent, workBean_work.getConstruction_content(), "施工内容");
        setNormalText2(mWwTvConstructionName, workBean_work.getConstruction_name(), "施工单位");
        setNormalText2(mWwTvConstructionLocation, workBean_work.getConstruction_location(), "施工地点");

        setNormalText2(mWwTvRemark, workBean_work.getRemark(), "备注");
    }


    @Override
    protected int getLayoutId() {
        // Both the "after" and "doing" watermarks inflate this same layout and differ only in
        // colour and theme suffix.
        return R.layout.watermark_work;
    }


}

/*
 * Draws the safety-education watermark as a custom view over a WaterMarkWorkBean_all, and opens
 * Edit_SafetyEducation_Activity when tapped. It follows the same pattern as the inspection
 * watermark: the bean is assigned after init(), and setLocationStr caches the location so that a
 * WATER_EDIT event on RxBus can swap in the edited bean and redraw. The rows drawn are theme,
 * time, education theme, conferee, project name, address and remark. Theme goes through
 * setNormalText, while the other labelled rows use setNormalText2.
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
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.rxbus.RxBus;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.utils.StringFormatUtils;

public class Watermark_Safety_education extends Watermark_Base {
    public WaterMarkWorkBean_all workBean_work;
    public TextView mWwTvTheme;
    public TextView mWwTvEducationTheme;
    private TextView mWwTvTime;
    private TextView mWwTvData;
    private TextView mWwTvWeek;
    private TextView mWwTvAltitude;
    private TextView mWwTvConferee;
    private TextView mWwTvLocation;
    private TextView mWwTvProjectName;
    private TextView mWwTvRemark;
    private TextView mWwTvConstructionLocation;
    private TextView mWwTvLatlong;
    /**
     * Cached from the last setLocationStr call and null before it; the WATER_EDIT callback redraws
     * with this value.
     */
    private AMapLocation mapLocation=null;


    public Watermark_Safety_education(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The bean is assigned after the three-argument constructor has already called init(), so init
     * reads it only inside callbacks.
     */
    public Watermark_Safety_education(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_Safety_education(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, defaultStyle);
        init();
    }


    public void init() {
        setOnClickListener(view -> {
            // The bean read here is whatever workBean_work holds at tap time, including a bean
            // swapped in by a WATER_EDIT event.
            Intent intent = new Intent(mContext, Edit_SafetyEducation_Activity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });
        // Redraw with the edited bean and the last known location
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all work) {
                // The edited bean replaces the current one, then the full redraw below runs with
                // the cached location.
                workBean_work = work;
                setLocationStr(mapLocation);
            }
        });
    }

    @Override
    public void initView(View root) {
        mWwTvTheme = root.findViewById(R.id.ww_tv_theme);
        mWwTvEducationTheme = root.findViewById(R.id.ww_tv_education_theme);
        mWwTvTime = root.findViewById(R.id.ww_tv_time);
        mWwTvData = root.findViewById(R.id.ww_tv_data);
        mWwTvWeek = root.findViewById(R.id.ww_tv_week);
        mWwTvAltitude = root.findViewById(R.id.ww_tv_altitude);
        mWwTvConferee = root.findViewById(R.id.ww_tv_conferee);
        mWwTvLocation = root.findViewById(R.id.ww_tv_location);
        mWwTvProjectName = root.findViewById(R.id.ww_tv_project_name);
        mWwTvRemark = root.findViewById(R.id.ww_tv_remark);
        mWwTvConstructionLocation = findViewById(R.id.ww_tv_construction_location);
        mWwTvLatlong = findViewById(R.id.ww_tv_latlong);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setLocationStr(AMapLocation mapLocation) {
        setNormalText(mWwTvTheme, workBean_work.getTheme(), "主题");
        // The views are made visible first, so a redraw after the time item is switched back on
        // restores views that an earlier redraw set GONE.
        if (workBean_work.getTime().isControlShown()) {
            mWwTvTime.setVisibility(VISIBLE);
            mWwTvData.setVisibility(VISIBLE);
            mWwTvWeek.setVisibility(VISIBLE);
            // Results come back through a Handler on the calling thread's Looper. Date, time and
            // week are written only when the message arrives, from the bundle keys "date", "time"
            // and "week".
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle bundle = msg.getData();
                    String dateStr = bundle.getString("date");
                    String timeStr = bundle.getString("time");
                    String week = bundle.getString("week");
                    mWwTvData.setText(String.format("%s", dateStr));
                    mWwTvTime.setText(String.format("%s", timeStr));
                    mWwTvWeek.setText(week);
                }
            });
        } else {
            mWwTvTime.setVisibility(GONE);
            mWwTvData.setVisibility(GONE);
            mWwTvWeek.setVisibility(GONE);
        }

        setNormalText2(mWwTvEducationTheme, workBean_work.getEducation_theme(), "教育主题");
        setNormalText2(mWwTvConferee, workBean_work.getConferee(), "参会人员");
        setNormalText2(mWwTvProjectName, workBean_work.getProject_name(), "工程名称");
        // The location is cached before the shown check, so it is kept for the next redraw even
        // while the address row is hidden.
        this.mapLocation = mapLocation;
        if (workBean_work.getLocation().isControlShown()) {
            // With a null location the address view keeps its old text. The five address parts are
            // joined with no separator after the label.
            if (mapLocation != null) {
                mWwTvLocation.setText(String.format("地点：%s%s%s%s%s", mapLocation.getCity(), mapLocation.getDistrict(), mapLocation.getStreet(), mapLocation.getStreetNum(), mapLocation.getAoiName()));
            }
        } else {
            mWwTvLocation.setVisibility(GONE);
        }

        setNormalText2(mWwTvRemark, workBean_work.getRemark(), "备注");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_safety_education;
    }

}

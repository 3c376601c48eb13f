/*
 * Draws the project-inspection watermark as a custom view over a WaterMarkWorkBean_all, and opens
 * Edit_ProjectInspection_Activity when tapped. The bean is assigned only after the chained
 * constructors have run init(), so it is read later: by the click listener at click time and by
 * setLocationStr when that is called. setLocationStr caches the location it is given. When an
 * edited bean arrives under the RxBus tag WATER_EDIT, the view swaps in that bean and redraws with
 * the cached location. Date, time and weekday arrive later through a Handler passed to
 * StringFormatUtils.getNetWorkTime.
 */
package com.peltevo.shugg.watermark.eidt.project;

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

public class    Watermark_Project_inspection extends Watermark_Base {
    public WaterMarkWorkBean_all workBean_work;
    public TextView mWwTvTheme;
    public TextView mWwTvConstructionType;
    private TextView mWwTvTime;
    private TextView mWwTvData;
    private TextView mWwTvWeek;
    private TextView mWwTvAltitude;
    private TextView mWwTvConstructionContent;
    private TextView mWwTvLocation;
    private TextView mWwTvConstructionName;
    private TextView mWwTvRemark;
    private TextView mWwTvConstructionLocation;
    private TextView mWwTvLatlong;
    /**
     * Last location handed to setLocationStr; it stays null until the first call, so a WATER_EDIT
     * event before then redraws with a null location.
     */
    private AMapLocation mapLocation = null;

    public Watermark_Project_inspection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init() has already run through the three-argument constructor before workBean_work is set
     * here, which is why init only reads the bean inside callbacks.
     */
    public Watermark_Project_inspection(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_Project_inspection(Context context, AttributeSet attribute, int defaultStyle) {
        super(context, attribute, defaultStyle);
        init();
    }


    public void init() {
        // The bean goes out as an Intent extra, so the Intent carries the bean as it stands at the
        // moment of the tap, not a value captured when the view was built.
        setOnClickListener(view -> {
            Intent intent = new Intent(mContext, Edit_ProjectInspection_Activity.class);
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

    @Override
    public void initView(View root) {
        mWwTvTheme = root.findViewById(R.id.ww_tv_theme);
        mWwTvConstructionType = root.findViewById(R.id.ww_tv_construction_type);
        mWwTvTime = root.findViewById(R.id.ww_tv_time);
        mWwTvData = root.findViewById(R.id.ww_tv_data);
        mWwTvWeek = root.findViewById(R.id.ww_tv_week);
        mWwTvAltitude = root.findViewById(R.id.ww_tv_altitude);
        mWwTvConstructionContent = root.findViewById(R.id.ww_tv_construction_content);
        mWwTvLocation = root.findViewById(R.id.ww_tv_location);
        mWwTvConstructionName = root.findViewById(R.id.ww_tv_construction_name);
        mWwTvRemark = root.findViewById(R.id.ww_tv_remark);
        mWwTvConstructionLocation = findViewById(R.id.ww_tv_construction_location);
        mWwTvLatlong = findViewById(R.id.ww_tv_latlong);
    }

    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        setNormalText2(mWwTvTheme, workBean_work.getTheme(), "主题");
        setNormalText2(mWwTvConstructionType, workBean_work.getConstruction_type(), "巡检类型");
        // The Handler is bound to the calling thread's Looper. The date, time and week views are
        // filled only when its message arrives, reading the bundle keys "date", "time" and "week",
        // so they keep older text until then.
        if (workBean_work.getTime().isControlShown()) {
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
        setNormalText2(mWwTvConstructionContent, workBean_work.getConstruction_content(), "巡检内容");
        setNormalText2(mWwTvConstructionName, workBean_work.getConstruction_name(), "施工单位");
        // The location is cached before the shown check, so a later WATER_EDIT redraw reuses it
        // even while the address row is hidden.
        this.mapLocation = mapLocation;
        // The address needs both the location item shown and a non-null location; with a null
        // location the view keeps its previous text. City, district, street, number and AOI name
        // are joined with no separator, so city "C" and district "D" give the label followed by
        // "CD…".
        if (workBean_work.getLocation().isControlShown()) {
            if (mapLocation != null) {
                mWwTvLocation.setText(String.format("巡检地点：%s%s%s%s%s", mapLocation.getCity(), mapLocation.getDistrict(), mapLocation.getStreet(), mapLocation.getStreetNum(), mapLocation.getAoiName()));
            }
        } else {
            mWwTvLocation.setVisibility(GONE);
        }
        // The location may be null here; the latitude/longitude and altitude rows receive it
        // unchanged.
        setLatLang(mWwTvLatlong, workBean_work.getLatAndLong(), mapLocation);
        setNormalText2(mWwTvRemark, workBean_work.getRemark(), "备注");
        setNormalText2(mWwTvConstructionLocation, workBean_work.getConstruction_location(), "巡检地点");
        setAltitude(mWwTvAltitude, workBean_work.getAltitude(), mapLocation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_project_inspection;
    }

}

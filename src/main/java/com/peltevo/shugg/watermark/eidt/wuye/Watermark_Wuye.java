/*
 * Property-management watermark view built from a WaterMarkWorkBean_all. It shows a content line
 * that falls back to 物业巡逻, the property unit, the community name, an optional location line, and a
 * date and time fetched from the network. Tapping the view opens EditWuyeActivity with the current
 * bean. An RxBus subscription on EventTags.WATER_EDIT swaps in the edited bean and redraws.
 * setLocationStr is the only method here that writes text to the views, and it stores the location
 * it gets so the event handler can redraw with it.
 */
package com.peltevo.shugg.watermark.eidt.wuye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * 物业应用水印实现
 */
public class Watermark_Wuye extends Watermark_Base {

    private TextView wsTvTheme;
    private TextView wsTvCourse;
    private TextView wsTvName;
    private TextView wsTvTime;

    private TextView wsTvLocation;//地理位置信息
    private TextView wsTvDate;//日期信息
    /**
     * Null until setLocationStr first runs; while it is null, the location line keeps whatever
     * text it already has.
     */
    private AMapLocation mapLocation = null;
    /**
     * Assigned by the bean constructor only after init has run, and replaced on every WATER_EDIT
     * event.
     */
    private WaterMarkWorkBean_all workBean_work;


    public Watermark_Wuye(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Chains through the two- and three-argument constructors, so init and its listeners are set
     * up before workBean_work is assigned.
     */
    public Watermark_Wuye(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    /**
     * @param context
     * @param attrs   两参数的对象，自定义属性的使用
     */
    public Watermark_Wuye(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        this.mapLocation = mapLocation;
        // Writes the default into the bean itself, so later taps pass 物业巡逻 on to the edit screen
        // instead of an empty content.
        if (TextUtils.isEmpty(workBean_work.getConstruction_content().getContent())) {
            workBean_work.getConstruction_content().setContent("物业巡逻");
        }
        setNormalText(wsTvTheme, workBean_work.getConstruction_content(), "");
        setNormalText2(wsTvCourse, workBean_work.getConstruction_name(), "物业单位");
        setNormalText2(wsTvName, workBean_work.getCompany_name(), "小区名称");
        //地点
        if (workBean_work.getLocation().isControlShown()) {
            wsTvLocation.setVisibility(VISIBLE);
            if (mapLocation != null) {
                // The parts are joined with no separator after the 地点： prefix. For example, city
                // A, district B and AOI C give 地点：ABC.
                wsTvLocation.setText("地点：" + mapLocation.getCity() + mapLocation.getDistrict() + mapLocation.getAoiName());
            }
        } else {
            wsTvLocation.setVisibility(GONE);
        }
        // Fetched asynchronously. The handler reads the bundle keys date, time and week. It puts
        // time, a space and the week on the time line, and the date with the 日期： prefix on the
        // date line.
        StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String ymd = data.getString("date");
                String hms = data.getString("time");
                String currentWeek = data.getString("week");
                wsTvTime.setText(hms + " " + currentWeek);
                wsTvDate.setText("日期：" + ymd);
            }
        });
    }

    private void init() {
        setOnClickListener((view) -> {
            // The lambda reads workBean_work at tap time, so it sends the latest bean and not the
            // null present when init ran.
            Intent intent = new Intent(mContext, EditWuyeActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });

        //订阅Event
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all workBean_all) {
                workBean_work = workBean_all;
                // The event carries only the bean, so the redraw reuses the stored mapLocation
                // after setting the inherited isFirstRefresh flag.
                isFirstRefresh = true;
                setLocationStr(mapLocation);
            }

        });

    }


    @Override
    public void initView(View v) {
        wsTvTheme = (TextView) v.findViewById(R.id.ws_tv_theme);
        wsTvCourse = (TextView) v.findViewById(R.id.ws_tv_course);
        wsTvName = (TextView) v.findViewById(R.id.ws_tv_name);
        wsTvTime = (TextView) v.findViewById(R.id.ws_tv_time);

        // These two are looked up from this view itself, not from v like the four above.
        wsTvLocation = (TextView) findViewById(R.id.ws_tv_location);
        wsTvDate = (TextView) findViewById(R.id.ws_tv_date);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_wuye;
    }


}

/*
 * Draws the calendar watermark: the lunar month and day, the date with weekday, weather, remark
 * and work content, each shown only when the bean enables it. setLocationStr does all drawing. The
 * RxBus WATER_EDIT callback swaps in the edited bean and calls it again with the last stored
 * location. A tap opens EditCalendarActivity with the current bean, which leads back here through
 * that event.
 */
package com.peltevo.shugg.watermark.eidt.calendar;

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
import com.peltevo.shugg.util.TimeUtils;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.EventTags;
import com.peltevo.shugg.watermark.constants.MyConstants;
import com.peltevo.shugg.watermark.utils.StringFormatUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

public class Watermark_calendar extends Watermark_Base {

    private TextView mWzTvTime;
    private TextView mWzTvDate;
    private TextView mWzTvWeather;
    private TextView mWzTvRemark;
    private WaterMarkWorkBean_all workBean_work;
    /**
     * Set by setLocationStr and null until its first call; the edit event passes it back in to
     * redraw.
     */
    private AMapLocation mapLocation = null;

    private TextView mWzTvContent;

    public Watermark_calendar(Context context, WaterMarkWorkBean_all workBean_work) {
        // init runs inside this chained call before the bean is assigned. It must not read
        // workBean_work directly, and its callbacks read the field only when they fire.
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }

    public Watermark_calendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Watermark_calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditCalendarActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });

        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all beanAll) {
                workBean_work = beanAll;
                isFirstRefresh = true;
                setLocationStr(mapLocation);
            }
        });
    }


    @Override
    public void setLocationStr(AMapLocation location) {
        this.mapLocation = location;
        // 是否具备控制日期时间的权限
        if (workBean_work.getTime().isControlShown()) {
            // The time arrives asynchronously. The no-argument Handler binds to the calling
            // thread's Looper, so setLocationStr must run on a thread that has one, and these
            // texts update later on that thread.
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat_hms, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle data = msg.getData();
                    String date = data.getString("date");
                    // The time value is read and discarded; this watermark shows only the date and
                    // weekday.
                    data.getString("time");
                    String week = data.getString("week");
                    Calendar calendar = Calendar.getInstance();
                    // Parsing assumes the date string has the yyyy-MM-dd shape, and the lunar
                    // conversion depends on it.
                    calendar.setTime(TimeUtils.string2Date(date, "yyyy-MM-dd"));
                    Solar solar = Solar.fromCalendar(calendar);
                    Lunar lunar = solar.getLunar();
                    // Shows the lunar month in Chinese numerals, then 月, then the lunar day.
                    mWzTvTime.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
                    mWzTvDate.setText("日期：" + date + "  " + week);
                }
            });
        } else {
            // Views are only ever hidden here; nothing in this class makes them visible again if a
            // later bean enables the item.
            mWzTvTime.setVisibility(GONE);
            mWzTvDate.setVisibility(GONE);
        }

        if (workBean_work.getWeather().isControlShown()) {
            // With weather 晴 and temperature 25℃ from the base getters, this gives 天气：晴 25℃
            // followed by a trailing space.
            String weatherStr = String.format("天气：%s %s ", getWeather(), getTemp());
            mWzTvWeather.setText(weatherStr);
        } else {
            mWzTvWeather.setVisibility(GONE);
        }
        setNormalText2(mWzTvRemark, workBean_work.getRemark(), "备注");
        setNormalText2(mWzTvContent, workBean_work.getContent(), "工作内容");

    }

    @Override
    public void initView(View view) {
        mWzTvTime = findViewById(R.id.wz_tv_time);
        mWzTvDate = findViewById(R.id.wz_tv_date);
        mWzTvWeather = findViewById(R.id.wz_tv_weather);
        mWzTvRemark = findViewById(R.id.wz_tv_remark);
        mWzTvContent = findViewById(R.id.wz_tv_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_calendar;
    }
}

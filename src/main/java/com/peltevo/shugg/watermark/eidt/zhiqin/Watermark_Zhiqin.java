/*
 * Duty watermark view built from a WaterMarkWorkBean_all. It shows a theme, time, date, week, an
 * optional location line, a remark and a content line. Tapping it opens EditZhiqinActivity with
 * the current bean. An RxBus subscription on EventTags.WATER_EDIT replaces the bean, sets
 * isFirstRefresh and redraws. setLocationStr renders every view, follows the bean's time and
 * location visibility flags, and stores the location it is given so the event handler can redraw
 * with it.
 */
package com.peltevo.shugg.watermark.eidt.zhiqin;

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
 * 执勤水印实现
 */
public class Watermark_Zhiqin extends Watermark_Base {
    private TextView mWzTvTheme;//主题
    private TextView mWzTvTime; //时间
    private TextView mWzTvDate;//日期
    private TextView mWzTvWeek;//周
    private TextView mWzTvLocation;//地理位置信息
    private TextView mWzTvRemark;//备注
    private TextView mWzTvContent;//内容
    /**
     * Null until setLocationStr first runs; while it is null, the location text is left unchanged.
     */
    private AMapLocation mapLocation = null;//定位信息
    /**
     * Assigned after init by the bean constructor and replaced on each WATER_EDIT event.
     */
    private WaterMarkWorkBean_all workBean_work;


    /**
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public Watermark_Zhiqin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Goes through the two- and three-argument constructors, so init runs while workBean_work is
     * still null.
     */
    public Watermark_Zhiqin(Context context, WaterMarkWorkBean_all workBean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = workBean_work;
    }


    /**
     * @param context
     * @param attrs   两参数的对象，自定义属性的使用
     */
    public Watermark_Zhiqin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // The listener reads workBean_work at tap time, so it passes on the most recent bean.
        setOnClickListener((view) -> {
            Intent intent = new Intent(mContext, EditZhiqinActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });

        //订阅Event
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT, new RxBus.Callback<WaterMarkWorkBean_all>() {
            @Override
            public void onEvent(WaterMarkWorkBean_all workBean_all) {
                workBean_work = workBean_all;
                isFirstRefresh = true;
                // The event carries only the bean, so the last stored location is reused.
                setLocationStr(mapLocation);
            }

        });

    }

    @Override
    public void setLocationStr(AMapLocation mapLocation) {
        this.mapLocation = mapLocation;
        // When the time flag is on, the three views are filled once the network time arrives. When
        // it is off, they are hidden at once and no fetch is made.
        if (workBean_work.getTime().isControlShown()) {
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle data = msg.getData();
                    String ymd = data.getString("date");
                    String hms = data.getString("time");
                    String week = data.getString("week");
                    // Each bundle value goes to its own view, unlike the property watermark, which
                    // joins time and week on one line.
                    mWzTvTime.setText(hms);
                    mWzTvDate.setText(ymd);
                    mWzTvWeek.setText(week);
                }
            });
        } else {
            mWzTvTime.setVisibility(GONE);
            mWzTvDate.setVisibility(GONE);
            mWzTvWeek.setVisibility(GONE);
        }

        if (workBean_work.getLocation().isControlShown()) {
            if (mapLocation != null) {
                // Only city and street are used, joined with no separator after the 地点： prefix.
                // For example, city A and street B give 地点：AB.
                mWzTvLocation.setText("地点：" + mapLocation.getCity() + mapLocation.getStreet());
            }
        } else {
            mWzTvLocation.setVisibility(GONE);
        }

        // These texts are set synchronously after the time request has started, so they can show
        // before the time values arrive.
        setNormalText(mWzTvTheme, workBean_work.getTheme(), "主题");
        setNormalText2(mWzTvRemark, workBean_work.getRemark(), "备注");
        setNormalText2(mWzTvContent, workBean_work.getContent(), "内容");
    }

    @Override
    public void initView(View v) {
        // Every view here is looked up from this view itself; the v argument is not read.
        mWzTvTheme = (TextView) findViewById(R.id.wz_tv_theme);
        mWzTvTime = (TextView) findViewById(R.id.wz_tv_time);
        mWzTvDate = (TextView) findViewById(R.id.wz_tv_date);
        mWzTvWeek = (TextView) findViewById(R.id.wz_tv_week);
        mWzTvLocation = (TextView) findViewById(R.id.wz_tv_location);
        mWzTvRemark = (TextView) findViewById(R.id.wz_tv_remark);
        mWzTvContent = (TextView) findViewById(R.id.wz_tv_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_zhiqin;
    }


}

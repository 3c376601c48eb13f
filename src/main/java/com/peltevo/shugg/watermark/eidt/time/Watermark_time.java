/*
 * Time watermark view that shows the network time, the date with weekday, the city and street from
 * an AMap fix, and the remark and work-content lines, each shown or hidden by a flag in a
 * WaterMarkWorkBean_all. Tapping the view opens EditTimeActivity with the current bean. Edits come
 * back as an RxBus WATER_EDIT event that swaps in the new bean and redraws with the last location
 * passed to setLocationStr. The bean field is shared by the click handler, the bus callback and
 * the render method.
 */
package com.peltevo.shugg.watermark.eidt.time;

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

public class Watermark_time extends Watermark_Base {

    private WaterMarkWorkBean_all workBean_work;

    private AMapLocation mapLocation = null;

    private TextView mWzTvTime;
    private TextView mWzTvDate;
    private TextView mWzTvLocation;
    private TextView mWzTvRemark;
    private TextView mWzTvContent;


    public Watermark_time(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init runs inside the chained constructors, so the bean is stored only after the listeners
     * exist; they read the field when they fire, so they still see it.
     */
    public Watermark_time(Context context, WaterMarkWorkBean_all bean_work) {
        this(context, (AttributeSet) null);
        this.workBean_work = bean_work;
    }

    public Watermark_time(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EditTimeActivity.class);
            intent.putExtra(MyConstants.WATER_BEAN, workBean_work);
            mContext.startActivity(intent);
        });
        RxBus.getDefault().subscribe(this, EventTags.WATER_EDIT,new RxBus.Callback<WaterMarkWorkBean_all>(){
            @Override
            public void onEvent(WaterMarkWorkBean_all work) {
                // mapLocation may still be null here if no location has been delivered yet; the
                // location branch skips setting text in that case.
                workBean_work= work;
                isFirstRefresh=true;
                setLocationStr(mapLocation);
            }
        });
    }

    /**
     * Caches the location for later bus-driven redraws. workBean_work must already be non-null:
     * the bean constructor sets it, but the XML constructors leave it null until a WATER_EDIT
     * event arrives.
     */
    @Override
    public void setLocationStr(AMapLocation amapLocation) {
        mapLocation = amapLocation;
        if (workBean_work.getTime().isControlShown()) {
            mWzTvTime.setVisibility(VISIBLE);
            mWzTvDate.setVisibility(VISIBLE);
            // The time arrives asynchronously on this Handler, built without a Looper argument, so
            // it delivers on the thread that called setLocationStr. The date line is "日期：", then
            // the date, two spaces, then the weekday.
            StringFormatUtils.getNetWorkTime(StringFormatUtils.dateFormat_ymd, StringFormatUtils.timeFormat_hms, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Bundle bundle = msg.getData();
                    String date = bundle.getString("date");
                    String time = bundle.getString("time");
                    String week = bundle.getString("week");
                    mWzTvTime.setText(time);
                    mWzTvDate.setText("日期：" + date + "  " + week);
                }
            });
        } else {
            mWzTvTime.setVisibility(GONE);
            mWzTvDate.setVisibility(GONE);
        }


        if (workBean_work.getLocation().isControlShown()) {
            // With no fix yet, the location text is left as it was.
            if (amapLocation != null) {
                mWzTvLocation.setText("地点：" + amapLocation.getCity() + amapLocation.getStreet());
            }
        } else {
            mWzTvLocation.setVisibility(GONE);
        }
        setNormalText2(mWzTvRemark, workBean_work.getRemark(), "备注");
        setNormalText2(mWzTvContent, workBean_work.getContent(), "工作内容");
    }

    @Override
    public void initView(View view) {
        mWzTvTime = findViewById(R.id.wz_tv_time);
        mWzTvDate = findViewById(R.id.wz_tv_date);
        mWzTvLocation = findViewById(R.id.wz_tv_location);
        mWzTvRemark = findViewById(R.id.wz_tv_remark);
        mWzTvContent = findViewById(R.id.wz_tv_content);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.watermark_time;
    }

}

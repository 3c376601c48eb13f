/*
 * Shows a live clock in three zones, refreshed once a second. A Timer thread posts message 0 every
 * second to a Handler. The Handler formats the current instant on the thread it belongs to and
 * writes it into the three views. onDestroyView stops the timer and drops queued messages.
 */
package com.peltevo.shugg.ui.date;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDateWorldTime extends BaseFragment {
    private TextView world_china,world_normal,world_summer;
    private Timer timer;
    /**
     * Built as a field with the no-argument constructor, so it binds to the Looper of the thread
     * that creates the fragment. The view updates run there, not on the timer thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                Calendar c = Calendar.getInstance();
                // hh is the 12-hour clock and z appends the zone name.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss a z");
                // One formatter is reused by switching its zone between calls, so each line shows
                // the same instant in a different zone. America/New_York follows that zone's
                // daylight-saving rules, unlike the fixed offset below.
                formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                world_china.setText(formatter.format(c.getTime()));
                formatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                world_normal.setText(formatter.format(c.getTime()));
                // Eastern daylight time is UTC-4 whatever the season.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT-04:00"));
                world_summer.setText(formatter.format(c.getTime()));
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_world;
    }

    @Override
    protected void initView(View view) {
        world_china = (TextView)view.findViewById(R.id.world_china);
        world_normal = (TextView)view.findViewById(R.id.world_normal);
        world_summer = (TextView)view.findViewById(R.id.world_summer);

        timer = new Timer();
        // The zero delay and 1000 ms period queue the first update at once.
        timer.schedule(new TimerTask(){
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        },0,1000);
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            // Cancelling first stops new messages from being queued. Removing message 0 afterwards
            // drops any already waiting, so no update reaches the views after they are gone.
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}

/*
 * Computes the span between two picked date-times and shows it in five units: whole days, days
 * less two per whole week, whole weeks, whole 31-day blocks and whole hours. Each of the two text
 * views has a watcher that reparses both texts on any change and refreshes all five results, so
 * picking either end recomputes everything. One shared picker writes into whichever text view it
 * was shown for. initData must run after initView because it fills the texts that the watchers
 * read. Every calculator parses the same "yyyy年MM月dd日 HH:mm" pattern and falls back to 0 when
 * parsing fails.
 */
package com.peltevo.shugg.ui.date;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FragmentDateGap extends BaseFragment implements View.OnClickListener{
    /**
     * A single picker serves both ends; it is built in initData and bound to a side only when
     * onClick shows it.
     */
    TimePickerView pvTime;
    private RelativeLayout gap_begin,gap_end;
    private TextView gap_begin_txt,gap_end_txt;
    private TextView gap_day,gap_not_week,gap_week,gap_month,gap_hour;
    private boolean isBegin = false;
    private boolean isEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_gap;
    }

    @Override
    protected void initView(View view) {
        gap_begin = (RelativeLayout)view.findViewById(R.id.gap_begin);
        gap_begin.setOnClickListener(this);
        gap_begin_txt = (TextView)view.findViewById(R.id.gap_begin_txt);
        gap_end = (RelativeLayout)view.findViewById(R.id.gap_end);
        gap_end.setOnClickListener(this);
        gap_end_txt = (TextView)view.findViewById(R.id.gap_end_txt);

        gap_day = (TextView)view.findViewById(R.id.gap_day);
        gap_not_week = (TextView)view.findViewById(R.id.gap_day_not_week);
        gap_week = (TextView)view.findViewById(R.id.gap_week);
        gap_month = (TextView)view.findViewById(R.id.gap_month);
        gap_hour = (TextView)view.findViewById(R.id.gap_hour);
        // Both watchers run the same refresh, and the empty before/on callbacks exist only because
        // TextWatcher requires them.
        gap_begin_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads both texts fresh instead of the editable, so the refresh is the same
                // whichever side changed; if the other side is empty or malformed its parse fails
                // and that result shows 0.
                gap_day.setText(getDateDays(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"天");
                gap_not_week.setText(getDateWNotWeek(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"天");
                gap_week.setText(getDateWeek(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"周");
                gap_month.setText(getDateWMonth(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"月");
                gap_hour.setText(getDateHour(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"小时");
            }
        });
        gap_end_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                gap_day.setText(getDateDays(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"天");
                gap_not_week.setText(getDateWNotWeek(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"天");
                gap_week.setText(getDateWeek(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"周");
                gap_month.setText(getDateWMonth(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"月");
                gap_hour.setText(getDateHour(gap_begin_txt.getText().toString(),gap_end_txt.getText().toString())+"小时");
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The start is now. The end is set second, so the begin watcher first fires against
        // whatever the end text holds at that moment, and the end watcher then recomputes from
        // both real values.
        String text = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(System.currentTimeMillis()));
        gap_begin_txt.setText(text);
        // The end defaults to 31 days later. For example, a begin of 2024年01月01日 08:00 gives an
        // end of 2024年02月01日 08:00, which shows 31天, 23天 (31 − 4×2), 4周, 1月 and 744小时.
        gap_end_txt.setText(getDate(new Date(System.currentTimeMillis()),31));
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the picker range runs from 23 Jan 2013 to 28 Dec
        // 2029. Only the date fields are set, so the time of day stays at the current time.
        startDate.set(2013,0,23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2029,11,28);
        // The callback receives the view the picker was shown with in onClick and writes the
        // formatted time into it, which fires that view's watcher. setType shows year, month, day,
        // hour and minute but hides seconds, matching the pattern.
        pvTime = new TimePickerBuilder(mContext, (date, v) -> ((TextView) v).setText(getTimes(date)))
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false}).build();
    }
    //增加日期：
    public String getDate(Date time, int num) {//定义一个public访问类型的返回值为String类型的方法
        Calendar calendar = Calendar.getInstance();//用Calendar的getInstance方法返回一个Calendar对象
        calendar.setTime(time);//用Calendar对象的setTime方法填入形参日期Date
        calendar.add(Calendar.DAY_OF_MONTH, num);//用Calendar对象的add方法，完成日期的增加与减少
        Date newTime = calendar.getTime();//用Calendar对象的getTime获得增加或减少后的日期赋予一个新的Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String time_new = sdf.format(newTime);
        return time_new;//返回新的时间
    }
    private String getTimes(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }


    /**
     *  * 获得两个日期之间的间隔天数
     *  * @param begin 开始日期串
     *  * @param end 结束日期串
     *  * @return 从开始日期到结束日期的天数
     *  
     */
    public int getDateDays( String begin,  String end) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long IDifference = 0;
        try {
            Date beginD = formatter.parse(begin);
            Date endD = formatter.parse(end);
            // Both strings are parsed in the same default zone, so the difference is the elapsed
            // milliseconds between them.
            IDifference = endD.getTime() - beginD.getTime();
            long second = 1000;     //一秒钟的毫秒数
            long minute = 60;       //一分钟的秒数
            long hour = 60;         //1小时的分钟数
            long day = 24;          //1天的小时数
            // Long division truncates toward zero, so 47 hours gives 1, and an end before the
            // begin gives a negative count, for example −36 hours gives −1.
            IDifference = IDifference / (second*minute*hour*day);
        } catch (Exception e) {
        }
        return (int) IDifference;
    }

    /**
     * 获得两个日期自建的间隔周数
     */
    public int getDateWeek(String begin, String end){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long IDifference = 0;
        try {
            Date beginD = formatter.parse(begin);
            Date endD = formatter.parse(end);
            IDifference = endD.getTime() - beginD.getTime();
            long second = 1000;     //一秒钟的毫秒数
            long minute = 60;       //一分钟的秒数
            long hour = 60;         //1小时的分钟数
            long day = 24;          //1天的小时数
            // Counts whole 7-day weeks, so 13 days gives 1 and 14 days gives 2.
            IDifference = IDifference / (second*minute*hour*day*7);
        } catch (Exception e) {
        }
        return (int) IDifference;
    }
    /**
     * 获得两个日期自建的间隔月数
     */
    public int getDateWMonth(String begin, String end){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long IDifference = 0;
        try {
            Date beginD = formatter.parse(begin);
            Date endD = formatter.parse(end);
            IDifference = endD.getTime() - beginD.getTime();
            long second = 1000;     //一秒钟的毫秒数
            long minute = 60;       //一分钟的秒数
            long hour = 60;         //1小时的分钟数
            long day = 24;          //1天的小时数
            // Counts whole 31-day blocks of elapsed time, so 30 days gives 0, 31 days gives 1 and
            // 62 days gives 2.
            IDifference = IDifference / (second*minute*hour*day*31);
        } catch (Exception e) {
        }
        return (int) IDifference;
    }
    /**
     * 获得两个日期自建的间隔小时数
     */
    public int getDateHour(String begin, String end){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long IDifference = 0;
        try {
            Date beginD = formatter.parse(begin);
            Date endD = formatter.parse(end);
            IDifference = endD.getTime() - beginD.getTime();
            long second = 1000;     //一秒钟的毫秒数
            long minute = 60;       //一分钟的秒数
            long hour = 60;         //1小时的分钟数
            // Whole hours, truncated, so 90 minutes gives 1.
            IDifference = IDifference / (second*minute*hour);
        } catch (Exception e) {
        }
        return (int) IDifference;
    }


    /**
     * 获得两个日期除去周末后的间隔天数
     */
    public int getDateWNotWeek(String begin, String end){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        long IDifference = 0;
        try {
            Date beginD = formatter.parse(begin);
            Date endD = formatter.parse(end);
            IDifference = endD.getTime() - beginD.getTime();
            long second = 1000;     //一秒钟的毫秒数
            long minute = 60;       //一分钟的秒数
            long hour = 60;         //1小时的分钟数
            long day = 24;          //1天的小时数

            // Both counts are truncated separately from the same millisecond difference.
            long days = IDifference / (second*minute*hour*day);
            long weeks = IDifference / (second*minute*hour*day*7);
            // Takes two days off for each whole week without checking which weekdays the span
            // covers. For example, 10 days gives 10 − 1×2 = 8 whatever day it starts on, and 6
            // days gives 6.
            IDifference = days - weeks*2;
        } catch (Exception e) {
        }
        return (int) IDifference;
    }
    @Override
    public void onClick(View view) {
        // Shows the shared picker bound to the clicked side, so its callback writes into that
        // side's text view and fires that side's watcher.
        switch (view.getId()){
            case R.id.gap_begin:
                pvTime.show(gap_begin_txt);
                break;
            case R.id.gap_end:
                pvTime.show(gap_end_txt);
                break;
        }
    }
}

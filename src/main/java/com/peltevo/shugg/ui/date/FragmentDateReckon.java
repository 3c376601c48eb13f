/*
 * Adds a typed number of days to a picked start date and shows the resulting date. The start is
 * held as milliseconds in nowTime, which initData sets and getTimes updates whenever the picker
 * writes a new date. Watchers on both the date text and the day-count field recompute the result
 * with getDate. The count must be non-empty to compute anything, and a count of 100000000 or more
 * shows a short toast instead of a result.
 */
package com.peltevo.shugg.ui.date;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseFragment;
import com.peltevo.shugg.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//日推算
public class FragmentDateReckon extends BaseFragment {
    TimePickerView pvTime;
    private RelativeLayout dateReckon ;
    private TextView date_reckon_txt,date_reckon_result;
    private EditText date_reckon_gap;
    /**
     * Start instant in milliseconds. A value of −1 means no start has been set yet, which the
     * count watcher checks before computing.
     */
    private long nowTime = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_reckon;
    }

    @Override
    protected void initView(View view) {
        dateReckon = (RelativeLayout)view.findViewById(R.id.reckon_change);
        date_reckon_txt  = (TextView)view.findViewById(R.id.reckon_change_txt);
        date_reckon_gap = (EditText)view.findViewById(R.id.reckon_gap_edit);
        date_reckon_result = (TextView)view.findViewById(R.id.reckon_result);
        dateReckon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                pvTime.show(date_reckon_txt);
            }
        });
        date_reckon_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs when the start changes and reads the count fresh, so an empty count field
                // leaves the previous result in place.
                String value = date_reckon_gap.getText().toString();
                if(!value.isEmpty()) {
                    if (Integer.parseInt(value) < 100000000) {
                        // nowTime already holds the new start here, because getTimes sets it
                        // before the picker's callback writes this text.
                        date_reckon_result.setText(getDate(new Date(nowTime), Integer.parseInt(date_reckon_gap.getText().toString())));
                    } else {
                        ToastUtil.showToastShort("无能为力了呀！");
                    }
                }
            }
        });
        date_reckon_gap.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips while no start exists or the field is empty, for example right after the
                // user clears it.
                if (nowTime != -1 && !date_reckon_gap.getText().toString().isEmpty()) {
                    if (Integer.parseInt(date_reckon_gap.getText().toString()) < 100000000) {
                        date_reckon_result.setText(getDate(new Date(nowTime), Integer.parseInt(date_reckon_gap.getText().toString())));
                    } else {
                        ToastUtil.showToastShort("无能为力了呀！");
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1901, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 28);
        pvTime = new TimePickerBuilder(mContext, (date, v) -> ((TextView) v).setText(getTimes(date)))
                .setDate(selectedDate).setRangDate(startDate, endDate).build();
        // Set before the text below so the text watcher sees a valid start. The initial text
        // carries a 公历 prefix that picked dates do not.
        nowTime = System.currentTimeMillis();
        String text = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(nowTime));
        date_reckon_txt.setText("公历"+text);
    }
    //增加日期：
    public String getDate(Date time, int num) {//定义一个public访问类型的返回值为String类型的方法
        Calendar calendar = Calendar.getInstance();//用Calendar的getInstance方法返回一个Calendar对象
        calendar.setTime(time);//用Calendar对象的setTime方法填入形参日期Date
        // Rolls across month and year ends, so 2024年01月25日 plus 10 gives 2024年02月04日. A negative
        // count moves the date back.
        calendar.add(Calendar.DAY_OF_MONTH, num);//用Calendar对象的add方法，完成日期的增加与减少
        Date newTime = calendar.getTime();//用Calendar对象的getTime获得增加或减少后的日期赋予一个新的Date对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String time_new = sdf.format(newTime);
        return time_new;//返回新的时间
    }
    private String getTimes(Date date) {
        // Stored before the formatted text reaches the view, so both watchers compute from the
        // newly picked day.
        nowTime = date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }
}

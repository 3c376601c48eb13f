/*
 * Shows the lunar equivalent of a picked Gregorian date. The picker's callback goes through
 * getTimes, which stores the formatted date in the field time before the text is set. The text
 * watcher then splits that string and passes year, month and day to ChinaDateUtil.solarToLunar. At
 * start time is still null, so the watcher ignores the initial fill, and initData converts today's
 * date directly.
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
import com.peltevo.shugg.util.ChinaDateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//农历-公历

public class FragmentDateInterChange extends BaseFragment {
    TimePickerView pvTime;
    private RelativeLayout inter_change;
    private TextView inter_change_txt,inter_result;
    /**
     * Holds the last picked date as yyyy年MM月dd日. It stays null until the first pick, which lets
     * the watcher tell the initial fill apart from a user choice.
     */
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date_inter;
    }

    @Override
    protected void initView(View view) {
        inter_change  = (RelativeLayout)view.findViewById(R.id.inter_change);
        inter_change_txt = (TextView)view.findViewById(R.id.inter_change_txt);
        inter_result = (TextView)view.findViewById(R.id.inter_result);
        inter_change.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                pvTime.show(inter_change_txt);
            }
        });
        inter_change_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (time != null) {
                    // Splitting on the three unit characters isolates the numbers. For
                    // "2024年05月06日" this yields 2024, then 05, then 06, which parseInt reads as 5
                    // and 6.
                    String time1[] = time.split("年");
                    String time2[] = time1[1].split("月");
                    String time3[] = time2[1].split("日");

                    int solarYear = Integer.parseInt(time1[0]);
                    int solarMonth = Integer.parseInt(time2[0]);
                    int solarDay = Integer.parseInt(time3[0]);

                    int[] res_date = ChinaDateUtil.solarToLunar(solarYear,solarMonth,solarDay);
                    // The three returned values are shown in order as year, month and day after
                    // the lunar label.
                    String lunar_date = "农历"+res_date[0]+"年"+res_date[1]+"月"+res_date[2]+"日";
                    inter_result.setText(lunar_date);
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
        // Calendar months are zero-based, so the selectable range is 23 Jan 1901 to 28 Dec 2099.
        startDate.set(1901, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 28);
        pvTime = new TimePickerBuilder(mContext, (date, v) -> ((TextView) v).setText(getTimes(date)))
                .setDate(selectedDate).setRangDate(startDate, endDate).build();
        String text = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
        // This runs while time is still null, so the watcher skips this fill and the lines below
        // do the first conversion themselves.
        inter_change_txt.setText(text);

        String time1[] = text.split("年");
        String time2[] = time1[1].split("月");
        String time3[] = time2[1].split("日");

        int solarYear = Integer.parseInt(time1[0]);
        int solarMonth = Integer.parseInt(time2[0]);
        int solarDay = Integer.parseInt(time3[0]);

        int[] res_date = ChinaDateUtil.solarToLunar(solarYear,solarMonth,solarDay);
        String lunar_date = "农历"+res_date[0]+"年"+res_date[1]+"月"+res_date[2]+"日";
        inter_result.setText(lunar_date);
    }

    private String getTimes(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The field is assigned before the formatted date is returned, so when the callback sets
        // the text the watcher already sees the new value.
        time = sdf.format(date);
        return sdf.format(date);
    }
}

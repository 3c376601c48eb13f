/*
 * Shows a picked calendar date next to the result of ChinaDateUtil.solarToLunar, labelled 农历.
 * initData shows today's date and its conversion. Tapping inter_change opens a date picker from
 * DialogHelper, and the chosen date is formatted by getTimes into both the time field and
 * inter_change_txt. A watcher on inter_change_txt then splits the time string on 年, 月 and 日 into
 * integer year, month and day and rewrites inter_result. The watcher parses time, not the
 * displayed text, so getTimes must set time before setText runs.
 */
package com.peltevo.shugg.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.BaseActivity;
import com.peltevo.shugg.custom.DialogHelper;
import com.peltevo.shugg.util.ChinaDateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertChinaTimeActivity extends BaseActivity {
    private RelativeLayout inter_change;
    private TextView inter_result, inter_change_txt;
    /**
     * Last picked date, formatted as yyyy年MM月dd日. It stays null until the first pick, so the
     * watcher ignores the text that initData sets.
     */
    private String time;

    @Override
    protected void initView() {
        inter_change = findViewById(R.id.inter_change);
        inter_change_txt = findViewById(R.id.inter_change_txt);
        inter_result = findViewById(R.id.inter_result);
        inter_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.showLunarDialog(mContext, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // getTimes stores the string in time before this setText fires the
                        // watcher, so the watcher sees the new date.
                        inter_change_txt.setText(getTimes(date));
                    }
                });
            }
        });
        inter_change_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (time != null) {
                    // Splitting yyyy年MM月dd日 on 年 gives the year and MM月dd日. Splitting that on 月
                    // gives the month and dd日, and splitting dd日 on 日 leaves the day. parseInt
                    // drops the leading zeros of month and day.
                    String[] split = time.split("年");
                    String st = split[1];
                    String[] split1 = st.split("月");
                    String[] split2 = split1[1].split("日");
                    int[] ints = ChinaDateUtil.solarToLunar(Integer.parseInt(split[0]), Integer.parseInt(split1[0]), Integer.parseInt(split2[0]));
                    // The first three elements of the result are shown as year, month and day
                    // after the 农历 prefix.
                    inter_result.setText("农历" + ints[0] + "年" + ints[1] + "月" + ints[2] + "日");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Uses the same pattern as getTimes, so the same splitting steps parse today's date.
        String times = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
        inter_change_txt.setText(times);
        String[] split = times.split("年");
        String st = split[1];
        String[] split1 = st.split("月");
        String[] split2 = split1[1].split("日");
        int[] ints = ChinaDateUtil.solarToLunar(Integer.parseInt(split[0]), Integer.parseInt(split1[0]), Integer.parseInt(split2[0]));
        inter_result.setText("农历" + ints[0] + "年" + ints[1] + "月" + ints[2] + "日");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.china_time_back).setOnClickListener(view -> finish());
    }

    /**
     * Returns the formatted date and also saves it in time for the inter_change_txt watcher to
     * parse.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        time = simpleDateFormat.format(date);
        return simpleDateFormat.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_china_time;
    }

    @Override
    protected boolean isBlackStatusBarTextView() {
        return true;
    }
}

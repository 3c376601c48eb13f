package com.peltevo.shugg.watermark.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.peltevo.shugg.watermark.bean.MonthInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Dates of the work records: days as "yyyy-MM-dd", the month picker's years, the date picker.
 */
public class DateUtils {
    /** How many years before this one the month picker offers. */
    private static final int YEARS_BACK = 2;

    /** The years of the month picker, oldest first: whole years, then this year up to this month. */
    public static List<MonthInfo> getMonth() {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        List<MonthInfo> years = new ArrayList<>();
        for (int year = thisYear - YEARS_BACK; year <= thisYear; year++) {
            int last = year == thisYear ? now.get(Calendar.MONTH) + 1 : 12;
            List<Integer> months = new ArrayList<>();
            for (int month = 1; month <= last; month++) {
                months.add(month);
            }
            String flag = year == thisYear ? "nonextyear" : year == thisYear - YEARS_BACK ? "nopreyear" : "";
            years.add(new MonthInfo(year, months, flag));
        }
        return years;
    }

    /** The date picker with the given columns, opened on initDate ("yyyy-MM-dd"; today when it isn't one). */
    public static void showLunarDialog(Context context, String initDate, boolean[] type, OnTimeSelectListener listener) {
        Calendar date = Calendar.getInstance();
        Date given = initDate == null ? null : TimeUtils.string2Date(initDate, "yyyy-MM-dd");
        if (given != null) {
            date.setTime(given);
        }
        new TimePickerBuilder(context, listener).setDate(date).setType(type).isDialog(true).build().show();
    }

    /** The number of days of the month (1 to 12) of that year. */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getNowYMD() {
        return TimeUtils.date2String(new Date(), "yyyy-MM-dd");
    }

    /** The first day of the date's month, "yyyy-MM-01". */
    public static String getFirstDayDateOfMonth(Date date) {
        return TimeUtils.date2String(date, "yyyy-MM") + "-01";
    }
}

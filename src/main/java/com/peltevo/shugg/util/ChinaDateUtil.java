package com.peltevo.shugg.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * Solar (公历) to Chinese lunar (农历) dates, by the lunar calendar library.
 */
public class ChinaDateUtil {

    /**
     * @return {lunar year, lunar month, lunar day}. A leap month (闰月) gives its month's number,
     * as the callers print only the number.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()};
    }
}

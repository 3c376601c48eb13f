/*
 * Converts time text between units through seconds. Each xTos multiplies by the unit's length in
 * seconds through UnitConvert.toBase, and each sToX divides by the same constant through fromBase.
 * Results are plain decimal strings, and non-numeric input throws NumberFormatException.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.fromBase;
import static com.peltevo.shugg.util.UnitConvert.toBase;

/**
 * 时间单位换算: every unit to seconds and back. A year is 365 days.
 */
public class ConvertTimeUtil {
    private static final String MIN = "60";
    private static final String H = "3600";
    private static final String D = "86400";
    private static final String WEEK = "604800";
    /**
     * This is 365 × 86400 seconds with no leap day, so a 366-day span of 31622400 s gives
     * 1.0027397260274 in sToyr.
     */
    private static final String YR = "31536000";
    private static final String MS = "0.001";
    private static final String US = "0.000001";
    /**
     * Sub-second units are exact decimal fractions of a second, so usTos("1500") gives 0.0015 with
     * no rounding.
     */
    private static final String NS = "0.000000001";

    public static String minTos(String v) {
        return toBase(v, MIN);
    }

    public static String hTos(String v) {
        return toBase(v, H);
    }

    public static String dTos(String v) {
        return toBase(v, D);
    }

    public static String weekTos(String v) {
        return toBase(v, WEEK);
    }

    public static String yrTos(String v) {
        return toBase(v, YR);
    }

    public static String msTos(String v) {
        return toBase(v, MS);
    }

    public static String usTos(String v) {
        return toBase(v, US);
    }

    public static String nsTos(String v) {
        return toBase(v, NS);
    }

    /**
     * sToMin("90") gives 90 ÷ 60 = 1.5. A quotient that does not end, such as 100 ÷ 60, is rounded
     * to 15 digits: 1.66666666666667.
     */
    public static String sToMin(String s) {
        return fromBase(s, MIN);
    }

    public static String sToH(String s) {
        return fromBase(s, H);
    }

    public static String sToD(String s) {
        return fromBase(s, D);
    }

    public static String sToWeek(String s) {
        return fromBase(s, WEEK);
    }

    public static String sToyr(String s) {
        return fromBase(s, YR);
    }

    public static String sToms(String s) {
        return fromBase(s, MS);
    }

    public static String sTous(String s) {
        return fromBase(s, US);
    }

    public static String sTons(String s) {
        return fromBase(s, NS);
    }
}

/*
 * Converts temperature text between Celsius and four other scales. Each method is one linear map
 * run by linear, with the offset added before or after scaling depending on where that scale's
 * zero sits.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.SHOWN;
import static com.peltevo.shugg.util.UnitConvert.TO_BASE;
import static com.peltevo.shugg.util.UnitConvert.number;
import static com.peltevo.shugg.util.UnitConvert.text;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 温度换算 through degrees Celsius (摄氏 s): Fahrenheit (华氏 h), kelvin (k), Rankine (兰氏 l) and
 * Réaumur (列氏 l1). Each scale is value × times ÷ per + offset of another.
 */
public class ConvertTempUtil {
    private static final String ZERO_C_IN_K = "273.15";
    private static final String ZERO_C_IN_R = "491.67";

    /**
     * Computes (value + offsetBefore) × times ÷ per + offsetAfter. The division rounds to mc, and
     * text rounds again and strips zeros. For example, hTos("212") gives (212 − 32) × 5 ÷ 9 + 0 =
     * 100.
     */
    private static String linear(String value, String offsetBefore, String times, String per, String offsetAfter, MathContext mc) {
        BigDecimal v = number(value).add(new BigDecimal(offsetBefore));
        return text(v.multiply(new BigDecimal(times)).divide(new BigDecimal(per), mc).add(new BigDecimal(offsetAfter)), mc);
    }

    public static String hTos(String h) {
        return linear(h, "-32", "5", "9", "0", TO_BASE);
    }

    public static String kTos(String k) {
        return linear(k, "-" + ZERO_C_IN_K, "1", "1", "0", TO_BASE);
    }

    public static String lTos(String l) {
        return linear(l, "-" + ZERO_C_IN_R, "5", "9", "0", TO_BASE);
    }

    public static String l1Tos(String l1) {
        return linear(l1, "0", "5", "4", "0", TO_BASE);
    }

    public static String sToh(String s) {
        return linear(s, "0", "9", "5", "32", SHOWN);
    }

    public static String sTok(String s) {
        return linear(s, ZERO_C_IN_K, "1", "1", "0", SHOWN);
    }

    public static String sTol(String s) {
        // Goes to Rankine through kelvin, (s + 273.15) × 9 ÷ 5, so sTol("0") gives 491.67.
        return linear(s, ZERO_C_IN_K, "9", "5", "0", SHOWN);
    }

    public static String sTol1(String s) {
        return linear(s, "0", "4", "5", "0", SHOWN);
    }
}

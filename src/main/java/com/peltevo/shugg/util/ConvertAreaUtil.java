/*
 * Converts area values, given as strings, to and from square metres. Each unit has a single
 * factor, its size in square metres: unit-to-m² methods hand it to UnitConvert.toBase and
 * m²-to-unit methods to fromBase. Converting between two units such as hectares and square inches
 * takes two calls, through square metres.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.fromBase;
import static com.peltevo.shugg.util.UnitConvert.toBase;

/**
 * 面积换算: every unit to square metres and back. km2 is the square mile.
 */
public class ConvertAreaUtil {
    /**
     * The square kilometre: 1000 m × 1000 m is 1000000 m².
     */
    private static final String KM = "1000000";
    /**
     * So 2 ha is 20000 m².
     */
    private static final String HA = "10000";
    private static final String ARE = "100";
    private static final String DM = "0.01";
    private static final String CM = "0.0001";
    private static final String MM = "0.000001";
    /**
     * The square inch: 0.0254 m squared is 0.00064516 m².
     */
    private static final String IN = "0.00064516";
    /**
     * The square mile, 1609.344 m squared; km2Tom and mTokm2 use this factor, while kmTom and
     * mTokm use KM.
     */
    private static final String SQUARE_MILE = "2589988.110336";

    public static String kmTom(String v) {
        return toBase(v, KM);
    }

    public static String haTom(String v) {
        return toBase(v, HA);
    }

    public static String areTom(String v) {
        return toBase(v, ARE);
    }

    public static String dmTom(String v) {
        return toBase(v, DM);
    }

    public static String cmTom(String v) {
        return toBase(v, CM);
    }

    public static String mmTom(String v) {
        return toBase(v, MM);
    }

    public static String inTom(String v) {
        return toBase(v, IN);
    }

    public static String km2Tom(String v) {
        return toBase(v, SQUARE_MILE);
    }

    /**
     * The value passed in is in square metres, the result in square kilometres.
     */
    public static String mTokm(String m) {
        return fromBase(m, KM);
    }

    public static String mToha(String m) {
        return fromBase(m, HA);
    }

    public static String mToare(String m) {
        return fromBase(m, ARE);
    }

    public static String mTodm(String m) {
        return fromBase(m, DM);
    }

    public static String mTocm(String m) {
        return fromBase(m, CM);
    }

    public static String mTomm(String m) {
        return fromBase(m, MM);
    }

    public static String mToin(String m) {
        return fromBase(m, IN);
    }

    public static String mTokm2(String m) {
        return fromBase(m, SQUARE_MILE);
    }
}

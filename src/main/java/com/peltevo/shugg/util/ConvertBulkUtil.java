/*
 * Converts volume values, given as strings, to and from cubic metres, each unit by its size in
 * cubic metres: toBase for unit-to-m³ and fromBase for m³-to-unit, both in UnitConvert. Going from
 * one unit to another takes two calls through cubic metres.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.fromBase;
import static com.peltevo.shugg.util.UnitConvert.toBase;

/**
 * 体积换算: every unit to cubic metres and back (1 L = 1 dm³).
 */
public class ConvertBulkUtil {
    private static final String DM = "0.001";
    private static final String CM = "0.000001";
    /**
     * The cubic millimetre: (0.001 m)³ is 0.000000001 m³.
     */
    private static final String MM = "0.000000001";
    /**
     * Same factor as DM, so lTom and dmTom give the same result for the same input.
     */
    private static final String L = "0.001";
    private static final String DL = "0.0001";
    private static final String CL = "0.00001";
    private static final String ML = "0.000001";
    /**
     * The cubic foot: 0.3048 m cubed is 0.028316846592 m³.
     */
    private static final String FT = "0.028316846592";

    public static String dmTom(String v) {
        return toBase(v, DM);
    }

    public static String cmTom(String v) {
        return toBase(v, CM);
    }

    public static String mmTom(String v) {
        return toBase(v, MM);
    }

    /**
     * There is no mTol; mTodm gives the litre count, as DM and L share one factor.
     */
    public static String lTom(String v) {
        return toBase(v, L);
    }

    public static String dlTom(String v) {
        return toBase(v, DL);
    }

    public static String clTom(String v) {
        return toBase(v, CL);
    }

    public static String mlTom(String v) {
        return toBase(v, ML);
    }

    public static String ftTom(String v) {
        return toBase(v, FT);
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

    /**
     * E.g. 0.001 m³ is 10 dl.
     */
    public static String mTodl(String m) {
        return fromBase(m, DL);
    }

    public static String mTocl(String m) {
        return fromBase(m, CL);
    }

    public static String mToml(String m) {
        return fromBase(m, ML);
    }

    public static String mToft(String m) {
        return fromBase(m, FT);
    }
}

/*
 * Converts length text between units by passing it through millimetres. Each xTomm multiplies by
 * the unit's size in millimetres through UnitConvert.toBase, and each mmTox divides by the same
 * constant through fromBase, so one factor serves both directions. Results come back as plain
 * decimal strings, and input that is not a number throws from UnitConvert.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.fromBase;
import static com.peltevo.shugg.util.UnitConvert.toBase;

/**
 * 长度换算: every unit to millimetres and back. km2 is the mile (英里); 寸 = 1/30 m, 分 = 1/300 m,
 * 里 = 500 m (市制); the light year is 9 460 730 472 580.8 km.
 */
public class ConvertLengthUtil {
    private static final String M = "1000";
    private static final String KM = "1000000";
    private static final String DM = "100";
    private static final String CM = "10";
    private static final String IN = "25.4";
    private static final String FT = "304.8";
    private static final String MILE = "1609344";
    /**
     * A picometre is 10^-12 m, which is 10^-9 mm, so pmTomm("5") gives 0.000000005.
     */
    private static final String PM = "0.000000001";
    private static final String LI = "500000";
    /**
     * The light year in millimetres: 9 460 730 472 580.8 km times 1 000 000.
     */
    private static final String LIGHT_YEAR = "9460730472580800000";

    public static String mTomm(String v) {
        return toBase(v, M);
    }

    public static String kmTomm(String v) {
        return toBase(v, KM);
    }

    public static String dmTomm(String v) {
        return toBase(v, DM);
    }

    public static String cmTomm(String v) {
        return toBase(v, CM);
    }

    public static String inTomm(String v) {
        return toBase(v, IN);
    }

    public static String ftTomm(String v) {
        return toBase(v, FT);
    }

    public static String km2Tomm(String v) {
        return toBase(v, MILE);
    }

    public static String pmTomm(String v) {
        return toBase(v, PM);
    }

    public static String cunTomm(String v) {
        // A cun is a thirtieth of a metre, so the factor is passed as 1000/30 instead of a rounded
        // decimal: cunTomm("3") gives 3 × 1000 ÷ 30 = 100.
        return toBase(v, M, "30");
    }

    public static String fenTomm(String v) {
        return toBase(v, M, "300");
    }

    public static String liTomm(String v) {
        return toBase(v, LI);
    }

    public static String guangnianTomm(String v) {
        return toBase(v, LIGHT_YEAR);
    }

    public static String mmTom(String mm) {
        return fromBase(mm, M);
    }

    public static String mmTokm(String mm) {
        return fromBase(mm, KM);
    }

    public static String mmTodm(String mm) {
        return fromBase(mm, DM);
    }

    public static String mmTocm(String mm) {
        return fromBase(mm, CM);
    }

    public static String mmToin(String mm) {
        return fromBase(mm, IN);
    }

    public static String mmToft(String mm) {
        return fromBase(mm, FT);
    }

    public static String mmTokm2(String mm) {
        return fromBase(mm, MILE);
    }

    public static String mmTopm(String mm) {
        return fromBase(mm, PM);
    }

    public static String mmTocun(String mm) {
        // Inverse of cunTomm, value × 30 ÷ 1000, so mmTocun("100") gives 3.
        return fromBase(mm, M, "30");
    }

    public static String mmTofen(String mm) {
        return fromBase(mm, M, "300");
    }

    public static String mmToli(String mm) {
        return fromBase(mm, LI);
    }

    public static String mmToguangnian(String mm) {
        // Divides by the light-year factor and rounds to 15 significant digits, so
        // mmToguangnian("9460730472580800000") gives 1.
        return fromBase(mm, LIGHT_YEAR);
    }
}

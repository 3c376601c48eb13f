/*
 * Converts weight text between units through grams. Each xTog multiplies by the unit's weight in
 * grams through UnitConvert.toBase, and each gToX divides by the same constant through fromBase.
 * Results are plain decimal strings, and non-numeric input throws from UnitConvert.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.fromBase;
import static com.peltevo.shugg.util.UnitConvert.toBase;

/**
 * 重量换算: every unit to grams and back. 斤 = 500 g, 两 = 50 g, 钱 = 5 g; the pound is 453.59237 g.
 */
public class ConvertWeightUtil {
    private static final String KG = "1000";
    private static final String T = "1000000";
    private static final String MG = "0.001";
    private static final String UG = "0.000001";
    /**
     * The exact pound in grams. gTolb("1000") divides by it and rounds to 15 significant digits,
     * giving 2.20462262184878.
     */
    private static final String LB = "453.59237";
    /**
     * The market-system units nest by tens, 1 jin = 10 liang = 100 qian, so jinTog("1") and
     * liangTog("10") both give 500.
     */
    private static final String JIN = "500";
    private static final String LIANG = "50";
    private static final String QIAN = "5";

    public static String kgTog(String v) {
        return toBase(v, KG);
    }

    public static String tTog(String v) {
        return toBase(v, T);
    }

    public static String mgTog(String v) {
        return toBase(v, MG);
    }

    public static String ugTog(String v) {
        return toBase(v, UG);
    }

    public static String lbTog(String v) {
        return toBase(v, LB);
    }

    public static String jinTog(String v) {
        return toBase(v, JIN);
    }

    public static String liangTog(String v) {
        return toBase(v, LIANG);
    }

    public static String qianTog(String v) {
        return toBase(v, QIAN);
    }

    public static String gTokg(String g) {
        return fromBase(g, KG);
    }

    public static String gTot(String g) {
        return fromBase(g, T);
    }

    public static String gTomg(String g) {
        return fromBase(g, MG);
    }

    public static String gToug(String g) {
        return fromBase(g, UG);
    }

    public static String gTolb(String g) {
        return fromBase(g, LB);
    }

    public static String gTojin(String g) {
        return fromBase(g, JIN);
    }

    public static String gToliang(String g) {
        return fromBase(g, LIANG);
    }

    public static String gToqian(String g) {
        return fromBase(g, QIAN);
    }
}

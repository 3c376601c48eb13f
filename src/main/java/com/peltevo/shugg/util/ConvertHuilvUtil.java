/*
 * Converts currency amounts, given as strings, to and from yuan through BigDecimal arithmetic.
 * Each rate is the yuan price of one unit of that currency: toYuan multiplies by it exactly, and
 * fromYuan divides and rounds to PLACES. Trading between two foreign currencies takes two calls
 * through yuan, rounding only on the way out.
 */
package com.peltevo.shugg.util;

import static com.peltevo.shugg.util.UnitConvert.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 汇率换算 through the yuan (人民币), at a fixed offline table of approximate rates: yuan for one
 * unit of each currency. No rate is fetched.
 */
public class ConvertHuilvUtil {
    /**
     * Kept as strings so new BigDecimal holds the decimal rates exactly, with no binary
     * floating-point error.
     */
    private static final String USD = "7.1884";
    private static final String EUR = "7.8023";
    private static final String JPY = "0.0473";
    private static final String KRW = "0.00517";
    private static final String HKD = "0.9201";
    private static final String GBP = "9.1365";
    /** Decimal places shown of a converted amount. */
    private static final int PLACES = 4;

    private static String toYuan(String amount, String rate) {
        // No rounding: 10 USD gives 71.8840, and stripTrailingZeros prints it as 71.884.
        return number(amount).multiply(new BigDecimal(rate)).stripTrailingZeros().toPlainString();
    }

    private static String fromYuan(String yuan, String rate) {
        // The scale is needed, since without it BigDecimal.divide throws ArithmeticException on a
        // quotient such as 100 / 7.1884, which never terminates; here 100 yuan gives 13.9113 USD.
        return number(yuan).divide(new BigDecimal(rate), PLACES, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String meiyuan2yuan(String v) {
        return toYuan(v, USD);
    }

    public static String ouyuan2yuan(String v) {
        return toYuan(v, EUR);
    }

    public static String riyuan2yuan(String v) {
        return toYuan(v, JPY);
    }

    public static String hanyuan2yuan(String v) {
        return toYuan(v, KRW);
    }

    public static String gangbi2yuan(String v) {
        return toYuan(v, HKD);
    }

    public static String yingbang2yuan(String v) {
        return toYuan(v, GBP);
    }

    public static String yuan2meiyuan(String yuan) {
        // A round trip can drift: 13.9113 USD back through meiyuan2yuan gives 99.99998892 yuan,
        // not 100.
        return fromYuan(yuan, USD);
    }

    public static String yuan2ouyuan(String yuan) {
        return fromYuan(yuan, EUR);
    }

    public static String yuan2riyuan(String yuan) {
        return fromYuan(yuan, JPY);
    }

    public static String yuan2hanyuan(String yuan) {
        return fromYuan(yuan, KRW);
    }

    public static String yuan2gangbi(String yuan) {
        return fromYuan(yuan, HKD);
    }

    public static String yuan2yingbang(String yuan) {
        return fromYuan(yuan, GBP);
    }
}

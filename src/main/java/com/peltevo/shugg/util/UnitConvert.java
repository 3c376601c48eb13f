package com.peltevo.shugg.util;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The arithmetic shared by the Convert*Util classes: a typed value times a factor, in decimal.
 * A value that is not a number throws NumberFormatException, which the converter screens catch,
 * so the other fields keep their last values.
 */
final class UnitConvert {
    /** Into the base unit: 16 digits, so that the value shown from it rounds back cleanly. */
    static final MathContext TO_BASE = MathContext.DECIMAL64;
    /** Out of the base unit: the 15 digits shown. */
    static final MathContext SHOWN = new MathContext(15);

    private UnitConvert() {
    }

    static BigDecimal number(String value) {
        return new BigDecimal(value.trim());
    }

    static String text(BigDecimal value, MathContext mc) {
        return value.round(mc).stripTrailingZeros().toPlainString();
    }

    /** value × times ÷ per, rounded to mc. */
    static String scale(String value, String times, String per, MathContext mc) {
        return text(number(value).multiply(new BigDecimal(times)).divide(new BigDecimal(per), mc), mc);
    }

    /** Into the base unit, of which one unit holds times/per. */
    static String toBase(String value, String times, String per) {
        return scale(value, times, per, TO_BASE);
    }

    static String toBase(String value, String times) {
        return toBase(value, times, "1");
    }

    /** Out of the base unit, into a unit that holds times/per of it. */
    static String fromBase(String value, String times, String per) {
        return scale(value, per, times, SHOWN);
    }

    static String fromBase(String value, String times) {
        return fromBase(value, times, "1");
    }
}

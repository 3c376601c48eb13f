package com.peltevo.shugg.app;

import static org.junit.Assert.assertEquals;

import com.peltevo.shugg.watermark.bean.PriceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wage of a day or contract record (Constant.getPrice) and its price as the screens show it. */
@RunWith(RobolectricTestRunner.class)
public class WageTest {
    /** A work day of 8 hours earns 300; overtime earns 50 an hour. */
    private final PriceConfig byTheHour = new PriceConfig("8", "300", "hour", "50", "", "");
    /** A work day of 8 hours earns 300; 4 hours of overtime count as a work day. */
    private final PriceConfig byTheDay = new PriceConfig("8", "300", "day", "4", "", "");

    @Test
    public void workCountsInDaysOrInHoursOfTheDay() {
        assertEquals("150", Constant.getPrice("day", "0.5", "hour", "0", byTheHour));
        assertEquals("112.5", Constant.getPrice("hour", "3", "hour", "0", byTheHour));
        assertEquals("33.33", Constant.getPrice("hour", "1", "day", "0", new PriceConfig("3", "100", "day", "4", "", "")));
    }

    @Test
    public void overtimeIsPaidByTheHourOrCountedInWorkDays() {
        assertEquals("250", Constant.getPrice("day", "0.5", "hour", "2", byTheHour));
        assertEquals("450", Constant.getPrice("day", "1", "hour", "2", byTheDay));
        assertEquals("600", Constant.getPrice("day", "1", "day", "1", byTheHour));
    }

    @Test
    public void aPriceWithoutHoursOrMoneyCountsNothing() {
        assertEquals("0", Constant.getPrice("hour", "4", "hour", "2", new PriceConfig("0", "300", "day", "0", "", "")));
        assertEquals("0", Constant.getPrice("day", "2", "day", "0", new PriceConfig("8", "", "hour", "", "", "")));
    }

    @Test
    public void thePriceReadsAsTheDialogWroteIt() {
        assertEquals("1个工8小时300元\n加班1小时50元", Constant.workPriceShow(byTheHour));
        assertEquals("1个工8小时300元\n加班4小时1个工", Constant.workPriceShow(byTheDay));
        assertEquals("未设置", Constant.workPriceShow(null));
    }
}

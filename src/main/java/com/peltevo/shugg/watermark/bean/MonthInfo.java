package com.peltevo.shugg.watermark.bean;

import java.util.List;

/**
 * One year of the month picker: its months, and which year arrow it hides ("nopreyear" on the
 * first year, "nonextyear" on the last, "" between).
 */
public class MonthInfo {
    private final int year;
    private final List<Integer> months;
    private final String yearFlag;

    public MonthInfo(int year, List<Integer> months, String yearFlag) {
        this.year = year;
        this.months = months;
        this.yearFlag = yearFlag;
    }

    public int getYear() {
        return year;
    }

    public List<Integer> getMonths() {
        return months;
    }

    public String getYearFlag() {
        return yearFlag;
    }
}

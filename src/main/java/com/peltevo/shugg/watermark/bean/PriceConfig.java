/*
 * Groups six text values of one price configuration, which are set together by the single
 * constructor and can later be changed either through the setters or directly, since every field
 * is public.
 */
package com.peltevo.shugg.watermark.bean;

/**
 * Only the six-argument constructor exists, so every instance starts with all six values given in
 * the order hour, price, overtime_type, overtime_value, worktime_show, overtime_show; because all
 * six are Strings, arguments passed out of order still compile without warning.
 */
public class PriceConfig {
    /**
     * hour :
     * price :
     * overtime_type : hour
     * overtime_value :
     * worktime_show : 0
     * overtime_show : 0
     */

    public String hour;
    public String price;
    public String overtime_type;
    public String overtime_value;
    public String worktime_show;
    /**
     * The show values are Strings too, as in the sample value 0, so a caller must compare them as
     * text rather than as numbers.
     */
    public String overtime_show;

    public PriceConfig(String hour, String price, String overtime_type, String overtime_value, String worktime_show, String overtime_show) {
        this.hour = hour;
        this.price = price;
        this.overtime_type = overtime_type;
        this.overtime_value = overtime_value;
        this.worktime_show = worktime_show;
        this.overtime_show = overtime_show;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOvertime_type() {
        return overtime_type;
    }

    public void setOvertime_type(String overtime_type) {
        this.overtime_type = overtime_type;
    }

    public String getOvertime_value() {
        return overtime_value;
    }

    public void setOvertime_value(String overtime_value) {
        this.overtime_value = overtime_value;
    }

    public String getWorktime_show() {
        return worktime_show;
    }

    public void setWorktime_show(String worktime_show) {
        this.worktime_show = worktime_show;
    }

    public String getOvertime_show() {
        return overtime_show;
    }

    public void setOvertime_show(String overtime_show) {
        this.overtime_show = overtime_show;
    }
}

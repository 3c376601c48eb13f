/*
 * Carries a pay summary (price, work and overtime hours and days, a total and a worker type) as
 * plain strings and computes nothing. Because it implements Serializable, it can go through Java
 * serialization, for example when passed between components.
 */
package com.peltevo.shugg.bean;

import java.io.Serializable;

public class SummaryModel implements Serializable {
    private String price;
    private String work_hour;
    private String work_day;
    private String overtime_hour;
    private String overtime_day;
    /**
     * Stored as given. Nothing here derives it from price or hours or keeps it consistent with
     * them, so callers must set it themselves.
     */
    private String sum;
    private String worker_type;

    public SummaryModel() {
    }

    public String getWorker_type() {
        return worker_type;
    }

    public void setWorker_type(String worker_type) {
        this.worker_type = worker_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(String work_hour) {
        this.work_hour = work_hour;
    }

    public String getWork_day() {
        return work_day;
    }

    public void setWork_day(String work_day) {
        this.work_day = work_day;
    }

    public String getOvertime_hour() {
        return overtime_hour;
    }

    public void setOvertime_hour(String overtime_hour) {
        this.overtime_hour = overtime_hour;
    }

    public String getOvertime_day() {
        return overtime_day;
    }

    public void setOvertime_day(String overtime_day) {
        this.overtime_day = overtime_day;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}

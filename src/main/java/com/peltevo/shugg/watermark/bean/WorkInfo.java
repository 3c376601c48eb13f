/*
 * Holds four text values, dianBaoValue, dianBaoValueOver, duanPrice and liangMum, given together
 * to the only constructor and each replaceable afterwards through its setter.
 */
package com.peltevo.shugg.watermark.bean;

public class WorkInfo {
    private String dianBaoValue;
    private String dianBaoValueOver;
    private String duanPrice;
    private String liangMum;

    /**
     * All four arguments are Strings, so swapped arguments compile without warning; nothing is
     * parsed or checked, and null is stored as given.
     */
    public WorkInfo(String dianBaoValue, String dianBaoValueOver, String duanPrice, String liangMum) {
        this.dianBaoValue = dianBaoValue;
        this.dianBaoValueOver = dianBaoValueOver;
        this.duanPrice = duanPrice;
        this.liangMum = liangMum;
    }

    public String getDianBaoValue() {
        return dianBaoValue;
    }

    public void setDianBaoValue(String dianBaoValue) {
        this.dianBaoValue = dianBaoValue;
    }

    public String getDianBaoValueOver() {
        return dianBaoValueOver;
    }

    public void setDianBaoValueOver(String dianBaoValueOver) {
        this.dianBaoValueOver = dianBaoValueOver;
    }

    public String getDuanPrice() {
        return duanPrice;
    }

    public void setDuanPrice(String duanPrice) {
        this.duanPrice = duanPrice;
    }

    public String getLiangMum() {
        return liangMum;
    }

    public void setLiangMum(String liangMum) {
        this.liangMum = liangMum;
    }
}

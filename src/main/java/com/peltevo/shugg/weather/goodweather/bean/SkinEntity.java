package com.peltevo.shugg.weather.goodweather.bean;

import android.widget.Checkable;

import java.io.Serializable;

/**
 * A weather skin: the name of its picture among the assets (skin/small for the list, skin/big for
 * the header, see CityBean), whether it is for VIP users, and its check state on the skin list.
 */
public class SkinEntity implements Serializable, Checkable {
    private String name;
    private boolean vip;
    private boolean curUsed;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getUri() {
        return "file:///android_asset/skin/small/" + name;
    }

    public boolean isCurUsed() {
        return curUsed;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}

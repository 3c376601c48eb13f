package com.peltevo.shugg.weather.goodweather.bean;

import android.widget.Checkable;

import java.io.Serializable;

/**
 * A saved city (from a QWeather city lookup), with its chosen skin and, on the city list, its
 * current temperature, weather text and icon code. Checkable for the list's choice mode.
 */
public class CityBean implements Serializable, Checkable {
    private String cityId;
    private String cityName;
    private String adm1;
    private String adm2;
    private String latitude;
    private String skinName;
    private String wendu;
    private String weather;
    private int iconCode;
    private transient boolean checked;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAdm1(String adm1) {
        this.adm1 = adm1;
    }

    public void setAdm2(String adm2) {
        this.adm2 = adm2;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSkinName() {
        return skinName;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    /** The large picture of the city's skin, among the app's assets; null while no skin is chosen. */
    public String getBigSkinUri() {
        return skinName == null ? null : "file:///android_asset/skin/big/" + skinName;
    }

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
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

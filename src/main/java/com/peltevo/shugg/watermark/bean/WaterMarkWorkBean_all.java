/*
 * Gathers the watermark items of one configuration, each slot its own WaterMarkBaseBean, along
 * with a type string and an isNetWater flag. Every slot is created with a fresh default item, so a
 * new object has no null slots and every item starts with all flags true and empty text. The
 * setters replace a whole slot rather than copying into it, and toString emits the full structure
 * as nested Gson JSON. It extends LitePalSupport, so it is also a LitePal model.
 */
package com.peltevo.shugg.watermark.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WaterMarkWorkBean_all extends LitePalSupport implements Serializable {
    public boolean isNetWater() {
        return isNetWater;
    }

    public void setNetWater(boolean netWater) {
        isNetWater = netWater;
    }

    /**
     * Starts false and changes only through setNetWater.
     */
    private boolean isNetWater = false;
    //全地图、定位打卡
    private String type;
    /**
     * Each field gets its own new instance, so changing flags or text on one slot never affects
     * another; passing the same WaterMarkBaseBean to two setters would make those slots share one
     * state.
     */
    private WaterMarkBaseBean theme = new WaterMarkBaseBean();//主题
    private WaterMarkBaseBean name = new WaterMarkBaseBean();//文字水印文字
    private WaterMarkBaseBean content = new WaterMarkBaseBean();//文字水印文字
    private WaterMarkBaseBean latAndLong = new WaterMarkBaseBean();//经纬度
    private WaterMarkBaseBean time = new WaterMarkBaseBean();//时间
    private WaterMarkBaseBean altitude = new WaterMarkBaseBean();//海拔
    private WaterMarkBaseBean weather = new WaterMarkBaseBean();//天气
    private WaterMarkBaseBean date = new WaterMarkBaseBean();//日期
    private WaterMarkBaseBean IMEI = new WaterMarkBaseBean();//编号
    private WaterMarkBaseBean logo = new WaterMarkBaseBean();//水印地址
    private WaterMarkBaseBean remark = new WaterMarkBaseBean();
    private WaterMarkBaseBean phone = new WaterMarkBaseBean();//手机号
    private WaterMarkBaseBean project_name = new WaterMarkBaseBean();//项目名称
    private WaterMarkBaseBean location = new WaterMarkBaseBean();//位置
    //工程水印
    private WaterMarkBaseBean construction_name = new WaterMarkBaseBean();//name
    private WaterMarkBaseBean construction_content = new WaterMarkBaseBean();//content
    private WaterMarkBaseBean subject = new WaterMarkBaseBean();//科目
    private WaterMarkBaseBean course = new WaterMarkBaseBean();//课程
    private WaterMarkBaseBean company_name = new WaterMarkBaseBean();//公司名称
    private WaterMarkBaseBean construction_location = new WaterMarkBaseBean();//地址
    private WaterMarkBaseBean construction_type = new WaterMarkBaseBean();//工种
    private WaterMarkBaseBean education_theme = new WaterMarkBaseBean();//教育主题
    private WaterMarkBaseBean conferee = new WaterMarkBaseBean();//与会者


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored item itself, which is never null on a new object, so callers may call
     * setContent or setShown on it directly.
     */
    public WaterMarkBaseBean getTheme() {
        return theme;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that item show up
     * here, and a null argument leaves the slot null so getTheme then returns null.
     */
    public void setTheme(WaterMarkBaseBean theme) {
        this.theme = theme;
    }

    public WaterMarkBaseBean getName() {
        return name;
    }

    public void setName(WaterMarkBaseBean name) {
        this.name = name;
    }

    public WaterMarkBaseBean getContent() {
        return content;
    }

    public void setContent(WaterMarkBaseBean content) {
        this.content = content;
    }

    public WaterMarkBaseBean getLatAndLong() {
        return latAndLong;
    }

    public void setLatAndLong(WaterMarkBaseBean latAndLong) {
        this.latAndLong = latAndLong;
    }

    public WaterMarkBaseBean getTime() {
        return time;
    }

    public void setTime(WaterMarkBaseBean time) {
        this.time = time;
    }

    public WaterMarkBaseBean getAltitude() {
        return altitude;
    }

    public void setAltitude(WaterMarkBaseBean altitude) {
        this.altitude = altitude;
    }

    public WaterMarkBaseBean getWeather() {
        return weather;
    }

    public void setWeather(WaterMarkBaseBean weather) {
        this.weather = weather;
    }

    public WaterMarkBaseBean getDate() {
        return date;
    }

    public void setDate(WaterMarkBaseBean date) {
        this.date = date;
    }

    public WaterMarkBaseBean getIMEI() {
        return IMEI;
    }

    public void setIMEI(WaterMarkBaseBean IMEI) {
        this.IMEI = IMEI;
    }

    public WaterMarkBaseBean getLogo() {
        return logo;
    }

    public void setLogo(WaterMarkBaseBean logo) {
        this.logo = logo;
    }

    public WaterMarkBaseBean getRemark() {
        return remark;
    }

    public void setRemark(WaterMarkBaseBean remark) {
        this.remark = remark;
    }


    public WaterMarkBaseBean getPhone() {
        return phone;
    }

    public void setPhone(WaterMarkBaseBean phone) {
        this.phone = phone;
    }

    /**
     * Returns the slot object, not a string; its text is read through getContent.
     */
    public WaterMarkBaseBean getProject_name() {
        return project_name;
    }

    public void setProject_name(WaterMarkBaseBean project_name) {
        this.project_name = project_name;
    }

    public WaterMarkBaseBean getLocation() {
        return location;
    }

    public void setLocation(WaterMarkBaseBean location) {
        this.location = location;
    }

    /**
     * Returns the slot object; its text is read through getContent and its visibility flag through
     * isShown.
     */
    public WaterMarkBaseBean getConstruction_name() {
        return construction_name;
    }

    public void setConstruction_name(WaterMarkBaseBean construction_name) {
        this.construction_name = construction_name;
    }

    public WaterMarkBaseBean getConstruction_content() {
        return construction_content;
    }

    public void setConstruction_content(WaterMarkBaseBean construction_content) {
        this.construction_content = construction_content;
    }

    public WaterMarkBaseBean getSubject() {
        return subject;
    }

    public void setSubject(WaterMarkBaseBean subject) {
        this.subject = subject;
    }

    public WaterMarkBaseBean getCourse() {
        return course;
    }

    public void setCourse(WaterMarkBaseBean course) {
        this.course = course;
    }

    public WaterMarkBaseBean getCompany_name() {
        return company_name;
    }

    public void setCompany_name(WaterMarkBaseBean company_name) {
        this.company_name = company_name;
    }

    public WaterMarkBaseBean getConstruction_location() {
        return construction_location;
    }

    public void setConstruction_location(WaterMarkBaseBean construction_location) {
        this.construction_location = construction_location;
    }

    public WaterMarkBaseBean getConstruction_type() {
        return construction_type;
    }

    public void setConstruction_type(WaterMarkBaseBean construction_type) {
        this.construction_type = construction_type;
    }

    public WaterMarkBaseBean getEducation_theme() {
        return education_theme;
    }

    public void setEducation_theme(WaterMarkBaseBean education_theme) {
        this.education_theme = education_theme;
    }

    /**
     * Returns the live slot, so flag or content changes made through it alter this bean and its
     * next toString output.
     */
    public WaterMarkBaseBean getConferee() {
        return conferee;
    }

    public void setConferee(WaterMarkBaseBean conferee) {
        this.conferee = conferee;
    }

    /**
     * Gson walks the fields by reflection, so each slot appears as a nested object with its flags,
     * format and content; a null slot is left out, since Gson omits null fields by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}

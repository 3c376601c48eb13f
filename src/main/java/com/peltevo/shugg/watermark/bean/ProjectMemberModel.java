/*
 * Describes one member within a project: ids, name, mobile and two price configurations named dian
 * and bao. Each configuration is stored twice, once as raw text and once as a PriceConfig object.
 * The setters write the two forms separately, so nothing here keeps them in step, and a caller
 * that parses the text must also set the object. A selection flag is carried alongside, and
 * toString reports the ids, names and raw texts only.
 */
package com.peltevo.shugg.watermark.bean;

import com.peltevo.shugg.bean.BaseBean;

import java.io.Serializable;

public class ProjectMemberModel extends BaseBean<ProjectMemberModel> implements Serializable {
    /**
     * project_member_id : 10
     * member_id : 15
     * nickname :
     * mobile :
     * dian_price_config : {"hour":"12","price":"400","overtime_type":"超过","overtime_value":"","worktime_show":1,"overtime_show":1}
     * bao_price_config : {"hour":"12","price":"400","overtime_type":"超过","overtime_value":"","worktime_show":1,"overtime_show":1}
     */

    private int project_member_id;
    private int member_id;
    private String nickname;
    private String mobile;
    /**
     * Raw text of the dian configuration, in the form of the sample JSON object; this class never
     * parses it.
     */
    private String dian_price_config;
    private String bao_price_config;

    /**
     * Object form of the dian configuration; it stays null unless setDianPriceConfig is called,
     * whatever the raw text holds.
     */
    private PriceConfig dianPriceConfig;
    private PriceConfig baoPriceConfig;

    /**
     * Starts false and does not appear in toString output.
     */
    private boolean isSelect_project_member;

    /**
     * Leaves every other field at its default: ids 0, strings and configurations null, flag false.
     */
    public ProjectMemberModel(String nickname) {
        this.nickname = nickname;
    }

    public ProjectMemberModel() {

    }

    public int getProject_member_id() {
        return project_member_id;
    }

    public void setProject_member_id(int project_member_id) {
        this.project_member_id = project_member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDian_price_config() {
        return dian_price_config;
    }

    public void setDian_price_config(String dian_price_config) {
        this.dian_price_config = dian_price_config;
    }

    public String getBao_price_config() {
        return bao_price_config;
    }

    public void setBao_price_config(String bao_price_config) {
        this.bao_price_config = bao_price_config;
    }

    public PriceConfig getDianPriceConfig() {
        return dianPriceConfig;
    }

    public void setDianPriceConfig(PriceConfig dianPriceConfig) {
        this.dianPriceConfig = dianPriceConfig;
    }

    public PriceConfig getBaoPriceConfig() {
        return baoPriceConfig;
    }

    public void setBaoPriceConfig(PriceConfig baoPriceConfig) {
        this.baoPriceConfig = baoPriceConfig;
    }

    public boolean isSelect_project_member() {
        return isSelect_project_member;
    }

    public void setSelect_project_member(boolean select_project_member) {
        isSelect_project_member = select_project_member;
    }

    @Override
    public String toString() {
        // Leaves out dianPriceConfig, baoPriceConfig and the selection flag, so two objects that
        // print alike may still differ in those.
        return "ProjectMemberModel{" +
                "project_member_id='" + project_member_id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", dian_price_config='" + dian_price_config + '\'' +
                ", bao_price_config='" + bao_price_config + '\'' +
                '}';
    }
}

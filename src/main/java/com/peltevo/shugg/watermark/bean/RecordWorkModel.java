/*
 * Carries one work record as text fields, filled by one of six bulk setters chosen by the kind of
 * record and by whether it is new or edited. The three plain setters take a project_id and a
 * project_member_ids text, while the three _edit ones take a record_id and a single
 * project_member_id instead. The dian-or-bao pair adds work and overtime values with a
 * price_config text, the liang pair adds liang unit, price and value, and the duan pair sets only
 * the common fields. No bulk setter clears a field it does not take, so values left by an earlier
 * call stay on the object.
 */
package com.peltevo.shugg.watermark.bean;

import java.io.Serializable;

public class RecordWorkModel implements Serializable {
    /**
     * project_id : 7
     * date : 20200512
     * project_member_ids : ["6","4"]
     * worker_type : 王者水管工
     * price : 400
     * mark :
     * pics : ["2020-05-12/49b6c744d2d0fa870141bbb5ed12e7b8"]
     * worktime_unit : 时
     * worktime : 2.5
     * overtime_unit : 把
     * overtime : 1
     * price_config : {"hour":"12","price":"400","overtime_type":"超过","overtime_value":"1","worktime_show":1,"overtime_show":1}
     * liang_unit : 长度
     * liang_price : 200
     * liang_value : 12
     */
    private int project_id;
    private String date;
    /**
     * Held as one String even though the sample shows an array, so the caller must turn the ids
     * into whatever text form is sent; only the create-style setters assign it.
     */
    private String project_member_ids;
    private String worker_type;
    private String price;
    private String mark;
    private String pics;//图片web地址
    private String worktime_unit;
    /**
     * Kept as text such as 2.5, so no parsing, rounding or unit check happens here; the unit is
     * stored separately in worktime_unit.
     */
    private String worktime;
    private String overtime_unit;
    private String overtime;
    /**
     * Raw text with the same keys the sample shows for PriceConfig; this class never parses it.
     */
    private String price_config;
    private String liang_unit;
    private String liang_price;
    private String liang_value;

    /**
     * record_id : 2
     * project_member_id : 7
     * member_id : 16
     * member_name :
     * project_name : 王者水管工
     */

    private int record_id;
    /**
     * Single member id used by the _edit setters, while new records use the project_member_ids
     * text; both can be set on one object if create and edit setters are mixed.
     */
    private String project_member_id;
    private int member_id;
    /**
     * member_name and project_name have only plain accessors; none of the bulk setters touch them.
     */
    private String member_name;
    private String project_name;

    /**
     * Fills the fields for a new dian or bao record: project, date, member ids, worker type,
     * price, mark, pics, work and overtime with their units, and price_config. record_id,
     * project_member_id and the liang fields keep their earlier values, which on a fresh object
     * are 0 and null.
     */
    public void setDianOrBaoParam(int project_id, String date, String project_member_ids, String worker_type, String price,
                                  String mark, String pics, String worktime_unit, String worktime, String overtime_unit, String overtime, String price_config) {
        this.project_id = project_id;
        this.date = date;
        this.project_member_ids = project_member_ids;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
        this.worktime_unit = worktime_unit;
        this.worktime = worktime;
        this.overtime_unit = overtime_unit;
        this.overtime = overtime;
        this.price_config = price_config;
    }

    /**
     * Sets only the seven fields shared by all record kinds for a new record, so work, overtime,
     * price_config and liang fields keep what they held; for example, calling it after
     * setLiangParam leaves liang_value from that call in place.
     */
    public void setDuanParam(int project_id, String date, String project_member_ids, String worker_type, String price,
                             String mark, String pics) {
        this.project_id = project_id;
        this.date = date;
        this.project_member_ids = project_member_ids;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
    }

    /**
     * Sets the same common fields as setDuanParam plus the liang unit, price and value, all as
     * text; work and overtime fields are left as they were.
     */
    public void setLiangParam(int project_id, String date, String project_member_ids, String worker_type, String price, String mark,
                              String pics, String liang_unit, String liang_price, String liang_value) {
        this.project_id = project_id;
        this.date = date;
        this.project_member_ids = project_member_ids;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
        this.liang_unit = liang_unit;
        this.liang_price = liang_price;
        this.liang_value = liang_value;
    }

    /**
     * Edit counterpart of setDianOrBaoParam: it takes record_id in place of project_id and one
     * project_member_id in place of the ids text, leaving project_id and project_member_ids
     * untouched.
     */
    public void setDianOrBaoParam_edit(int record_id, String date, String project_member_id, String worker_type, String price,
                                  String mark, String pics, String worktime_unit, String worktime, String overtime_unit, String overtime, String price_config) {
        this.record_id = record_id;
        this.date = date;
        this.project_member_id = project_member_id;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
        this.worktime_unit = worktime_unit;
        this.worktime = worktime;
        this.overtime_unit = overtime_unit;
        this.overtime = overtime;
        this.price_config = price_config;
    }

    /**
     * Edit counterpart of setDuanParam, keyed by record_id and a single project_member_id.
     */
    public void setDuanParam_edit(int record_id, String date, String project_member_id, String worker_type, String price,
                             String mark, String pics) {
        this.record_id = record_id;
        this.date = date;
        this.project_member_id = project_member_id;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
    }

    /**
     * Edit counterpart of setLiangParam, keyed by record_id and a single project_member_id;
     * project_id keeps its earlier value.
     */
    public void setLiangParam_edit(int record_id, String date, String project_member_id, String worker_type, String price, String mark,
                              String pics, String liang_unit, String liang_price, String liang_value) {
        this.record_id = record_id;
        this.date = date;
        this.project_member_id = project_member_id;
        this.worker_type = worker_type;
        this.price = price;
        this.mark = mark;
        this.pics = pics;
        this.liang_unit = liang_unit;
        this.liang_price = liang_price;
        this.liang_value = liang_value;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProject_member_ids() {
        return project_member_ids;
    }

    public void setProject_member_ids(String project_member_ids) {
        this.project_member_ids = project_member_ids;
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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getWorktime_unit() {
        return worktime_unit;
    }

    public void setWorktime_unit(String worktime_unit) {
        this.worktime_unit = worktime_unit;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getOvertime_unit() {
        return overtime_unit;
    }

    public void setOvertime_unit(String overtime_unit) {
        this.overtime_unit = overtime_unit;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getPrice_config() {
        return price_config;
    }

    public void setPrice_config(String price_config) {
        this.price_config = price_config;
    }

    public String getLiang_unit() {
        return liang_unit;
    }

    public void setLiang_unit(String liang_unit) {
        this.liang_unit = liang_unit;
    }

    public String getLiang_price() {
        return liang_price;
    }

    public void setLiang_price(String liang_price) {
        this.liang_price = liang_price;
    }

    public String getLiang_value() {
        return liang_value;
    }

    public void setLiang_value(String liang_value) {
        this.liang_value = liang_value;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getProject_member_id() {
        return project_member_id;
    }

    public void setProject_member_id(String project_member_id) {
        this.project_member_id = project_member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }
}

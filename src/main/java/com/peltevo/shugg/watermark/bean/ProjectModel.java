/*
 * Holds one project as read from the server's data, plus a client-side selection flag. Only name
 * and isSelect have setters, so every other field keeps what the deserialized data gave it.
 */
package com.peltevo.shugg.watermark.bean;

import java.io.Serializable;

/**
 * One project of the work records as the server sends it. status "1" is a running project.
 */
public class ProjectModel implements Serializable {
    private int project_id;
    private String name;
    private String type;
    private String status;
    private String num;
    private String pay;
    /**
     * Defaults to false until setSelect changes it.
     */
    private boolean isSelect;

    public int getProject_id() {
        return project_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getNum() {
        return num;
    }

    public String getPay() {
        return pay;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

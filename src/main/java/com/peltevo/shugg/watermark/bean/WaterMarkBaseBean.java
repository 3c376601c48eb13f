/*
 * Describes one watermark item: its text content and format plus three flags. It extends
 * LitePalSupport, which makes it a LitePal model, and toString returns its Gson JSON form.
 */
package com.peltevo.shugg.watermark.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WaterMarkBaseBean extends LitePalSupport implements Serializable {
    /**
     * All three flags start true, so a new item has every flag on until a setter clears one.
     */
    private boolean isShown = true;//是否显示
    private boolean controlEdit = true;//编辑内容
    private boolean controlShown = true;//控制显示

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Both strings start empty rather than null, so callers can read them without a null check
     * unless a setter has stored null.
     */
    private String format = "";
    private String content = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    public boolean isControlEdit() {
        return controlEdit;
    }

    public void setControlEdit(boolean controlEdit) {
        this.controlEdit = controlEdit;
    }

    public boolean isControlShown() {
        return controlShown;
    }

    public void setControlShown(boolean controlShown) {
        this.controlShown = controlShown;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}

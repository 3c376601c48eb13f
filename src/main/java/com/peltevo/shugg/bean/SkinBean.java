/*
 * Stores one entry with background, color, type, content, two flags, a creation-date string and a
 * title, persisted through LitePal by way of BaseLitePalSupport. Static helpers query stored rows
 * by matching or ordering on the createDate text. Each query catches any exception, prints its
 * stack trace and returns a fallback: false, null or an empty list, depending on the method.
 */
package com.peltevo.shugg.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SkinBean extends BaseLitePalSupport {
    private int background;
    private int color;
    private String type;
    private String content;
    /**
     * Boxed Booleans can be null, and getCode and getSecret return them unchanged, so unboxing
     * them to boolean throws a NullPointerException if they were never set.
     */
    private Boolean isCode;
    private Boolean isSecret;
    private String createDate;
    private String title;

    /**
     * Starts at -1 until setId assigns a value.
     */
    private long id = -1;

    public Boolean getCode() {
        return isCode;
    }

    public void setCode(Boolean code) {
        isCode = code;
    }

    public Boolean getSecret() {
        return isSecret;
    }

    public void setSecret(Boolean secret) {
        isSecret = secret;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public SkinBean(String createDate) {
        this.createDate = createDate;
    }

    public SkinBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns true when at least one row has exactly this createDate string. The false argument
     * tells LitePal not to eagerly load associated models. Any exception yields false.
     */
    public static boolean isMemoDate(String createDate) {
        List<SkinBean> Skins;
        try {
            Skins = LitePal.where("createDate = ?", createDate).find(SkinBean.class, false);
            if (Skins != null && Skins.size() > 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The descending order compares createDate as text, so it follows calendar order only when
     * every stored date shares one fixed-width format such as yyyy-MM-dd. Returns null if the
     * query throws.
     */
    public static List<SkinBean> getMemos() {
        List<SkinBean> Skins = null;
        try {
            Skins = LitePal.order("createDate desc").find(SkinBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Skins;
    }

    /**
     * findFirst gives the first matching row or null. Every match shares the same createDate, so
     * the ordering here does not decide which row that is.
     */
    public static SkinBean getMemoByDate(String createDate) {
        SkinBean Skin = null;
        try {
            Skin = LitePal.where("createDate = ?", createDate).order("createDate desc").findFirst(SkinBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Skin;
    }

    public static List<SkinBean> getMemosByDate(long date) {
        // Formats epoch milliseconds in the default time zone. For example, 0 gives "1970-01-01"
        // under UTC. Only rows whose createDate equals that exact text will match.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = df.format(date);

        List<SkinBean> Skins = new ArrayList<>();
        try {
            Skins = LitePal.where("createDate == ?", df.format(date)).find(SkinBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Skins;
    }

    /**
     * Returns every row, unfiltered and unordered. The empty list remains only if findAll throws.
     */
    public static List<SkinBean> getMemosByDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");


        List<SkinBean> Skins = new ArrayList<>();
        try {
            Skins = LitePal.findAll(SkinBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Skins;
    }

}

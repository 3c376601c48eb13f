package com.peltevo.shugg.bean;

import org.litepal.LitePal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A memo stored through LitePal. Serializable, so a memo travels to AddMemoActivity in a bundle;
 * its id then keys the update.
 */
public class MemoBean extends BaseLitePalSupport implements Serializable {
    private String content;
    private String createDate;
    private long id;

    public MemoBean() {
    }

    public MemoBean(String createDate) {
        this.createDate = createDate;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Every memo, newest first by the string order of createDate. Returns an empty list, never
     * null, if the query throws.
     */
    public static List<MemoBean> getMemosByDate() {
        List<MemoBean> memos = new ArrayList<>();
        try {
            memos = LitePal.order("createDate desc").find(MemoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memos;
    }
}

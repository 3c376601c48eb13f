/*
 * Serializable toolbar settings for MGroupActivity: a left title, a center title and whether the
 * back view shows. Instances come only from the nested Builder, whose back-view flag defaults to
 * true, and travel as the ACTIVITY_TITLE_INFO intent extra.
 */
package com.peltevo.shugg.weather.base;

import java.io.Serializable;

/**
 *
 * 用来模拟 centerActivity 里面的Fragment添加toolbar效果
 */
public class TitleInfo implements Serializable {

    private String leftTitle;

    private String centerTitle;

    private boolean shoBack;

    /**
     * Private, so only Builder creates instances.
     */
    private TitleInfo() {

    }


    public boolean isShoBack() {
        return shoBack;
    }

    public void setShoBack(boolean shoBack) {
        this.shoBack = shoBack;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }


    public static class Builder {

        private String leftTitle;

        private String centerTitle;

        /**
         * Defaults to true, so the back view shows unless setShowBack(false) is called.
         */
        private boolean shoBack = true;



        /**
         * 设置是否显示返回按钮
         */
        public Builder setShowBack(boolean backShow) {
            this.shoBack = backShow;
            return this;
        }


        public Builder setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }


        public Builder setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
            return this;
        }


        /**
         * Copies the builder's current values into a new instance; titles never set stay null,
         * which MGroupActivity treats as no text.
         */
        public TitleInfo create() {
            TitleInfo titleInfo = new TitleInfo();
            titleInfo.setShoBack(shoBack);
            titleInfo.setLeftTitle(leftTitle);
            titleInfo.setCenterTitle(centerTitle);
            return titleInfo;
        }
    }
}

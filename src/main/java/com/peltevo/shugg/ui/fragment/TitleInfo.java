/*
 * Holds a screen title setup (whether a back control shows, plus left and center title strings) as
 * a Serializable value. Instances can only be made through the nested Builder, whose create()
 * fills every field. The setters stay public, so a built object can still be changed afterwards.
 */
package com.peltevo.shugg.ui.fragment;

import java.io.Serializable;

public class TitleInfo implements Serializable {
    private boolean shoBack;
    private String leftTitle;
    private String centerTitle;

    /**
     * Private, so code outside the class must go through Builder to get an instance.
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
        /**
         * Defaults to true, so create() yields shoBack true unless setShowBack(false) was called
         * first; both titles default to null.
         */
        private boolean shoBack = true;
        private String leftTitle;
        private String centerTitle;

        public Builder setShowBack(boolean shoBack) {
            this.shoBack = shoBack;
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

        public TitleInfo create() {
            TitleInfo titleInfo = new TitleInfo();
            titleInfo.setShoBack(shoBack);
            titleInfo.setLeftTitle(leftTitle);
            titleInfo.setCenterTitle(centerTitle);
            return titleInfo;
        }
    }
}

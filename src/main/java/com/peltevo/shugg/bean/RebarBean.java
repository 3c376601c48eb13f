/*
 * Holds the counting server's answer as a list of boxes, each given by its four pixel edges.
 * setData also sets num from the list's size, so the count and the boxes agree after that call.
 */
package com.peltevo.shugg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the counting server: the box of each object found in the photo, in the photo's pixels.
 */
public class RebarBean implements Serializable {
    private int num;
    private List<DataLocationBean> data;

    public RebarBean() {
    }

    /** The number of objects found. */
    public int getNum() {
        return num;
    }

    public List<DataLocationBean> getData() {
        return data;
    }

    public void setData(List<DataLocationBean> data) {
        this.data = data;
        // A null list counts as 0 rather than throwing; for example, a list of three boxes gives
        // num 3.
        this.num = data == null ? 0 : data.size();
    }

    /**
     * One box as its left, top, right and bottom edges, stored as given with no check that left is
     * below right or top below bottom.
     */
    public static class DataLocationBean implements Serializable {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public DataLocationBean(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }
    }
}

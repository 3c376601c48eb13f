/*
 * A serializable holder for one day's date string and that day's list of record models, read only
 * through getters.
 */
package com.peltevo.shugg.watermark.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The work records of one day.
 */
public class WorkDetailModel implements Serializable {
    private String date;
    private List<RecordWorkModel> data;

    public String getDate() {
        return date;
    }

    public List<RecordWorkModel> getData() {
        return data;
    }
}

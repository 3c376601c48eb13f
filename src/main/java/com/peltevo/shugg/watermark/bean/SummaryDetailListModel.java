package com.peltevo.shugg.watermark.bean;

import com.peltevo.shugg.bean.SummaryModel;

import java.io.Serializable;
import java.util.List;

/**
 * Totals of a date range per kind of work, and the records day by day.
 */
public class SummaryDetailListModel implements Serializable {
    private String start_date;
    private String end_date;
    private List<SummaryModel> project_data;
    private List<WorkDetailModel> worker_detail;

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public List<SummaryModel> getProject_data() {
        return project_data;
    }

    public List<WorkDetailModel> getWorker_detail() {
        return worker_detail;
    }
}

package com.peltevo.shugg.watermark.bean;

import com.peltevo.shugg.bean.SummaryModel;

import java.io.Serializable;
import java.util.List;

/**
 * Totals of a date range, per project and per worker.
 */
public class SummaryListModel implements Serializable {
    private String start_date;
    private String end_date;
    private List<SummaryTypeModel> project_data;
    private List<SummaryTypeModel> worker_data;

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public List<SummaryTypeModel> getProject_data() {
        return project_data;
    }

    public List<SummaryTypeModel> getWorker_data() {
        return worker_data;
    }

    /** The totals of one project or one worker (its id; the other id is 0), one row per kind of work. */
    public static class SummaryTypeModel implements Serializable {
        private String name;
        private int project_id;
        private int member_id;
        private List<SummaryModel> data;

        public String getName() {
            return name;
        }

        public int getProject_id() {
            return project_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public List<SummaryModel> getData() {
            return data;
        }
    }
}

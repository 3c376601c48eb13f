/*
 * Bundles four filter values, project ids, member ids, worker type and mark, all passed to the
 * constructor; with no setters, only the constructor assigns them, and each getter returns the
 * value as given, null included.
 */
package com.peltevo.shugg.watermark.bean;

import java.io.Serializable;

public class Req_Filter implements Serializable {
    private String project_ids;
    private String member_ids;
    private String worker_type;
    private String mark;

    public Req_Filter(String project_ids, String member_ids, String worker_type, String mark) {
        this.project_ids = project_ids;
        this.member_ids = member_ids;
        this.worker_type = worker_type;
        this.mark = mark;
    }

    public String getProject_ids() {
        return project_ids;
    }

    public String getMember_ids() {
        return member_ids;
    }

    public String getWorker_type() {
        return worker_type;
    }

    public String getMark() {
        return mark;
    }
}

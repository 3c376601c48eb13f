/*
 * Pairs a name with a worker_type value and a selection flag that each new instance starts as
 * false.
 */
package com.peltevo.shugg.watermark.bean;

public class WorkerType {
    private String name;
    private String worker_type;
    private boolean isSelect;

    /**
     * The second argument becomes worker_type; the flag is set to false here even though false is
     * already the default.
     */
    public WorkerType(String name, String type) {
        this.name = name;
        this.worker_type = type;
        isSelect = false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorker_type() {
        return worker_type;
    }

    public void setWorker_type(String type) {
        this.worker_type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

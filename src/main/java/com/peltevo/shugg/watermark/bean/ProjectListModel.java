/*
 * Wraps a list of ProjectModel entries together with a creation time, extending BaseBean
 * parameterized with its own type and adding plain accessors and a text form.
 */
package com.peltevo.shugg.watermark.bean;

import com.peltevo.shugg.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ProjectListModel extends BaseBean<ProjectListModel> implements Serializable {
    /**
     * create_time : 1589338570
     * data : [{"project_id":14,"project_name":"","location":"","shared":1,"status":"in_progress","price_config":{},"money_party_b":{},"main_transaction_info":{},"other_transaction_info":{},"main_transaction_date":{},"main_transaction_end_date":{},"other_transaction_date":{},"other_transaction_end_date":{},"attachments":[]}]
     */

    private String create_time;
    /**
     * Null until setData is called; the getter returns this same list reference, so changes a
     * caller makes to it are seen by this object.
     */
    private List<ProjectModel> data;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public List<ProjectModel> getData() {
        return data;
    }

    public void setData(List<ProjectModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Renders data through the list's own toString, so each element appears in whatever form
        // ProjectModel.toString gives.
        return "ProjectModel{" +
                "create_time='" + create_time + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}

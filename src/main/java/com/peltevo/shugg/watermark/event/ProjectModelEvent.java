/*
 * Carries a ProjectModel together with a string flag that says what happened to it, and the three
 * constants are the flag values on offer; a RefreshEvent can hold one of these to pass it along.
 */
package com.peltevo.shugg.watermark.event;

import com.peltevo.shugg.watermark.bean.ProjectModel;

public class ProjectModelEvent {
    public static final String FLAG_SELECT = "select";
    public static final String FLAG_EDIT = "edit";
    public static final String FLAG_END = "end";
    /**
     * The constructor and setter accept any string; nothing checks it against the three constants.
     */
    private String project_flag;  //选择了 还是 结束
    private ProjectModel projectModel;

    public ProjectModelEvent(String project_flag, ProjectModel projectModel) {
        this.project_flag = project_flag;
        this.projectModel = projectModel;
    }

    public String getProject_flag() {
        return project_flag;
    }

    public void setProject_flag(String project_flag) {
        this.project_flag = project_flag;
    }

    public ProjectModel getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(ProjectModel projectModel) {
        this.projectModel = projectModel;
    }
}

/*
 * Bundles independent refresh and close flags with two optional payloads, a WorkCameraEvent and a
 * ProjectModelEvent, into one object posted on an event bus. CameraFinishActivity builds one with
 * only the camera payload set and posts it through EventBus, so each receiver reads just the field
 * that concerns it. Every flag starts false and every payload null until its setter is called.
 */
package com.peltevo.shugg.watermark.event;

public class RefreshEvent {
    private boolean isRefrshLogin;
    private boolean isCloseActivity;   //返回时 提示并关闭界面
    private boolean isRefrshWorkLog;  //刷新工作日志列表

    private boolean isRefrshWorkFinish;
    private boolean isRefreshProjectMember; //刷新项目成员

    /**
     * Null unless setWorkCameraEvent is called, so receivers must check it before reading the
     * photo path or page flag.
     */
    private WorkCameraEvent workCameraEvent;
    private boolean isRefrshCutOwner;  //切换主账号之后
    /**
     * Likewise null unless set, and holds the flag and model of a project choice.
     */
    private ProjectModelEvent projectModelEvent;
    private boolean isRefrshWorkMember; //刷新工作记录成员


    public boolean isRefrshLogin() {
        return isRefrshLogin;
    }

    public void setRefrshLogin(boolean refrshLogin) {
        isRefrshLogin = refrshLogin;
    }

    public boolean isCloseActivity() {
        return isCloseActivity;
    }

    public void setCloseActivity(boolean closeActivity) {
        isCloseActivity = closeActivity;
    }

    public boolean isRefrshWorkLog() {
        return isRefrshWorkLog;
    }

    public void setRefrshWorkLog(boolean refrshWorkLog) {
        isRefrshWorkLog = refrshWorkLog;
    }

    public WorkCameraEvent getWorkCameraEvent() {
        return workCameraEvent;
    }

    public void setWorkCameraEvent(WorkCameraEvent workCameraEvent) {
        this.workCameraEvent = workCameraEvent;
    }

    public boolean isRefrshCutOwner() {
        return isRefrshCutOwner;
    }

    public void setRefrshCutOwner(boolean refrshCutOwner) {
        isRefrshCutOwner = refrshCutOwner;
    }

    public ProjectModelEvent getProjectModelEvent() {
        return projectModelEvent;
    }

    public void setProjectModelEvent(ProjectModelEvent projectModelEvent) {
        this.projectModelEvent = projectModelEvent;
    }

    public boolean isRefrshWorkMember() {
        return isRefrshWorkMember;
    }

    public void setRefrshWorkMember(boolean refrshWorkMember) {
        isRefrshWorkMember = refrshWorkMember;
    }

    public boolean isRefrshWorkFinish() {
        return isRefrshWorkFinish;
    }

    public void setRefrshWorkFinish(boolean refrshWorkFinish) {
        isRefrshWorkFinish = refrshWorkFinish;
    }

    public boolean isRefreshProjectMember() {
        return isRefreshProjectMember;
    }

    public void setRefreshProjectMember(boolean refreshProjectMember) {
        isRefreshProjectMember = refreshProjectMember;
    }
}

/*
 * Holds the path of a photo and a flag for the page it came from. CameraFinishActivity fills
 * photoPath with the url returned by the upload and passes on the page flag it was launched with.
 */
package com.peltevo.shugg.watermark.event;

public class WorkCameraEvent {
    private String photoPath;
    private String pageComeFlag; //哪个页面come
    public WorkCameraEvent(String photoPath, String pageComeFlag) {
        this.photoPath = photoPath;
        this.pageComeFlag = pageComeFlag;
    }
    public String getPhotoPath() {
        return photoPath;
    }
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
    public String getPageComeFlag() {
        return pageComeFlag;
    }
    public void setPageComeFlag(String pageComeFlag) {
        this.pageComeFlag = pageComeFlag;
    }
}

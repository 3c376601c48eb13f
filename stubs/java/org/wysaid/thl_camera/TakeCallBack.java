/*
 * Stand-in for the private camera library's TakeCallBack (org.wysaid.thl_camera, not served): what
 * the camera helper reports; a caller overrides the reports it shows.
 */
package org.wysaid.thl_camera;

import android.graphics.Bitmap;

public abstract class TakeCallBack {
    public abstract void takeSuccess(Bitmap bitmap);

    public abstract void takeFailed(Exception exception);

    public void onChangeFlash(boolean on) {
    }

    public void onChangeWindow(boolean full) {
    }

    public void onChangeVoice(boolean on) {
    }

    public void onChangeCamera(boolean first) {
    }
}

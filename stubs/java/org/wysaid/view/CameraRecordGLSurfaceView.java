/*
 * Stand-in for gpuimage-plus's CameraRecordGLSurfaceView (org.wysaid, not served): the camera view of
 * the layouts; everything it does is in the plain CameraGLSurfaceView stand-in.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

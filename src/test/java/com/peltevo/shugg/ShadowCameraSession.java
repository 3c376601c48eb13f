package com.peltevo.shugg;

import android.hardware.camera2.impl.CameraCaptureSessionImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

/**
 * The phone's camera session for the tests and the start tool: Robolectric's, which can't abort the
 * captures in flight; a capture there ends at once, so none is left to abort. Registered in
 * robolectric.properties.
 */
@Implements(CameraCaptureSessionImpl.class)
public class ShadowCameraSession extends ShadowCameraCaptureSessionImpl {

    @Implementation
    protected void abortCaptures() {
    }
}

package com.peltevo.shugg;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The phone's microphone for the tests and the start tool (step sound:AMPLITUDE): a recording
 * MediaRecorder hears a sound of that loudest amplitude (0 to 32767) until another one is set.
 * Registered in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    public static int amplitude;

    @Implementation
    protected int getMaxAmplitude() {
        return getState() == STATE_RECORDING ? amplitude : 0;
    }

    @Resetter
    public static void silence() {
        amplitude = 0;
    }
}

package com.peltevo.shugg.util;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The torch of the first camera that has a flash, switched through the camera manager: on and off,
 * or blinking SOS (three short, three long, three short, then a pause, over and over).
 */
public class FlashUtils {
    private static final long DOT = 200, DASH = 600, GAP = 200, PAUSE = 1400;
    /** On and off times of one SOS round, in milliseconds: on, off, on, off, ... */
    private static final long[] SOS = {DOT, GAP, DOT, GAP, DOT, GAP * 3, DASH, GAP, DASH, GAP, DASH, GAP * 3,
            DOT, GAP, DOT, GAP, DOT, PAUSE};

    private final CameraManager cameraManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cameraId;
    private boolean isOpen;
    private boolean isSos;
    private int sosStep;

    private final Runnable sosBlink = new Runnable() {
        @Override
        public void run() {
            setTorch(sosStep % 2 == 0);
            handler.postDelayed(this, SOS[sosStep]);
            sosStep = (sosStep + 1) % SOS.length;
        }
    };

    public FlashUtils(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean flash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("FlashUtils", "no camera", e);
        }
    }

    /** Torch on if it is off, off if it is on. */
    public void converse() {
        setTorch(!isOpen);
    }

    /** Starts SOS blinking, or stops it (torch off) when it is blinking. */
    public void setOpenSos() {
        if (isSos) {
            close();
        } else {
            isSos = true;
            sosStep = 0;
            handler.post(sosBlink);
        }
    }

    /** Stops any blinking and turns the torch off. */
    public void close() {
        isSos = false;
        handler.removeCallbacks(sosBlink);
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
            isOpen = on;
        } catch (Exception e) {
            Log.e("FlashUtils", "torch", e);
        }
    }
}

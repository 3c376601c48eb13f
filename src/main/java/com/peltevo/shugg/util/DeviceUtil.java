package com.peltevo.shugg.util;

import com.peltevo.shugg.app.MyApplication;

public class DeviceUtil {

    /** The same id as MyApplication.getDeviceId_2, so the server matches one device under both. */
    public static String getDeviceId() {
        return MyApplication.getDeviceId_2();
    }
}

/*
 * Stand-in for the private main library (com.green.mainlibrary): the device's machine code, which
 * here is the device's ANDROID_ID.
 */
package com.green.mainlibrary.utils;

import android.content.Context;
import android.provider.Settings;

public class Gather {
    public static String getMCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

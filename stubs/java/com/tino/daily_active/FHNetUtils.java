/*
 * Stand-in for the private daily-active library (com.tino.daily_active): the hardware report is an
 * analytics service, so it is dropped.
 */
package com.tino.daily_active;

import android.content.Context;

public class FHNetUtils {

    public static void sendHardWareInfo(Context context, String appKey) {
    }
}

/*
 * Tells callers whether a click comes too soon after the last accepted one.
 */
package com.peltevo.shugg.watermark.utils;

public class ClickUtil {
    private static final int INTERVAL_TIME = 1000 ;
    private static long lastClickTime;
    /**
     * 防止快速点击
     */
    public static synchronized boolean isFastClick(int intervalTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( timeD < intervalTime ) {
            return true;
        }
        // Only accepted clicks reset the timestamp, so rejected taps never extend the wait.
        lastClickTime = time;
        return false;
    }
}

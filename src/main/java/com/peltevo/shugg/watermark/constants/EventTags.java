/*
 * Holds a shared string tag for passing values to the watermark edit screen.
 */
package com.peltevo.shugg.watermark.constants;

public class EventTags {
    /**
     * watermark水印编辑页面传值
     */
    public static String WATER_EDIT = "0x00";

}

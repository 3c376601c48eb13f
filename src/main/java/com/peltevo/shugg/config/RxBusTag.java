/*
 * Holds a shared string constant used as a tag for a next-page event.
 */
package com.peltevo.shugg.config;

public class RxBusTag {
    public static final String GO_NEXT_PAGE = "go_next_page";
}

/* Stand-in for the private gold library (com.fh.fhgoldlibrary): the current time for request tokens. */
package com.fh.fhgoldlibrary.utils;

public class DateUtils {

    /** The current time in milliseconds, as text. */
    public static String getNowTimes() {
        return String.valueOf(System.currentTimeMillis());
    }
}

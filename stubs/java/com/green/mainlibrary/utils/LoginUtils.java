/*
 * Stand-in for the private main library's LoginUtils (com.green.mainlibrary, not served): the one
 * member the app calls, the check of a mainland China mobile number.
 */
package com.green.mainlibrary.utils;

public class LoginUtils {
    /** An 11-digit mobile number: 1, then 3 to 9, then nine digits. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}

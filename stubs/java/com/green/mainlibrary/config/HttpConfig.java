/*
 * Stand-in for the private main library (com.green.mainlibrary): the address of the AMap web
 * service, a setting (system properties shugg.host and shugg.port.amap) that points at this
 * machine, where the weather replacement of stubs/server answers.
 */
package com.green.mainlibrary.config;

public class HttpConfig {
    public static String amap_url = "http://" + System.getProperty("shugg.host", "localhost") + ":"
            + System.getProperty("shugg.port.amap", "18084") + "/";
}

package com.peltevo.shugg.util;

/**
 * The location/device report that the compass screens send on the oppo and vivo channels to a
 * data-gathering service. That service is not part of this build: the report is dropped.
 */
public class MPPGatherUtil {

    public static void upload() {
    }
}

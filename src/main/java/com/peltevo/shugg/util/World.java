package com.peltevo.shugg.util;

/**
 * The sound level last measured, in dB, shared by the decibel screens.
 */
public class World {
    public static float dbCount = 0;

    public static void setDbCount(float dbValue) {
        dbCount = dbValue;
    }
}

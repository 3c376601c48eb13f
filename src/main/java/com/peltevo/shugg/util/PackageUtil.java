/*
 * Reads the app's own package data from PackageManager through the application context. The
 * version name and code come from a fresh PackageInfo on each call.
 */
package com.peltevo.shugg.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltevo.shugg.app.MyApplication;

/**
 * The app's package name, version and the channel of its manifest meta-data.
 */
public class PackageUtil {

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    /**
     * A missing entry for the app's own package becomes an unchecked IllegalStateException, so
     * callers of the version getters need no try.
     */
    private static PackageInfo packageInfo() {
        try {
            return MyApplication.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /** The manifest <meta-data> value under metaKey, or "" when there is none. */
    public static String getChannelName(String metaKey) {
        try {
            ApplicationInfo info = MyApplication.getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all. A numeric value
            // such as 1001 comes back as its toString text, "1001".
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

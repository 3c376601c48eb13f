/*
 * Stand-in for the private main library (com.green.mainlibrary): whether a QQ app (QQ or TIM) is
 * installed, asked of the package manager.
 */
package com.green.mainlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckAppInstall {
    public static boolean isQQClientAvailable(Context context) {
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // try the next one
            }
        }
        return false;
    }
}

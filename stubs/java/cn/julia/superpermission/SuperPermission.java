/*
 * Stand-in for the SuperPermission library's set-up (cn.julia.superpermission, not served): keeps the
 * application and the package name it is started with; PermissionMgr asks through each activity.
 */
package cn.julia.superpermission;

import android.app.Application;

public class SuperPermission {
    private static Application application;
    private static String packageName;

    public static void init(Application app, String pkg) {
        application = app;
        packageName = pkg;
    }
}

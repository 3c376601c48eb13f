/*
 * Stand-in for PermissionHelper (com.carlos.permissionhelper, not served): asks for the permissions
 * through blankj's PermissionUtils (which asks from a screen of its own) and reports granted only when
 * all were granted. The explanation text is not shown; goSettingUI(true) opens the app's settings
 * after a refusal.
 */
package com.carlos.permissionhelper;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private final List<String> permissions = new ArrayList<>();
    private boolean goSettingUI;
    private SimpleCallback callback;

    public static PermissionHelper builder() {
        return new PermissionHelper();
    }

    public PermissionHelper addPermission(List<String> permissions, String desc) {
        this.permissions.addAll(permissions);
        return this;
    }

    public PermissionHelper goSettingUI(boolean goSettingUI) {
        this.goSettingUI = goSettingUI;
        return this;
    }

    public PermissionHelper callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        PermissionUtils.permission(permissions.toArray(new String[0])).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                if (goSettingUI) {
                    PermissionUtils.launchAppDetailsSettings();
                }
                callback.onDenied();
            }
        }).request();
    }
}

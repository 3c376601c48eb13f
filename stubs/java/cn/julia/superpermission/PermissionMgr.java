/*
 * Stand-in for the SuperPermission library's request builder (cn.julia.superpermission, not served):
 * shows the description while the permissions ("CAMERA" stands for android.permission.CAMERA) are
 * asked for through the activity's result registry, then reports granted or denied.
 */
package cn.julia.superpermission;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PermissionMgr {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static int keys;
    private final String[] permissions;
    private String desc;
    private FragmentActivity activity;
    private SimpleCallback callback;

    private PermissionMgr(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionMgr permission(String... permissions) {
        String[] full = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            full[i] = permissions[i].contains(".") ? permissions[i] : "android.permission." + permissions[i];
        }
        return new PermissionMgr(full);
    }

    public PermissionMgr setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public PermissionMgr setActivity(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionMgr callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        AlertDialog explain = new AlertDialog.Builder(activity).setMessage(desc).setCancelable(false).show();
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("super_permission_" + (keys++),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    explain.dismiss();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        launcher.get().launch(missing.toArray(new String[0]));
    }
}

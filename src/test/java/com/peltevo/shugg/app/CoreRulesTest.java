/*
 * Checks three parts of the app's core under Robolectric: SPUtils storing each value type and
 * falling back to the default, MyApplication keeping a sign-in so that a new onCreate restores it
 * and cleanLogin erases it, and the permission checks that report a lack while any permission is
 * missing. Each test works on the one application instance that MyApplication.getContext returns,
 * so whatever one step stores or grants is what the next step reads.
 */
package com.peltevo.shugg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.Gson;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final MyApplication app = MyApplication.getContext();

    @Test
    public void spUtilsKeepsEachTypeAndFallsBackToTheDefault() {
        // Each key gets a different type, and each read below passes a default of the same type: 0
        // for the int, 0L for the long, 0f for the float.
        SPUtils.put(app, "s", "text");
        SPUtils.put(app, "i", 7);
        SPUtils.put(app, "b", true);
        SPUtils.put(app, "l", 1234567890123L);
        SPUtils.put(app, "f", 1.5f);
        assertEquals("text", SPUtils.get(app, "s", ""));
        assertEquals(7, SPUtils.get(app, "i", 0));
        assertEquals(true, SPUtils.get(app, "b", false));
        assertEquals(1234567890123L, SPUtils.get(app, "l", 0L));
        assertEquals(1.5f, SPUtils.get(app, "f", 0f));
        // A key never stored gives back the default exactly as passed, 150 here, and getBean for a
        // missing key gives null rather than an empty UserModel.
        assertEquals(150, SPUtils.get(app, "missing", 150));
        assertNull(SPUtils.getBean(app, "missing", UserModel.class));
    }

    @Test
    public void signInIsKeptAcrossStartsAndCleared() {
        assertFalse(app.isLogin());
        // Only three JSON fields are set; the nickname is what proves the user came back after the
        // restart.
        UserModel user = new Gson().fromJson("{\"user_id\":\"42\",\"token\":\"t-1\",\"nickname\":\"Li\"}", UserModel.class);
        app.saveLogin(user);
        assertTrue(app.isLogin());
        // saveLogin also stores user_id and token as entries of their own, read here with "0" as
        // the fallback.
        assertEquals("42", SPUtils.get(app, "user_id", "0"));
        assertEquals("t-1", SPUtils.get(app, "token", "0"));

        app.onCreate(); // a new start reads the stored user back
        assertTrue(app.isLogin());
        // The nickname survives the restart, not only the signed-in flag.
        assertEquals("Li", app.mUserModel.getNickname());

        // cleanLogin must erase the stored entries as well, so user_id falls back to "0" and the
        // onCreate after it finds no user to restore.
        app.cleanLogin();
        assertFalse(app.isLogin());
        assertEquals("0", SPUtils.get(app, "user_id", "0"));
        app.onCreate();
        assertFalse(app.isLogin());
    }

    @Test
    public void lacksPermissionsWhileAnyIsMissing() {
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // The camera permission counts as lacking until it is granted.
        assertTrue(MyApplication.lacksPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(MyApplication.lacksPermission(app, Manifest.permission.CAMERA));
        // With only the camera granted, the pair still counts as lacking; lacksPermissions turns
        // false only once both are granted.
        assertTrue(MyApplication.lacksPermissions(app, both));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(MyApplication.lacksPermissions(app, both));
    }
}

/*
 * Drives the settings screen AgreementSetActivity through its account actions: logging out,
 * deleting the account, and withdrawing consent. The first two tests sign in through AppServer and
 * accept the row's dialog with confirm. They then use asUser to send the old token to the server
 * and expect 401. Withdrawing consent runs with nobody signed in, and it expects the app's user
 * data to be cleared after a countdown dialog and a second confirmation. All tests share the one
 * MyApplication instance, so the SPUtils entries written here are what the screen reads.
 */
package com.peltevo.shugg.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.Constant;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.bean.UserModel;
import com.peltevo.shugg.retrofit.http.RetrofitMethod;
import com.peltevo.shugg.retrofit.http.bean.BaseEntity;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AgreementSetActivityTest {
    private final MyApplication app = MyApplication.getContext();

    @Test
    public void logOutEndsTheSignInHereAndOnTheServer() {
        UserModel user = AppServer.signIn("openid-logout", "退出者");
        // The owner is set to leader so the check after logout can see it reset to worker.
        SPUtils.put(app, "owner", Constant.OWNER_LEADER);

        confirm(R.id.set_logout);
        assertFalse(app.isLogin());
        assertEquals(Constant.OWNER_WORKER, SPUtils.get(app, "owner", ""));
        assertEquals(401, asUser(user).getCode());
    }

    @Test
    public void aDeletedAccountIsForgottenByTheServer() {
        UserModel user = AppServer.signIn("openid-cancel", "注销者");

        confirm(R.id.set_cancel);
        assertFalse(app.isLogin());
        assertEquals(401, asUser(user).getCode());
        // Signing in again with the same openid yields a new user_id, so the server dropped the
        // whole account, not only the token.
        assertNotEquals(user.getUser_id(), AppServer.signIn("openid-cancel", "注销者").getUser_id());
    }

    @Test
    public void withdrawingConsentWipesTheAppAfterTwoConfirmations() {
        SPUtils.put(app, "is_agreement", 1);
        AgreementSetActivity set = Robolectric.setupActivity(AgreementSetActivity.class);
        // In this test nobody has signed in, and the logout row is expected to be hidden.
        assertEquals(View.GONE, set.findViewById(R.id.set_logout).getVisibility());

        set.findViewById(R.id.mine_return_private).performClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertFalse(countdown.findViewById(R.id.tv_sure).isEnabled());
        // The confirm button stays disabled until the countdown ends; idling the main looper for
        // 10 seconds of Robolectric's clock ends it without any real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(countdown.findViewById(R.id.tv_sure).isEnabled());
        countdown.findViewById(R.id.tv_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.private_ok).performClick();
        shadowOf(getMainLooper()).idle();

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager records the request to clear user data instead of wiping
        // anything, so this flag shows the request was made.
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertTrue(set.isFinishing());
    }

    /** Taps the row of the settings screen, then the dialog's confirming button; waits for the end. */
    private static void confirm(int row) {
        AgreementSetActivity set = Robolectric.setupActivity(AgreementSetActivity.class);
        // The row must be visible, or the click would do something a user could never do.
        assertEquals(View.VISIBLE, set.findViewById(row).getVisibility());
        set.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        // The screen finishes only after its server call has answered, so AppServer.until keeps
        // running the main looper until isFinishing is true, failing after 10 seconds.
        AppServer.until(set::isFinishing);
    }

    /** The server's answer to this user's old token. */
    private BaseEntity<UserModel> asUser(UserModel user) {
        // baseInfo sends the user_id and token stored in SPUtils, so writing back the old pair
        // makes the call as the user who was signed out.
        SPUtils.put(app, "user_id", user.getUser_id());
        SPUtils.put(app, "token", user.getToken());
        return AppServer.answer(RetrofitMethod::baseInfo);
    }
}

/*
 * Tests QQ sign-in against the local servers. signInAs sets two system properties as the local QQ
 * user's open id and nickname, and ticks ll_choice before the QQ button. It waits until the screen
 * finishes and returns the server's user id. Two different open ids sign in under their own
 * nicknames and get different ids. Without the tick, a toast asks for consent and nobody is signed
 * in.
 */
package com.peltevo.shugg.watermark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.servers.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The shared application whose login state every check reads; cleanLogin resets it.
     */
    private final MyApplication app = MyApplication.getContext();

    @Before
    public void startServer() {
        Servers.startAll();
    }

    @Test
    public void twoQqUsersSignInEachUnderTheirOwnName() throws InterruptedException {
        String first = signInAs("openid-wang", "老王");
        assertEquals("老王", app.mUserModel.getNickname());
        // Signs out so that the second sign-in starts from no login.
        app.cleanLogin();

        String second = signInAs("openid-zhang", "小张");
        assertEquals("小张", app.mUserModel.getNickname());
        // Different open ids must map to different server users.
        assertNotEquals(first, second);
    }

    @Test
    public void withoutConsentNobodySignsIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.iv_login_qq);
        assertEquals("请阅读并同意用户协议和隐私协议内容", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        assertFalse(login.isFinishing());
    }

    /** Signs in through the screen as the local QQ user with this open id; the server's user id. */
    private String signInAs(String openId, String nickname) throws InterruptedException {
        System.setProperty("shugg.qq.openid", openId);
        System.setProperty("shugg.qq.nickname", nickname);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // ll_choice is the agreement tick that the consent test leaves out.
        tap(login, R.id.ll_choice);
        Thread.sleep(2000); // the screen takes one QQ tap per 2 s
        tap(login, R.id.iv_login_qq);
        // The login screen closes only after a sign-in succeeds.
        AppServer.until(login::isFinishing);
        assertTrue(app.isLogin());
        return app.mUserModel.getUser_id();
    }

    private static void tap(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        // Idling the main looper lets the work a click posts run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

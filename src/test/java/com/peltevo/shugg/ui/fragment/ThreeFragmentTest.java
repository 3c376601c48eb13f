/*
 * Exercises ThreeFragment attached to a plain FragmentActivity: the name in its header before and
 * after a sign-in, the update row's toast, and withdrawing consent through two dialogs. The
 * sign-in test goes from the guest header through LoginActivity and back, with Servers.startAll()
 * running and the identity set as system properties. It clears the stored login at its end. Each
 * test adds the fragment itself through open().
 */
package com.peltevo.shugg.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.watermark.ui.LoginActivity;
import com.peltevo.shugg.weather.base.MGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own resumed host and its own
     * fragment.
     */
    private final ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final ThreeFragment three = new ThreeFragment();

    private void open() {
        // commitNow attaches the fragment synchronously, so requireView() works as soon as open()
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, three).commitNow();
    }

    @Test
    public void theHeaderShowsTheSignedInUsersName() throws InterruptedException {
        Servers.startAll();
        System.setProperty("shugg.qq.openid", "openid-li");
        // The nickname given here is the text the header must show once the login finishes.
        System.setProperty("shugg.qq.nickname", "李工");
        open();
        TextView name = three.requireView().findViewById(R.id.mine_user_name);
        // Not yet signed in, the header shows the guest label.
        assertEquals("游客", name.getText().toString());

        three.requireView().findViewById(R.id.mine_remember).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        // Tapped before the login icon; idling the main looper runs what this tap posts.
        login.findViewById(R.id.ll_choice).performClick();
        shadowOf(getMainLooper()).idle();
        Thread.sleep(2000); // the screen takes one QQ tap per 2 s
        login.findViewById(R.id.iv_login_qq).performClick();
        // Polls until the login screen finishes, which marks the login as done.
        AppServer.until(login::isFinishing);
        // Pausing and resuming the host lets the fragment refresh; `name` is the same TextView
        // found before the login.
        host.pause().resume();
        assertEquals("李工", name.getText().toString());

        // signed in, the row opens the work camera page in the fragment host
        three.requireView().findViewById(R.id.mine_remember).performClick();
        Intent page = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MGroupActivity.class.getName(), page.getComponent().getClassName());
        // The target fragment travels as a Class extra under FRAGMENT_CLASS, the same key
        // ToolFragmentTest uses to pick MGroupActivity's content.
        assertEquals(WorkCameraFragment.class, page.getSerializableExtra(MGroupActivity.FRAGMENT_CLASS));
        // Clears the stored login.
        MyApplication.getContext().cleanLogin();
    }

    @Test
    public void updateSaysItIsTheLatestVersion() {
        open();
        three.requireView().findViewById(R.id.mine_update).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawingConsentWipesTheAppAfterTwoConfirmations() {
        open();
        three.requireView().findViewById(R.id.mine_return_private).performClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        // Ten seconds of looper time let the countdown dialog run down before its confirm button
        // tv_sure is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        countdown.findViewById(R.id.tv_sure).performClick();
        // The second confirmation is a new dialog; tapping its private_ok and idling must wipe the
        // app's data and finish the host.
        ShadowDialog.getLatestDialog().findViewById(R.id.private_ok).performClick();
        shadowOf(getMainLooper()).idle();

        ActivityManager am = (ActivityManager) host.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow records whether clearApplicationUserData was
        // called.
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
        assertTrue(host.get().isFinishing());
    }
}

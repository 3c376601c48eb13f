/*
 * Covers the consent on the splash screen, stored as "is_agreement" through SPUtils, then the main
 * screen's five tabs and the Back confirmation. assertTab clicks a tab and idles the main looper
 * so the fragment switch runs. It then takes the fragment that is not hidden, clicks one tile in
 * it, and checks which activity the tile started.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.ClosedAdvertDialog;
import com.peltevo.shugg.custom.NotPrivateDialog;
import com.peltevo.shugg.ui.fragment.MemoFragment;
import com.peltevo.shugg.ui.fragment.OneFragment;
import com.peltevo.shugg.ui.fragment.ThreeFragment;
import com.peltevo.shugg.ui.fragment.ToolFragment;
import com.peltevo.shugg.ui.fragment.TwoFragment;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent at the first start, the five tabs with one tool each, and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingOpensTheTabsAndEachTabItsTools() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.splash_agree).performClick();
        // Agreeing stores 1. The 0 passed here is only the default returned when the key is unset.
        assertEquals(1, SPUtils.get(MyApplication.getContext(), "is_agreement", 0));
        assertTrue(splash.isFinishing());
        // MainActivity is built from the intent that the splash screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        assertTab(main, R.id.mcb_1, OneFragment.class, R.id.camera_check_4, JisuanqiActivity.class);
        assertTab(main, R.id.mcb_2, TwoFragment.class, R.id.measure_chi, RulerActivity.class);
        assertTab(main, R.id.mcb_3, ToolFragment.class, R.id.camera_check_1, ConvertLengthActivity.class);
        assertTab(main, R.id.mcb_4, MemoFragment.class, R.id.add_memo, AddMemoActivity.class);
        assertTab(main, R.id.mcb_5, ThreeFragment.class, R.id.mine_about, AboutUsActivity.class);
    }

    @Test
    public void laterStartsOpenTheMainScreenAtOnce() {
        // With the flag already 1, the splash screen finishes during setup and starts MainActivity
        // without any click.
        SPUtils.put(MyApplication.getContext(), "is_agreement", 1);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningAsksOnceMoreThenLeavesOrReadsAgain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.splash_disagree).performClick();
        NotPrivateDialog ask = (NotPrivateDialog) ShadowDialog.getLatestDialog();
        // not_look closes the dialog and leaves the splash screen open for a second answer.
        ask.findViewById(R.id.not_look).performClick();
        assertFalse(ask.isShowing());
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.splash_disagree).performClick();
        // On the second decline, not_out finishes the splash screen without starting anything, and
        // the flag stays unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.not_out).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, SPUtils.get(MyApplication.getContext(), "is_agreement", 0));
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        ClosedAdvertDialog ask = (ClosedAdvertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the dialog and keeps the main screen running.
        ask.findViewById(R.id.closed_cancel).performClick();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.closed_ok).performClick();
        assertTrue(main.isFinishing());
    }

    private static void assertTab(FragmentActivity main, int tab, Class<? extends Fragment> page, int tile,
                                  Class<? extends Activity> tileScreen) {
        main.findViewById(tab).performClick();
        // Idling lets the fragment transaction posted by the click commit before the fragments are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // If several fragments are visible, the last one listed wins. If none is visible, shown
        // stays null and getClass throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown = f;
            }
        }
        assertEquals(page, shown.getClass());
        // requireView throws if the fragment has no view yet.
        shown.requireView().findViewById(tile).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(tileScreen.getName(), next.getComponent().getClassName());
    }
}

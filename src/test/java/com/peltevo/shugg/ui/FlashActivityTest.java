/*
 * Tests for the flashlight screen, driving the torch of a back camera registered as "0" in the
 * camera manager shadow. The battery level comes from a sticky broadcast sent before the activity
 * opens. The tests check the on/off switch, that pausing turns the light off and resuming restores
 * it, the jump to the money-check screen, and SOS blinking that starts only after the light has
 * been turned off.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.peltevo.shugg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {
    private FlashActivity activity;
    private ShadowCameraManager camera;

    @Before
    public void open() {
        // The back camera must exist before the activity opens, so camera id "0" has a torch to
        // switch.
        Phone.backCamera();
        camera = shadowOf(Phone.cameraManager());
        // A sticky broadcast is still delivered to a receiver registered later, so the activity
        // reads level 76 when it starts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76));
        activity = Robolectric.setupActivity(FlashActivity.class);
    }

    @Test
    public void torchOnThenOffWithTheBattery() {
        assertEquals("76%", ((TextView) activity.findViewById(R.id.flash_level)).getText().toString());
        // Each switch tap toggles the torch of camera "0".
        activity.findViewById(R.id.flash_switch).performClick();
        assertTrue(camera.getTorchMode("0"));
        activity.findViewById(R.id.flash_switch).performClick();
        assertFalse(camera.getTorchMode("0"));

        // The money button opens the money-check screen and finishes this one.
        activity.findViewById(R.id.money).performClick();
        assertEquals(MoneyCheckFirstActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLightIsOffWhileTheScreenIsAwayAndOnWhenItIsBack() {
        // A second screen is driven through its controller so it can be paused and resumed. It
        // shares camera "0" with the activity opened in `open`.
        ActivityController<FlashActivity> screen = Robolectric.buildActivity(FlashActivity.class).setup();
        screen.get().findViewById(R.id.flash_switch).performClick();
        // Pausing turns the torch off, and resuming turns it back on because the switch was left
        // on.
        screen.pause();
        assertFalse(camera.getTorchMode("0"));
        screen.resume();
        assertTrue(camera.getTorchMode("0"));
    }

    @Test
    public void sosBlinksOnlyWhenChosenWithTheLightOff() {
        activity.findViewById(R.id.flash_switch).performClick();
        // SOS is refused with a toast while the light is on.
        activity.findViewById(R.id.flash_sos).performClick();
        assertEquals("请先关闭手电筒", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.flash_switch).performClick();

        // SOS is chosen with the light off, and the switch then starts the blinking.
        activity.findViewById(R.id.flash_sos).performClick();
        activity.findViewById(R.id.flash_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.getTorchMode("0")); // first dot
        // Each 200 ms of looper time flips the torch, giving on, off, on for the first two dots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(camera.getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(camera.getTorchMode("0")); // second dot
        // A further tap stops the pattern, and after 5 s of looper time the torch is still off.
        activity.findViewById(R.id.flash_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(camera.getTorchMode("0"));
    }
}

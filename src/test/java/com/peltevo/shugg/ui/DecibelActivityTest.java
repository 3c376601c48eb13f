/*
 * Tests for the sound meter's current, average and maximum levels, fed by a microphone shadow
 * whose amplitude is set before each poll. Choreographer frames are paused so that only the looper
 * time advanced by `hear` moves the screen on. The tests show that a tenfold amplitude raises the
 * level by 20, that a zero reading is left out, and that pausing the screen stops both recording
 * and readings until it resumes.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.ShadowMicrophone;
import com.peltevo.shugg.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DecibelActivityTest {

    @Before
    public void framesOnlyAsTimePasses() {
        // the needle is animated at every reading: frames must not move the clock themselves
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void twoSoundsGiveTwoLevels() {
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        // Amplitude 1000 reads 60. It is the only reading, so it is also the average and the
        // maximum.
        hear(1000);
        assertLevels(activity, "60", "60", "60");
        // Amplitude 10000 reads 80. The average is the mean of 60 and 80, which is 70, and the
        // maximum becomes 80.
        hear(10000);
        assertLevels(activity, "80", "70", "80");
    }

    @Test
    public void silenceIsSkippedAndLeavingStopsTheRecording() {
        ActivityController<DecibelActivity> screen = Robolectric.buildActivity(DecibelActivity.class).setup();
        File recording = new File(MyApplication.getContext().getExternalFilesDir(null), "temp.amr");
        hear(1000);
        // A zero amplitude changes none of the three levels, so silence is not counted in the
        // average.
        hear(0);
        assertLevels(screen.get(), "60", "60", "60");

        // While paused, the recording file is absent and a loud poll leaves all three levels
        // unchanged.
        screen.pause();
        assertFalse(recording.exists());
        hear(10000);
        assertLevels(screen.get(), "60", "60", "60");

        // Resuming recreates the file, and the next 80 averages with the earlier 60 only, giving
        // 70.
        screen.resume();
        assertTrue(recording.exists());
        hear(10000);
        assertLevels(screen.get(), "80", "70", "80");
    }

    /** A sound of that amplitude for one poll of the meter. */
    private static void hear(int amplitude) {
        // The shadow reads this static field on each poll. Advancing 100 ms of main-looper time is
        // the span treated here as one poll.
        ShadowMicrophone.amplitude = amplitude;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void assertLevels(DecibelActivity activity, String current, String average, String max) {
        assertEquals(current, ((TextView) activity.findViewById(R.id.ad_tv_decibel_current)).getText().toString());
        assertEquals(average, ((TextView) activity.findViewById(R.id.ad_tv_decibel_average)).getText().toString());
        assertEquals(max, ((TextView) activity.findViewById(R.id.ad_tv_decibel_max)).getText().toString());
    }
}

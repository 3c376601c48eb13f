/*
 * Checks the decibel screen against two sounds: hear() sets the amplitude that ShadowMicrophone
 * reports and advances the main looper 100 ms, and assertLevel reads the shown level and its
 * rating. The expected levels match 20·log10 of the amplitude: 1000 gives 60 and 100 gives 40.
 */
package com.peltevo.shugg.ui.one;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.ShadowMicrophone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FenBeiActivityTest {

    @Test
    public void twoSoundsGiveTwoLevelsAndRatings() {
        ShadowChoreographer.setPaused(true);
        FenBeiActivity activity = Robolectric.buildActivity(FenBeiActivity.class).setup().get();
        hear(1000);
        assertLevel(activity, "60", "当前环境略微吵闹");
        hear(100);
        assertLevel(activity, "40", "当前环境较安静");
    }

    /**
     * amplitude is a static field, so it also holds for any later sampling until it is set again.
     */
    private static void hear(int amplitude) {
        ShadowMicrophone.amplitude = amplitude;
        // Advancing 100 ms of looper time runs the tasks that are due in that span, which is when
        // the activity samples the new amplitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void assertLevel(FenBeiActivity activity, String db, String rating) {
        assertEquals(db, ((TextView) activity.findViewById(R.id.ad_tv_decibel_current)).getText().toString());
        assertEquals(rating, ((TextView) activity.findViewById(R.id.decibel_information)).getText().toString());
    }
}

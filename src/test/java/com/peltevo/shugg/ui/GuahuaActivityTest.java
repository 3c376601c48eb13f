/*
 * Tests the level screen's turning hint against simulated gravity. `tilt` splits G between the x
 * and y axes so that 0° is upright and 180° is upside down. The tests check hints in both
 * directions, the posture warning when the phone is upside down, and that a newly opened screen
 * listens to the sensor again after the first is destroyed.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.widget.TextView;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuahuaActivityTest {
    /**
     * Earth's gravity in m/s², the magnitude the accelerometer reports at rest.
     */
    private static final float G = 9.81f;

    /** Gravity as the phone feels it when its top leans left by the given degrees (right when negative). */
    private static void tilt(double degrees) {
        double r = Math.toRadians(degrees);
        // x = G·sin and y = G·cos, so at 0° all of gravity lies on y; at 180°, y is −G.
        Phone.sensor(Sensor.TYPE_ACCELEROMETER, (float) (G * Math.sin(r)), (float) (G * Math.cos(r)), 0);
    }

    @Test
    public void tiltsTellWhichWayToTurn() {
        Phone.addSensor(Sensor.TYPE_ACCELEROMETER);
        ActivityController<GuahuaActivity> controller = Robolectric.buildActivity(GuahuaActivity.class).setup();
        TextView show = controller.get().findViewById(R.id.ag_tv_show);
        // A 12.4° lean shows 12°, so the fraction is not displayed.
        tilt(12.4);
        assertEquals("请向右旋转12°", show.getText().toString());
        tilt(-30);
        assertEquals("请向左旋转30°", show.getText().toString());
        // Level (0°) falls on the left-turn text with 0°.
        tilt(0);
        assertEquals("请向左旋转0°", show.getText().toString());
        tilt(180); // upside down
        assertEquals("请保持正确的手持手机姿势", show.getText().toString());

        // Closed and opened again, the level listens afresh.
        controller.pause().stop().destroy();
        GuahuaActivity again = Robolectric.setupActivity(GuahuaActivity.class);
        tilt(20);
        assertEquals("请向右旋转20°", ((TextView) again.findViewById(R.id.ag_tv_show)).getText().toString());
    }
}

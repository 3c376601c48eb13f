/*
 * Tests for the camera distance and height tool, fed by orientation-sensor pitches. The first
 * press of the measure button records the angle down to an object's foot. With the eye height this
 * gives the distance, height × tan(angle). The second press records the angle to its top and adds
 * the height above the eye. A finished pair opens a result screen with the measurement, and the
 * height can be changed through a dialog that refuses empty input.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Sensor;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.custom.ArProtractorHeightDialog;
import com.peltevo.shugg.custom.MySurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DistanceActivityTest {
    /**
     * A fresh activity is created before each test.
     */
    private DistanceActivity activity;

    @Before
    public void open() {
        // Camera permission and an orientation sensor must exist before setup, so the activity
        // finds both when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Phone.addSensor(Sensor.TYPE_ORIENTATION);
        activity = Robolectric.setupActivity(DistanceActivity.class);
    }

    /** Aims the camera: pitch readings (five, so the shown angle is refreshed), then the measure button. */
    private void aimAndMeasure(float pitch) {
        for (int i = 0; i < 5; i++) {
            // Pitch is the second of the three orientation values; the other two stay at zero.
            Phone.sensor(Sensor.TYPE_ORIENTATION, 0, pitch, 0);
        }
        activity.findViewById(R.id.btn).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoHeightsAndAnglePairsGiveDistanceAndHeight() {
        assertTrue(((FrameLayout) activity.findViewById(R.id.camera_preview)).getChildAt(0) instanceof MySurfaceView);
        assertEquals("150cm", text(R.id.height));
        // A pitch of −60 with a 150 cm eye height gives a distance of 1.5 × tan 60° = 1.5 × 1.732
        // = 2.598 m, and the guide moves on to the top.
        aimAndMeasure(-60);
        assertEquals("人距物体距离:2.598 m", text(R.id.distance));
        assertEquals("顶部", text(R.id.ad_tv_guide_show));
        // A pitch of −120 is 30° above level. Height = 1.5 + 2.598 × tan 30° = 1.5 + 1.5 = 3.000
        // m.
        aimAndMeasure(-120);
        assertEquals("人距物体距离:2.598 m 所测物体高:3.000 m", text(R.id.distance));

        // The rewarded video reports itself watched, and the result screen opens with the measurement.
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The result screen is built from the intent the measuring screen started, so every value
        // below comes from that intent.
        DistanceDataActivity data = Robolectric.buildActivity(DistanceDataActivity.class, result).setup().get();
        assertEquals("150cm", ((TextView) data.findViewById(R.id.add_tv_personal_height)).getText().toString());
        assertEquals("60.00°", ((TextView) data.findViewById(R.id.add_tv_angle_down)).getText().toString());
        assertEquals("120.00°", ((TextView) data.findViewById(R.id.add_tv_angle_up)).getText().toString());
        assertEquals("2.598 m", ((TextView) data.findViewById(R.id.add_tv_target_distance)).getText().toString());
        assertEquals("3.000 m", ((TextView) data.findViewById(R.id.add_tv_target_height)).getText().toString());

        // The height row opens the height dialog; its start button applies the typed centimetres.
        activity.findViewById(R.id.height).performClick();
        ArProtractorHeightDialog dialog = (ArProtractorHeightDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_ar_distance_height)).setText("170");
        dialog.findViewById(R.id.dialog_ar_pro_height_start).performClick();
        assertEquals("170cm", text(R.id.height));
        // Positive pitches give the same results as their negatives here. At 170 cm: 1.7 × tan 45°
        // = 1.7 m away, and 1.7 + 1.7 × tan 45° = 3.4 m high.
        aimAndMeasure(45);
        aimAndMeasure(135);
        assertEquals("人距物体距离:1.700 m 所测物体高:3.400 m", text(R.id.distance));
    }

    @Test
    public void zeroAngleIsAtTheFeetAndEmptyHeightIsRefused() {
        // A pitch of 0 looks straight down, and tan 0° = 0 gives a zero distance.
        aimAndMeasure(0);
        assertEquals("人距物体距离:0.000 m", text(R.id.distance));
        aimAndMeasure(-90 - 45);
        // From where one stands, any top is at eye height.
        assertEquals("人距物体距离:0.000 m 所测物体高:1.500 m", text(R.id.distance));

        activity.findViewById(R.id.height).performClick();
        ArProtractorHeightDialog dialog = (ArProtractorHeightDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_ar_distance_height)).setText("");
        dialog.findViewById(R.id.dialog_ar_pro_height_start).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("150cm", text(R.id.height));
    }
}

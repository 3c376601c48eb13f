/*
 * Grants the camera permission, stores a personal height of 160, and adds an orientation sensor
 * through Phone. It then aims twice with the button at two pitches. The first press shows the
 * distance to the start point and the second shows the length between the two points.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Sensor;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.custom.MySurfaceView;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VRRulerActivityTest {

    @Test
    public void lengthOnTheGroundFromTwoAims() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SPUtils.put(MyApplication.getContext(), "personal_height", 160);
        Phone.addSensor(Sensor.TYPE_ORIENTATION);
        VRRulerActivity activity = Robolectric.setupActivity(VRRulerActivity.class);
        // With the camera permission granted, the preview frame holds a MySurfaceView as its first
        // child.
        assertTrue(((FrameLayout) activity.findViewById(R.id.camera_preview)).getChildAt(0) instanceof MySurfaceView);
        TextView result = activity.findViewById(R.id.distance);

        // The pitch reading must arrive before the button press, since each press records the
        // latest reading.
        Phone.sensor(Sensor.TYPE_ORIENTATION, 0, -30, 0);
        activity.findViewById(R.id.btn).performClick();
        assertEquals("起点距离:0.924 m", result.getText().toString());
        Phone.sensor(Sensor.TYPE_ORIENTATION, 0, -60, 0);
        activity.findViewById(R.id.btn).performClick();
        // The second aim shows a length, not a distance.
        assertEquals("长度:1.848 m", result.getText().toString());
        assertEquals("起点", ((TextView) activity.findViewById(R.id.ad_tv_guide_show)).getText().toString());
    }
}

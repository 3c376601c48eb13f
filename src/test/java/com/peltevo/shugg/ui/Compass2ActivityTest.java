/*
 * Drives the feng-shui compass screen under Robolectric with the helpers of CompassActivityTest.
 * Setup gives location consent and installs four sensors. Each test opens the screen through
 * CompassScreens, which closes it afterwards, then feeds sensor readings with read or location
 * fixes with locateUntil, and reads the text views back with text. Unlike the plain compass, this
 * screen gets a pressure sensor, so its air text fills. It also shows a pair of mountain and
 * facing names beside each heading.
 */
package com.peltevo.shugg.ui;

import static com.peltevo.shugg.ui.CompassActivityTest.ASKED;
import static com.peltevo.shugg.ui.CompassActivityTest.locateUntil;
import static com.peltevo.shugg.ui.CompassActivityTest.read;
import static com.peltevo.shugg.ui.CompassActivityTest.sensors;
import static com.peltevo.shugg.ui.CompassActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;

import com.amap.api.location.AMapLocationClient;
import com.peltevo.shugg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The feng-shui compass; the Robolectric facts are those of CompassActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class Compass2ActivityTest extends CompassScreens {
    @Before
    public void phone() {
        // The location SDK gives no fix before this consent call, so it must come before any
        // screen opens.
        AMapLocationClient.updatePrivacyAgree(app, true);
        // The pressure sensor is added here but not in CompassActivityTest, which is why this
        // screen's air text fills while the plain compass's stays empty.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION,
                Sensor.TYPE_PRESSURE}) {
            shadowOf(sensors(app)).addSensor(ShadowSensor.newInstance(type));
        }
    }

    @Test
    public void twoReadingsGiveTwoHeadingsAndMountainDirections() {
        Compass2Activity luopan = open(Compass2Activity.class);

        read(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        assertEquals("90°  东", text(luopan, R.id.fc_tv_direction));
        // Each heading maps to a pair of names. 45° and 226° lie roughly opposite each other, and
        // the readings below give the same two names, 坤 and 艮, in swapped order.
        assertEquals("  卯山酉向", text(luopan, R.id.tv_direction));
        read(Sensor.TYPE_ORIENTATION, 226, 0, 0);
        assertEquals("226°  西南", text(luopan, R.id.fc_tv_direction));
        assertEquals("  坤山艮向", text(luopan, R.id.tv_direction));
        read(Sensor.TYPE_ORIENTATION, 45, 0, 0);
        assertEquals("  艮山坤向", text(luopan, R.id.tv_direction));

        read(Sensor.TYPE_PRESSURE, 1013.256f);
        read(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        // The field (0, 20, -40) has magnitude √(400 + 1600) ≈ 44.72 µT, shown cut to 44uT. The
        // 1013.256 hPa reading is shown rounded to two places as 1013.26hPa.
        read(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        assertEquals("44uT", text(luopan, R.id.fv_tv_geomagnetic));
        assertEquals("1013.26hPa", text(luopan, R.id.fc_tv_air));
    }

    @Test
    public void aLocationGivesLatitudeLongitudeAndAltitude() {
        shadowOf(app).grantPermissions(ASKED);
        Compass2Activity luopan = open(Compass2Activity.class);

        // Only the altitude is waited on. 0.06° is 3.6 minutes and 0.79° is 47.4 minutes, so the
        // degrees and minutes are fixed, while the seconds, moved by the SDK's China offset, are
        // matched only as digits.
        locateUntil(app, 32.06, 118.79, 25, 60, () -> !text(luopan, R.id.fc_tv_altitude).isEmpty());
        assertTrue(text(luopan, R.id.fc_tv_latitude), text(luopan, R.id.fc_tv_latitude).matches("32°3'\\d+''"));
        assertTrue(text(luopan, R.id.fc_tv_longitude), text(luopan, R.id.fc_tv_longitude).matches("118°47'\\d+''"));
        assertEquals("25.0m", text(luopan, R.id.fc_tv_altitude));
    }

    @Test
    public void theLockHoldsTheDirection() {
        Compass2Activity luopan = open(Compass2Activity.class);
        read(Sensor.TYPE_ORIENTATION, 0, 0, 0);

        // The lock is taken at 0°, so the later 180° reading must leave north on the heading text.
        luopan.findViewById(R.id.fc_compass_lock).performClick();
        assertEquals("锁定状态", ShadowToast.getTextOfLatestToast());
        read(Sensor.TYPE_ORIENTATION, 180, 0, 0);
        assertEquals("0°  北", text(luopan, R.id.fc_tv_direction));

        luopan.findViewById(R.id.fc_compass_lock).performClick();
        // After the second click unlocks, the same 180° reading goes through and sets both the
        // heading and the mountain pair.
        read(Sensor.TYPE_ORIENTATION, 180, 0, 0);
        assertEquals("180°  南", text(luopan, R.id.fc_tv_direction));
        assertEquals("  午山子向", text(luopan, R.id.tv_direction));
    }
}

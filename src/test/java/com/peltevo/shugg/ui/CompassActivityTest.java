/*
 * Tests the plain compass screen under Robolectric and holds the device helpers that the feng-shui
 * compass test reuses. Setup gives consent for the location SDK and installs three sensors, with
 * no pressure sensor. Each test opens the screen through CompassScreens, which closes it after the
 * test, then pushes sensor readings with read or location fixes with locateUntil, and reads views
 * back with text. Both helpers run the main looper after their input, so the assertions see what
 * the screen's handlers posted. The permission array is granted by the tests that need a fix.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.peltevo.shugg.R;
import com.peltevo.shugg.custom.CompassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The compass. Robolectric facts these tests rest on:
 * - the sensor manager has no sensors until a test adds them (ShadowSensorManager.addSensor), and
 *   readings reach the registered listeners through sendSensorEventToListeners;
 * - the AMap location SDK gives a fix from ShadowLocationManager.simulateLocation (China offset
 *   applied, no address: its address lookup needs amap.com, which can't be reached), but only after
 *   AMapLocationClient.updatePrivacyAgree(context, true), as the consent screen calls it;
 * - a permission request is answered through Activity.onRequestPermissionsResult.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest extends CompassScreens {
    /**
     * The toast text expected when the location permissions are refused, both on the answer itself
     * and on the next opening.
     */
    static final String REFUSED = "获取权限失败,请前往权限设置界面开启权限";
    /**
     * Granting all of these up front lets the screen start locating without waiting on a
     * permission answer.
     */
    static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Before
    public void phone() {
        AMapLocationClient.updatePrivacyAgree(app, true);
        // Leaving out the pressure sensor is what keeps the air text empty in
        // withoutAPressureSensorTheAirTextStaysEmpty.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors(app)).addSensor(ShadowSensor.newInstance(type));
        }
    }

    @Test
    public void twoReadingsGiveTwoHeadingsAndDirections() {
        shadowOf(app).grantPermissions(ASKED);
        CompassActivity compass = open(CompassActivity.class);

        read(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        assertEquals("90°  东", text(compass, R.id.fc_tv_direction));
        // A reading of 315.5° is shown as 315°, so the degrees are cut, not rounded.
        read(Sensor.TYPE_ORIENTATION, 315.5f, 0, 0);
        assertEquals("315°  西北", text(compass, R.id.fc_tv_direction));
    }

    @Test
    public void aLocationGivesItsLatitudeLongitudeAndAltitude() {
        shadowOf(app).grantPermissions(ASKED);
        CompassActivity compass = open(CompassActivity.class);

        // The address is not asserted: the one-shot query fills it from the Geocoder, and the
        // continuous client's first fix (which has no address here: amap.com can't be reached)
        // clears it, in an order that the SDK's threads decide.
        locateUntil(app, 32.06, 118.79, 25, 60, () -> !text(compass, R.id.fc_tv_altitude).isEmpty()
                && !text(compass, R.id.fc_tv_latitude).isEmpty());
        // The fix's 32.06° is 32° 3.6', so the degrees and minutes are fixed. The seconds are
        // matched only as digits because the SDK's China offset moves them.
        assertTrue(text(compass, R.id.fc_tv_latitude), text(compass, R.id.fc_tv_latitude).matches("32°3'\\d+''"));
        assertTrue(text(compass, R.id.fc_tv_longitude), text(compass, R.id.fc_tv_longitude).matches("118°47'\\d+''"));
        // The altitude passes through from the simulated fix with one decimal: 25 becomes 25.0m.
        assertEquals("25.0m", text(compass, R.id.fc_tv_altitude));
    }

    @Test
    public void theSixSkinsAreStoredOnceAndOneIsChosen() {
        CompassActivity compass = open(CompassActivity.class);
        RecyclerView skins = compass.findViewById(R.id.skin_list);
        assertEquals(6, skins.getAdapter().getItemCount());
        // The first skin starts out in use.
        assertEquals("使用中", skinLabel(skins, 0));

        // Clicking the skin at position 2 and idling the looper moves the in-use label from
        // position 0 to 2 and swaps the pointer image.
        skins.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("切换", skinLabel(skins, 0));
        assertEquals("使用中", skinLabel(skins, 2));
        ImageView pointer = compass.findViewById(R.id.compass_zhizhen);
        assertEquals(R.mipmap.compass_img_3_zz, shadowOf(pointer.getDrawable()).getCreatedFromResId());

        // A second screen still finds six skins, so opening again added no copies, and it reads
        // the earlier choice back.
        CompassActivity again = open(CompassActivity.class);
        assertEquals(6, ((RecyclerView) again.findViewById(R.id.skin_list)).getAdapter().getItemCount());
        // the chosen dial is kept
        assertEquals("使用中", skinLabel(again.findViewById(R.id.skin_list), 2));
        pointer = again.findViewById(R.id.compass_zhizhen);
        assertEquals(R.mipmap.compass_img_3_zz, shadowOf(pointer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theDialFillsItsViewAfterEveryLayout() {
        // The dial is built outside any activity. Two layouts, 100 then 300 pixels square, each
        // followed by a draw, check that the drawable bounds follow the latest size rather than
        // the first.
        CompassView dial = new CompassView(app);
        dial.setImageResource(R.mipmap.compass_img_1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        for (int size : new int[]{100, 300}) {
            dial.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            dial.layout(0, 0, size, size);
            dial.draw(canvas);
        }
        assertEquals(new Rect(0, 0, 300, 300), dial.getDrawable().getBounds());
    }

    @Test
    public void theLockHoldsTheDirection() {
        CompassActivity compass = open(CompassActivity.class);
        // Before the lock the heading is 90°, east.
        read(Sensor.TYPE_ORIENTATION, 90, 0, 0);

        compass.findViewById(R.id.fc_compass_lock).performClick();
        assertEquals("锁定状态", ShadowToast.getTextOfLatestToast());
        // While the lock holds, a 200° reading leaves 90° on screen.
        read(Sensor.TYPE_ORIENTATION, 200, 0, 0);
        assertEquals("90°  东", text(compass, R.id.fc_tv_direction));

        compass.findViewById(R.id.fc_compass_lock).performClick();
        assertEquals("解锁状态", ShadowToast.getTextOfLatestToast());
        read(Sensor.TYPE_ORIENTATION, 200, 0, 0);
        // After unlocking, 200° counts as south.
        assertEquals("200°  南", text(compass, R.id.fc_tv_direction));
    }

    @Test
    public void withoutAPressureSensorTheAirTextStaysEmpty() {
        CompassActivity compass = open(CompassActivity.class);
        read(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        // The magnitude of (0, 20, -40) is about 44.72 µT, shown as 44uT. Without a pressure
        // sensor nothing writes the air text.
        read(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        assertEquals("44uT", text(compass, R.id.fv_tv_geomagnetic));
        assertEquals("", text(compass, R.id.fc_tv_air));
    }

    @Test
    public void aRefusedLocationIsToldAndNotAskedAgainForTwoDays() {
        // No permissions are granted in this test, so opening the screen asks for them.
        CompassActivity compass = open(CompassActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(compass).getLastRequestedPermission();
        // Every requested permission is answered as denied, under the request's own code.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        compass.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // The looper is idled so that a toast posted by the answer is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The reset clears the first toast, so the toast checked next comes from this second
        // opening, which asks for nothing and shows the refusal again.
        CompassActivity again = open(CompassActivity.class);
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // Five seconds of fixes run all fifty steps, because this condition never holds, and still
        // leave the latitude empty.
        locateUntil(app, 32.06, 118.79, 25, 5, () -> false);
        assertEquals("", text(again, R.id.fc_tv_latitude));
    }

    // ---------------------------------------------------------------- device

    static SensorManager sensors(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** One sensor reading, then the 20 ms dial updater gets its turn. */
    static void read(int type, float... values) {
        // The event must name the sensor the screen registered for, so it uses the default sensor
        // of that type, which exists only if setup added it.
        SensorManager sm = sensors(RuntimeEnvironment.getApplication());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(type))
                .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        // 100 ms of looper time covers several ticks of the 20 ms updater, so the text reflects
        // this reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void locate(Context context, double latitude, double longitude, double altitude) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Each call sends the same point through both the GPS and the network provider, stamped
        // with the current wall time and elapsed time and with 5 m accuracy, so a client listening
        // to either provider gets it.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAltitude(altitude);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * A fix each second, as a GPS gives them, until done (at most the given seconds): the SDK's clients start on
     * their own threads and each takes the fixes that come after it listens, so the main looper runs
     * while those threads get real time.
     */
    public static void locateUntil(Context context, double latitude, double longitude, double altitude, int seconds,
                            BooleanSupplier done) {
        // The loop runs at most seconds × 10 steps of 100 ms, so 60 seconds means 600 steps, and
        // it ends early once done holds. Done is checked before each step, so a condition already
        // true sends no fix at all.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            // A fix goes out on every tenth step, once a second.
            if (i % 10 == 0) {
                locate(context, latitude, longitude, altitude);
            }
            // Both looper time and real time pass: the looper delivers what the SDK posted to the
            // main thread, while the sleep gives the SDK's own threads wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so that callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String skinLabel(RecyclerView skins, int position) {
        // Reads the label of the row at the given position. The row must already be laid out, or
        // no view holder is found.
        return ((TextView) skins.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_view)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

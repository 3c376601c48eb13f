package com.peltevo.shugg.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;
import com.peltevo.shugg.weather.utils.HeContentUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * What the weather tests share: a fresh start for each test (behind the privacy consent, as the
 * consent screen will leave it), activities opened as the app opens them and closed afterwards, the
 * GPS fix, and waiting for the answers of the weather service and the location SDK.
 */
public class WeatherTestSupport {
    public static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    protected final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    /** Each test has its own application; blankj's and the weather's app-wide state are pointed at it. */
    protected void freshStart() {
        Utils.init(app);
        HeContentUtil.NOW_CITY_ID = "101010100";
        HeContentUtil.NOW_CITY_NAME = "北京";
        HeContentUtil.NOW_LON = 0;
        HeContentUtil.NOW_LAT = 0;
        AMapLocationClient.updatePrivacyAgree(app, true);
    }

    protected void closeAll() {
        while (!opened.isEmpty()) {
            ActivityController<? extends Activity> c = opened.pop();
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        idle();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.push(c);
        idle();
        return c.get();
    }

    /** Opens the activity that the given one started (or the app, for a started library screen). */
    protected <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return open(type, next);
    }

    /** The GPS reports the place every second, as long as the location SDK listens, until done holds. */
    protected void locateAt(double lat, double lon, BooleanSupplier done) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        int[] tick = {0};
        await(() -> {
            if (tick[0]++ % 10 == 9 && !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(lat);
                l.setLongitude(lon);
                l.setAccuracy(5);
                l.setTime(System.currentTimeMillis());
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(l);
            }
            return done.getAsBoolean();
        });
    }

    /** The text of the last toast (blankj's ToastUtils shows it in a view of its own). */
    protected static String lastToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass (the SDK works on threads of its own) until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("waited in vain");
    }
}

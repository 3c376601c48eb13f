package com.peltevo.shugg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.weather.base.MGroupActivity;
import com.peltevo.shugg.ui.Phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start tool: the phone's part of running the app. Under Robolectric it launches the manifest's
 * launcher activity (or the activity a first step "start:Name" names, as "am start" would; a Fragment
 * such as a tab opens in weather.base.MGroupActivity), then
 * plays the steps as a person would and prints, after each, the foreground activity, any open
 * dialog, new toasts and the texts on screen; at the end it writes target/screen.png.
 * <p>
 * Steps (separated by ';'): start:Activity, tap:idName, touch:idName=x,y, drag:idName=x,y,x2,y2, type:idName=text, back, grant:PERMISSION[,PERMISSION], deny:PERMISSION[,PERMISSION], sensor:TYPE=v1,v2,v3, sound:amplitude,
 * location:lat,lon[,altitude], pick:/path/of/file (answers an open request for a file), wait:ms.
 * See the README.
 * <p>
 * mvn -q test-compile exec:exec@launch -Dsteps='start:AboutUsActivity;tap:ab_tv_user_agreement'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a common phone's screen: 1080 x 1920 px at 480 dpi
public class AppLauncher {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("steps", String.join(";", args));
        }
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final int width = app.getResources().getDisplayMetrics().widthPixels;
    private final int height = app.getResources().getDisplayMetrics().heightPixels;
    private Dialog shownDialog;
    private Toast lastToast;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void launch() throws Exception {
        Servers.startAll();
        addSensors();
        // frames come only as time passes (wait:), so a screen that keeps animating lets the steps go on
        ShadowChoreographer.setPaused(true);
        addCameraAndBattery();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's shared storage
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4086");
        String[] steps = System.getProperty("steps", "").split(";");
        int first = 0;
        if (steps.length > 0 && steps[0].startsWith("start:")) {
            start(new Intent().setClassName(app, activityName(steps[0].substring(6).trim())));
            first = 1;
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest has no launcher activity yet: give a first step start:ActivityName");
            }
            start(main.setClassName(app, found.get(0).activityInfo.name));
        }
        report("start");
        for (int i = first; i < steps.length; i++) {
            String step = steps[i].trim();
            if (!step.isEmpty()) {
                play(step);
                report(step);
            }
        }
        screenshot(System.getProperty("screenshot", "target/screen.png"));
    }

    // ---------------------------------------------------------------- steps

    private void play(String step) throws Exception {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "start":
                start(new Intent().setClassName(app, activityName(arg)));
                break;
            case "tap":
                View target = find(arg);
                if (!target.isEnabled()) {
                    System.out.println("not enabled: " + arg + " takes no tap");
                } else if (!target.performClick()) {
                    target.callOnClick();
                }
                break;
            case "touch":
            case "drag":
                int be = arg.indexOf('=');
                String[] points = arg.substring(be + 1).split(",");
                float[] xy = new float[points.length];
                for (int k = 0; k < points.length; k++) {
                    xy[k] = Float.parseFloat(points[k].trim());
                }
                finger(find(arg.substring(0, be)), xy);
                break;
            case "type":
                int eq = arg.indexOf('=');
                View typed = find(arg.substring(0, eq));
                if (typed instanceof NumberPicker) {
                    ((NumberPicker) typed).setValue(Integer.parseInt(arg.substring(eq + 1)));
                    break;
                }
                TextView field = (TextView) typed;
                field.requestFocus();
                field.setText(arg.substring(eq + 1));
                if (field instanceof EditText) {
                    ((EditText) field).setSelection(field.getText().length());
                }
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "grant":
            case "deny":
                answerPermission(arg, verb.equals("grant"));
                break;
            case "sensor":
                int is = arg.indexOf('=');
                Sensor sensor = sensorManager().getDefaultSensor(sensorType(arg.substring(0, is)));
                String[] parts = arg.substring(is + 1).split(",");
                float[] values = new float[parts.length];
                for (int k = 0; k < parts.length; k++) {
                    values[k] = Float.parseFloat(parts[k].trim());
                }
                shadowOf(sensorManager()).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                break;
            case "sound":
                ShadowMicrophone.amplitude = Integer.parseInt(arg);
                break;
            case "location":
                String[] ll = arg.split(",");
                LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location l = new Location(provider);
                    l.setLatitude(Double.parseDouble(ll[0]));
                    l.setLongitude(Double.parseDouble(ll[1]));
                    if (ll.length > 2) {
                        l.setAltitude(Double.parseDouble(ll[2]));
                    }
                    l.setAccuracy(5);
                    l.setTime(System.currentTimeMillis());
                    l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(lm).simulateLocation(l);
                }
                break;
            case "pick":
                ShadowActivity.IntentForResult asked = shadowOf(top()).getNextStartedActivityForResult();
                while (asked != null && inApp(asked.intent)) {
                    asked = shadowOf(top()).getNextStartedActivityForResult();
                }
                if (asked == null) {
                    throw new IllegalStateException("nothing asks for a file");
                }
                Intent data = arg.isEmpty() ? null : new Intent().setData(Uri.fromFile(new File(arg)));
                shadowOf(top()).receiveResult(asked.intent, arg.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /** names: one permission, or several asked in one request (FINE,COARSE), answered alike. */
    private void answerPermission(String names, boolean grant) {
        for (String name : names.split(",")) {
            String permission = name.contains(".") ? name : "android.permission." + name;
            if (grant) {
                shadowOf(app).grantPermissions(permission);
            } else {
                shadowOf(app).denyPermissions(permission);
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = app.checkSelfPermission(request.requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // the answer comes back as Android's own, so the request is no longer pending
            Intent asked = app.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions);
            shadowOf(top()).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
    }

    /**
     * A finger put down on the view at its own pixels (x, y), moved in a few steps to (x2, y2) if given,
     * and lifted; the touches reach the view through its window, as on a phone.
     */
    private void finger(View view, float[] xy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float left = at[0];
        float top = at[1];
        float x2 = xy.length > 2 ? xy[2] : xy[0];
        float y2 = xy.length > 2 ? xy[3] : xy[1];
        int steps = xy.length > 2 ? 5 : 0;
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k <= steps + 1; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = steps == 0 ? 0 : Math.min(k, steps) / (float) steps;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    left + xy[0] + (x2 - xy[0]) * f, top + xy[1] + (y2 - xy[1]) * f, 0);
            if (dialog() != null && view.getRootView() == dialog().getWindow().getDecorView()) {
                dialog().dispatchTouchEvent(event);
            } else {
                top().dispatchTouchEvent(event);
            }
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    // ---------------------------------------------------------------- activities

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<?> named = Class.forName(intent.getComponent().getClassName());
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(named)) {
            // a page (a tab) opens in the app's fragment host, as weather.utils.PageUtils opens one
            intent = new Intent(app, MGroupActivity.class).putExtra(MGroupActivity.FRAGMENT_CLASS, named);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
        stack.push(opened);
        // shown as ActivityController.visible() shows it, but without running the main looper: the screen is laid
        // out in the frame of its opening (settle), before a server's answer that came meanwhile is handed on
        Activity shown = opened.get();
        shown.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(shown, "mDecor", shown.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(shown, "makeVisible");
        opened.topActivityResumed(true);
        settle();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Lays out the screen as a phone's frame does, then runs the main looper (what came meanwhile: taps' work,
     * servers' answers), follows activities that were started or finished, until nothing changes.
     */
    private void settle() throws ClassNotFoundException {
        for (int round = 0; round < 20; round++) {
            frame();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity top = top();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && inApp(next)) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get() == top) {
                        c.pause();
                    }
                }
                start(next);
                changed = true;
            } else if (next != null) {
                System.out.println("started outside the app: " + next);
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    try {
                        shadowOf(top()).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was started without asking for a result
                    }
                    if (!top().isFinishing()) {
                        stack.peek().resume(); // as on a phone, one that is finishing too is not shown again
                    }
                }
                changed = true;
            }
            if (stack.isEmpty()) {
                System.out.println("the app has closed");
                return;
            }
            if (!changed && !frame()) {
                return; // nothing new, and no screen waits for its layout
            }
        }
    }

    /**
     * The windows' pending layouts are done now (their views attached and measured); a shown TextureView gets its
     * surface. Whether there was a layout to do.
     */
    private boolean frame() {
        boolean pending = false;
        for (View root : dialog() != null ? new View[]{top().getWindow().getDecorView(), dialog().getWindow().getDecorView()}
                : new View[]{top().getWindow().getDecorView()}) {
            if (root.getParent() instanceof ViewRootImpl && (boolean) ReflectionHelpers.getField(root.getParent(), "mTraversalScheduled")) {
                ReflectionHelpers.callInstanceMethod(root.getParent(), "doTraversal");
                pending = true;
            }
            Phone.surfaces(root);
        }
        return pending;
    }

    private boolean inApp(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    private static String activityName(String name) {
        if (name.contains(".")) {
            return name.startsWith(".") ? "com.peltevo.shugg" + name : name;
        }
        for (String pkg : new String[]{"ui", "ui.fragment", "ui.one", "weather.ui", "watermark", "watermark.ui", "app"}) {
            String full = "com.peltevo.shugg." + pkg + "." + name;
            try {
                Class.forName(full);
                return full;
            } catch (ClassNotFoundException ignored) {
                // try the next package
            }
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    // ---------------------------------------------------------------- views

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        if (id == 0) {
            View shown = byText(dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView(), idName);
            if (shown == null) {
                throw new IllegalArgumentException("no id or text " + idName);
            }
            return shown;
        }
        int named = id;
        View v = null;
        if (dialog() != null && dialog().getWindow() != null) {
            v = find(dialog().getWindow().getDecorView(), t -> t.getId() == named);
        }
        if (v == null) {
            v = find(top().getWindow().getDecorView(), t -> t.getId() == named);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return v;
    }

    /** The first view that passes the test and is on the screen (not on a pager's page beside it), else the first at all. */
    private static View find(View root, Predicate<View> test) {
        View v = find(root, test, true);
        return v != null ? v : find(root, test, false);
    }

    private static View find(View v, Predicate<View> test, boolean onScreen) {
        if (test.test(v) && (!onScreen || besideNone(v))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test, onScreen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the view is shown and lies across its parents' widths (a page of a pager beside it doesn't). */
    private static boolean besideNone(View v) {
        int left = 0;
        View child = v;
        while (v.isShown() && child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            left += child.getLeft() - parent.getScrollX();
            if (left >= parent.getWidth() || left + v.getWidth() <= 0) {
                return false;
            }
            left = Math.max(left, 0);
            child = parent;
        }
        return v.isShown();
    }

    /** The view that shows this text (a tab, a tile), or the nearest of its parents that takes a tap. */
    private static View byText(View root, String text) {
        View v = find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private void report(String step) {
        System.out.println("== " + step);
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("activity: " + top().getClass().getName());
        View root = top().getWindow().getDecorView();
        layout(root);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("  " + String.join(" | ", texts));
        Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog: " + d.getClass().getName());
            View dv = d.getWindow().getDecorView(); // laid out in its own window (frame)
            List<String> dt = new ArrayList<>();
            texts(dv, dt);
            System.out.println("  " + String.join(" | ", dt));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            // a toast with a view of its own (blankj's ToastUtils) shows its text there
            View text = toast.getView() == null ? null : find(toast.getView(), t -> t instanceof TextView);
            System.out.println("toast: " + (text != null ? ((TextView) text).getText() : ShadowToast.getTextOfLatestToast()));
            lastToast = toast;
        }
    }

    private void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** Lays out and draws a frame at the clock's time, so that animations move on as they draw. */
    private void draw(View root, Canvas canvas) {
        layout(root);
        Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attached != null) {
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
        root.draw(canvas);
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.webkit.WebView && ((android.webkit.WebView) v).getUrl() != null) {
            out.add("web page " + ((android.webkit.WebView) v).getUrl());
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() == View.NO_ID ? "" : "#" + safeName(v) + " ";
            out.add(id + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    private void screenshot(String out) throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(top().getWindow().getDecorView(), canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView(); // at its window's size
            canvas.save();
            canvas.translate((width - dv.getWidth()) / 2f, (height - dv.getHeight()) / 2f);
            canvas.drawColor(0x66000000);
            dv.draw(canvas);
            canvas.restore();
        }
        new File(out).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
    }

    // ---------------------------------------------------------------- device

    private SensorManager sensorManager() {
        return (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /** The phone's sensors: accelerometer, magnetic field, orientation, gyroscope, pressure. */
    private void addSensors() {
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION,
                Sensor.TYPE_GYROSCOPE, Sensor.TYPE_PRESSURE}) {
            shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(type));
        }
    }

    /** The phone's back camera (zoom up to 30; a torch, seen by the camera manager as "0") and its battery. */
    private void addCameraAndBattery() {
        Phone.backCamera();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
    }

    private static int sensorType(String name) throws ReflectiveOperationException {
        return Sensor.class.getField("TYPE_" + name.toUpperCase()).getInt(null);
    }

    /** Lets time pass: the main looper's clock moves on with real time, work on other threads gets it, and frames are drawn. */
    private void waitFor(long ms) throws ClassNotFoundException {
        long start = System.currentTimeMillis();
        long passed = 0;
        Canvas frame = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        while (passed < ms && !stack.isEmpty()) {
            try {
                Thread.sleep(Math.min(50, ms - passed));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = Math.min(System.currentTimeMillis() - start, ms);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - passed));
            passed = now;
            settle();
            if (!stack.isEmpty()) {
                // a frame is drawn: what moves as it draws (an animation, a pager turning to its page) moves on
                draw(top().getWindow().getDecorView(), frame);
            }
        }
    }
}

/*
 * Drives the level screen with sensor events sent through Robolectric's shadow SensorManager. It
 * reads the results from two degree labels, two seek bars and the circles LevelView draws. The
 * @Before method registers the three sensor types so that send can find each one with
 * getDefaultSensor. Bubble positions are measured from the view's centre. The bubble can travel
 * four fifths of half the width. Legacy graphics mode lets ShadowCanvas record each drawn circle.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.custom.LevelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SpiritActivityTest {
    private SensorManager sensors;

    @Before
    public void phoneHasSensors() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Without this, getDefaultSensor in send would return null for that type.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
    }

    @Test
    public void twoTiltsGiveTwoBubblePositionsAndDegrees() {
        SpiritActivity activity = Robolectric.buildActivity(SpiritActivity.class).setup().get();
        LevelView level = activity.findViewById(R.id.level_view);
        send(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);

        // left edge down: the bubble goes right (roll 17.9° of the 40° that reach the rim)
        send(Sensor.TYPE_ACCELEROMETER, 3, 0, 9.3f);
        send(Sensor.TYPE_ORIENTATION, 0, 0, -17.9f);
        assertDegrees(activity, "17.9°", "0.0°");
        // The horizontal bar shows 40 minus the whole degrees: 40 - 17 = 23 for 17.9°.
        assertEquals(40 - 17, ((SeekBar) activity.findViewById(R.id.seekbar_x)).getProgress());
        PointF first = bubble(level);
        // For a 400-pixel-wide view, free is 200 * 4 / 5 = 160, so 17.9° puts the bubble 160 *
        // 17.9 / 40 ≈ 71.6 px right.
        float free = level.getWidth() / 2f * 4 / 5;
        assertEquals(free * 17.9f / 40, first.x, 0.5f);
        assertEquals(0, first.y, 0.5f);

        // top edge down: the bubble goes down; the degrees follow every fifth orientation reading
        send(Sensor.TYPE_ACCELEROMETER, 0, -4, 9);
        // Four readings leave the labels unchanged, and the fifth updates them.
        for (int i = 0; i < 4; i++) {
            send(Sensor.TYPE_ORIENTATION, 0, 24, 0);
        }
        assertDegrees(activity, "17.9°", "0.0°");
        send(Sensor.TYPE_ORIENTATION, 0, 24, 0);
        assertDegrees(activity, "0.0°", "24.0°");
        // The upright bar gives 40 - 24 - 3 = 13, three less than the horizontal bar's rule would
        // give.
        assertEquals(40 - 24 - 3, ((SeekBar) activity.findViewById(R.id.seekbar_y)).getProgress());
        PointF second = bubble(level);
        assertEquals(0, second.x, 0.5f);
        assertEquals(free * 24 / 40, second.y, 0.5f);
    }

    @Test
    public void aSteepTiltKeepsTheBubbleOnTheRim() {
        SpiritActivity activity = Robolectric.buildActivity(SpiritActivity.class).setup().get();
        LevelView level = activity.findViewById(R.id.level_view);
        // Angles this steep would overshoot, but the bubble stays on the rim. Opposite signs put
        // it on the diagonal where y = -x.
        level.setAngle(1.2f, -1.2f);
        PointF at = bubble(level);
        assertEquals(level.getWidth() / 2f * 4 / 5, Math.hypot(at.x, at.y), 0.5f);
        assertEquals(-at.x, at.y, 0.01f);
    }

    @Test
    public void theUprightSliderShowsTheTiltAlongItsWholeLength() {
        // the screen is laid out, and the window's first frame comes after the first reading
        ShadowChoreographer.setPaused(true);
        SpiritActivity activity = Robolectric.buildActivity(SpiritActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        SeekBar upright = activity.findViewById(R.id.seekbar_y);
        send(Sensor.TYPE_ORIENTATION, 0, -30, 0);
        // Progress 67 out of 80 is already set before any frame has run.
        assertEquals(67, upright.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The bar stands upright, so its track runs along its height while its padding is taken
        // from the left and right. The thumb sits 67/80 of the way along.
        int length = upright.getHeight() - upright.getPaddingLeft() - upright.getPaddingRight();
        assertEquals(length * 67 / 80f, upright.getThumb().getBounds().left, 1);
    }

    /**
     * Every event carries timestamp 1 and goes to all registered listeners.
     */
    private void send(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private static void assertDegrees(SpiritActivity activity, String x, String y) {
        assertEquals(x, ((TextView) activity.findViewById(R.id.fg_tv_x)).getText().toString());
        assertEquals(y, ((TextView) activity.findViewById(R.id.fg_tv_y)).getText().toString());
    }

    /** The bubble's centre, from the middle of the level: the last circle that it draws. */
    private static PointF bubble(LevelView level) {
        // A Canvas without a bitmap. ShadowCanvas only records what is drawn on it.
        Canvas canvas = new Canvas();
        level.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // The last circle drawn is taken as the bubble. An empty history would make the index -1.
        ShadowCanvas.CirclePaintHistoryEvent c = drawn.getDrawnCircle(drawn.getCirclePaintHistoryCount() - 1);
        return new PointF(c.centerX - level.getWidth() / 2f, c.centerY - level.getHeight() / 2f);
    }
}

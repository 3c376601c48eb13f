/*
 * Checks that the ruler turns a touch's y position into centimetres from the display's vertical
 * dpi, with the xhdpi qualifier giving 320 dots per inch. A move past the bottom is held at the
 * view's 1200-pixel edge.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peltevo.shugg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RulerActivityTest {

    @Test
    public void readsLengthAtTheScreensRealSize() {
        RulerActivity activity = Robolectric.setupActivity(RulerActivity.class);
        TextView ruler = activity.findViewById(R.id.ruler);
        ruler.layout(0, 0, 720, 1200);
        // 320 / 2.54 gives about 126 pixels per centimetre, so 7.5 cm is about 945 px down.
        float pxPerCm = activity.getResources().getDisplayMetrics().ydpi / 2.54f;
        assertEquals(126, pxPerCm, 1); // 320 dots per inch

        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, pxPerCm * 7.5f, 0));
        assertEquals("7.5 cm", ruler.getText().toString());
        // y 5000 lies beyond the 1200-pixel height, and 1200 / 126 rounds to 9.5 cm.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 5000, 0));
        assertEquals("9.5 cm", ruler.getText().toString()); // held at the bottom edge, 1200 px
    }
}

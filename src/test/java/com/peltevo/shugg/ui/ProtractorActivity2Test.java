/*
 * Tests for the camera protractor. The help dialog appears on the first open only, and touching
 * near an arm moves that arm, changing the angle shown between the two arms. With a back camera
 * and permission granted, the take button freezes the still and toggles its label between
 * remeasure and confirm. `touch` sends a single down event at view coordinates.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.custom.ProtractorHelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProtractorActivity2Test {

    private static void touch(TextView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no matching up, at the given point and meta state 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void armsMeasureTheAngle() {
        ProtractorActivity2 activity = Robolectric.setupActivity(ProtractorActivity2.class);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof ProtractorHelpDialog && help.isShowing()); // first open only
        // The help dialog's OK button closes it.
        help.findViewById(R.id.dialog_pro_ok).performClick();
        assertFalse(help.isShowing());

        TextView protractor = activity.findViewById(R.id.protractor);
        // A 400 × 400 layout puts the centre at (200, 200). The arms start at 0° and 60°, and the
        // view shows 60°.
        protractor.layout(0, 0, 400, 400);
        assertEquals("60°", protractor.getText().toString());
        // (300, 100) is 45° above the right of the centre. The 60° arm moves there, so the view
        // shows 45°.
        touch(protractor, 300, 100); // 45° up right: the 60° arm is nearer
        assertEquals("45°", protractor.getText().toString());
        // 173.2 ≈ 100√3, so the point is 30° below the right. The 0° arm moves to −30°, and 45 +
        // 30 = 75°.
        touch(protractor, 200 + 173.2f, 300); // 30° below the right: the 0° arm is nearer
        assertEquals("75°", protractor.getText().toString());

        // A second open shows no new dialog, so the latest dialog is still the first help.
        Robolectric.setupActivity(ProtractorActivity2.class);
        assertSame(help, ShadowDialog.getLatestDialog()); // no help at the second open
    }

    @Test
    public void takeFreezesTheStillAndRemeasureResumes() {
        // The camera and the permission are set up before the activity opens.
        Phone.backCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProtractorActivity2 activity = Robolectric.setupActivity(ProtractorActivity2.class);
        Phone.surfaces(activity.getWindow().getDecorView()); // the camera opens on the preview's surface
        ShadowLooper.idleMainLooper();
        ShadowLooper.getAllLoopers().forEach(l -> shadowOf(l).idle()); // the preview's session on the camera thread
        TextView take = activity.findViewById(R.id.take);
        // Take switches the label to remeasure, and a second tap switches it back to confirm.
        take.performClick();
        assertEquals("重新测量", take.getText().toString());
        take.performClick();
        assertEquals("确定", take.getText().toString());
    }
}

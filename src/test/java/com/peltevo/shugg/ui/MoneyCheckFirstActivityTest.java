/*
 * Tests the money-check start screen's camera permission flow. Tapping the start button first
 * shows an explanation dialog and then a permission request, which `Phone` answers. Granting
 * closes the dialog, finishes the screen and opens the colour-filtered camera. Refusing shows a
 * toast, and the next tap makes no new request. The tip button opens the tips screen.
 */
package com.peltevo.shugg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltevo.shugg.R;
import com.peltevo.shugg.camera.Camera2GLSurfaceView;
import com.peltevo.shugg.camera.utils.ColorFilter;
import com.peltevo.shugg.custom.PermissionExplainDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyCheckFirstActivityTest {

    @Test
    public void cameraGrantedOpensTheColourFilteredCamera() {
        MoneyCheckFirstActivity first = Robolectric.setupActivity(MoneyCheckFirstActivity.class);
        first.findViewById(R.id.check_money_now).performClick();
        // The explanation dialog is shown before the permission answer is given.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionExplainDialog);
        Phone.answerPermission(first, true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(first.isFinishing());

        Intent next = shadowOf(first).getNextStartedActivity();
        // The detection screen is built from the started intent, and its camera view holds a
        // camera proxy.
        assertEquals(DetectFun3Activity.class.getName(), next.getComponent().getClassName());
        DetectFun3Activity detect = Robolectric.buildActivity(DetectFun3Activity.class, next).setup().get();
        Camera2GLSurfaceView cameraView = detect.findViewById(R.id.camera_view);
        assertNotNull(cameraView.getCameraProxy());
        // The shared colour-filter flag reads 2 once detection has opened.
        assertEquals(2, ColorFilter.COLOR_FLAG);
    }

    @Test
    public void refusedCameraStaysAndIsNotAskedAgainWithinTwoDays() {
        MoneyCheckFirstActivity first = Robolectric.setupActivity(MoneyCheckFirstActivity.class);
        first.findViewById(R.id.check_money_now).performClick();
        // The request object is kept so that a later tap can be shown to have made no new request.
        Object asked = shadowOf(first).getLastRequestedPermission();
        Phone.answerPermission(first, false);
        assertEquals("获取权限失败,请前往权限设置界面开启权限", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; any present must have no component.
        for (Intent started; (started = shadowOf(first).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // only the permission request
        }

        first.findViewById(R.id.check_money_now).performClick();
        // The last request is still the same object, so the second tap asked nothing, and the
        // screen stays open.
        assertSame(asked, shadowOf(first).getLastRequestedPermission());
        assertFalse(first.isFinishing());

        first.findViewById(R.id.money_skill).performClick();
        assertEquals(MoneySkillActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}

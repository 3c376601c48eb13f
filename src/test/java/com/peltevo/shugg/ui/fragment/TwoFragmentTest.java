/*
 * Adds a fresh TwoFragment to a plain AppCompatActivity before each test, clicks its tiles and
 * reads which tool each one opens through started(). Tiles that need the camera first ask for it;
 * Phone.answerPermission grants or refuses that request, and a refusal leaves only a toast. A
 * recent "phone_camera" timestamp stops a new request, and then only an already granted camera
 * lets the tile open its tool.
 */
package com.peltevo.shugg.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.ui.DistanceActivity;
import com.peltevo.shugg.ui.GuahuaActivity;
import com.peltevo.shugg.ui.Phone;
import com.peltevo.shugg.ui.RulerActivity;
import com.peltevo.shugg.ui.SmartMeasureHelpActivity;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest {
    private AppCompatActivity host;

    @Before
    public void open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found through the host
        // right after setup.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TwoFragment()).commitNow();
    }

    /**
     * Drains started intents until one names a component and returns its class; intents without a
     * component are skipped, and null means nothing with a component was started.
     */
    private String started() {
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void tilesOpenTheirTools() {
        host.findViewById(R.id.measure_chi).performClick();
        assertEquals(RulerActivity.class.getName(), started());
        // no advert is served: the banner shows its local picture
        assertTrue(((ViewGroup) ((ViewGroup) host.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0) instanceof ImageView);
        host.findViewById(R.id.field_help).performClick();
        assertEquals(SmartMeasureHelpActivity.class.getName(), started());
        host.findViewById(R.id.measure_gao).performClick();
        // The height tile asks for a permission first; granting it lets the tool start.
        Phone.answerPermission(host, true);
        assertEquals(DistanceActivity.class.getName(), started());
    }

    @Test
    public void refusedCameraOpensNothing() {
        host.findViewById(R.id.measure_gao).performClick();
        Phone.answerPermission(host, false);
        // A refused request shows this toast and starts no tool.
        assertEquals("手动授权未成功", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Asked within the last two days: no new request, and without the camera nothing opens.
        SPUtils.put(MyApplication.getContext(), "phone_camera", System.currentTimeMillis());
        host.findViewById(R.id.measure_guahua).performClick();
        // With no new request and no camera permission, the tile only shows the toast asking to
        // enable the permission in settings.
        assertEquals("获取权限失败,请前往权限设置界面开启权限", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.findViewById(R.id.measure_guahua).performClick();
        // Once the camera is granted, the same tile opens GuahuaActivity without asking.
        assertEquals(GuahuaActivity.class.getName(), started());
    }
}

/*
 * Drives the rebar-count flow under Robolectric: a tile on NumberActivity starts
 * CameraCatchActivity, and each test gives that camera either an album pick or a shot, then
 * follows the intent it starts toward CheckRebarActivity. The setup stores a current
 * "phone_camera" timestamp and grants camera and storage permissions before the tile is clicked,
 * and the tile's very next started activity is asserted to be the camera. Native graphics mode
 * lets the tests decode real bitmap files and compare their proportions.
 */
package com.peltevo.shugg.ui.fragment;

import static com.peltevo.shugg.ui.CountPictures.threeDarkObjects;
import static com.peltevo.shugg.ui.CountPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.peltevo.shugg.R;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.ui.CameraCatchActivity;
import com.peltevo.shugg.ui.CheckRebarActivity;
import com.peltevo.shugg.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumberActivityTest {
    private CameraCatchActivity camera;

    /** Permissions granted when they were last asked for, then a tile opens the camera. */
    @Before
    public void openTheCameraFromATile() {
        MyApplication app = MyApplication.getContext();
        // A timestamp of now under "phone_camera" marks the permissions as just asked; with the
        // grants below, the tile click goes straight to the camera.
        SPUtils.put(app, "phone_camera", System.currentTimeMillis());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NumberActivity number = Robolectric.buildActivity(NumberActivity.class).setup().get();
        number.findViewById(R.id.camera_check_3).performClick();
        Intent next = shadowOf(number).getNextStartedActivity();
        // The first started activity must already be the camera; a permission screen in between
        // would fail here.
        assertEquals(CameraCatchActivity.class.getName(), next.getComponent().getClassName());
        camera = Robolectric.buildActivity(CameraCatchActivity.class, next).setup().get();
    }

    @Test
    public void aPictureFromTheAlbumWithThreeDarkObjectsCountsThree() throws Exception {
        // The picture file whose count the check screen is expected to show as 3.
        File picture = threeDarkObjects();
        camera.findViewById(R.id.camera_change).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the album request as a picker would, with RESULT_OK and a file Uri; the camera
        // passes that file's path on as the img_path extra.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent check = shadowOf(camera).getNextStartedActivity();
        assertEquals(picture.getPath(), check.getStringExtra("img_path"));
        // After handing a picked picture on, the camera finishes itself, unlike after a shot in
        // the other test.
        assertTrue(camera.isFinishing());
        CheckRebarActivity rebar = Robolectric.buildActivity(CheckRebarActivity.class, check).setup().get();
        // The count runs while a dialog is showing, so rebar_size is read only after the latest
        // dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", ((TextView) rebar.findViewById(R.id.rebar_size)).getText().toString());
    }

    @Test
    public void aShotGoesToTheCountWhileAnEmptyAlbumPickStays() {
        camera.findViewById(R.id.camera_change).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        // A cancelled pick with null data must neither start anything nor finish the camera.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertFalse(camera.isFinishing());

        camera.findViewById(R.id.camera_photo).performClick();
        // Running the main looper's pending tasks lets the shot post its intent before the next
        // started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent check = shadowOf(camera).getNextStartedActivity();
        assertEquals(CheckRebarActivity.class.getName(), check.getComponent().getClassName());
        Bitmap shot = BitmapFactory.decodeFile(check.getStringExtra("img_path"));
        assertNotNull(shot);
        View preview = camera.findViewById(R.id.ac_gl_camera);
        // The saved shot keeps the preview's aspect ratio within 0.02; for a 1080×1920 preview
        // (0.5625), ratios from 0.5425 to 0.5825 pass.
        assertEquals((float) preview.getWidth() / preview.getHeight(), (float) shot.getWidth() / shot.getHeight(), 0.02f);
        // After a shot the camera stays open.
        assertFalse(camera.isFinishing());
    }
}

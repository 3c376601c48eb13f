package com.peltevo.shugg.watermark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.peltevo.shugg.R;
import com.peltevo.shugg.ui.MainActivity;
import com.peltevo.shugg.watermark.dialog.ImageDialog;
import com.peltevo.shugg.watermark.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The photo screen copies a watermark photo into the album folder (DCIM, under the
 * template's folder), has the album take it in, shows it (a tap: the zoomable preview), shares it
 * to QQ or WeChat and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class PicSaveActivityTest {

    @Test
    public void thePhotoIsSavedInTheAlbumFolderAndShown() throws IOException {
        File shot = shot();
        byte[] picture = Files.readAllBytes(shot.toPath());
        PicSaveActivity screen = open(shot);

        File[] album = new File(FileUtils.getDCIMPath(), "work/施工前").listFiles();
        assertEquals(1, album.length);
        assertArrayEquals(picture, Files.readAllBytes(album[0].toPath()));
        assertFalse(shot.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(album[0].getAbsolutePath()));

        tap(screen, R.id.aps_iv_result);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePhotoGoesToTheAppItIsSharedToAndHomeIsOneTapAway() throws IOException {
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        PicSaveActivity screen = open(shot());

        tap(screen, R.id.aps_qq_friend);
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(qq, shared.getComponent());
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        tap(screen, R.id.aps_wx_friend);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.tv_gohome);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A tap on a view of the screen (its ButterKnife click takes one tap per frame). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shot as the camera leaves it in its cache folder. */
    private static File shot() throws IOException {
        File shot = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), System.nanoTime() + ".jpg");
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF808080);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return shot;
    }

    /** The photo screen as the camera opens it after a shot with the template 施工前. */
    private static PicSaveActivity open(File shot) {
        Activity camera = Robolectric.buildActivity(Activity.class).setup().get();
        PicSaveActivity.actionStart(camera, shot.getPath(), "/work/施工前/");
        return Robolectric.buildActivity(PicSaveActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
    }
}

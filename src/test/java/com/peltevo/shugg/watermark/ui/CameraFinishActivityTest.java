/*
 * Tests the "use" button of the photo-finish screen. It signs in through AppServer, writes a 40×30
 * JPEG, and registers itself on the default EventBus so that onEvent catches the RefreshEvent. It
 * starts CameraFinishActivity with the photoPath and pageComeFlag extras, taps tv_use and waits
 * until the screen finishes. The event must carry the flag unchanged and a localhost URL that
 * serves the same bytes. After each test, the subscription and the login are both cleared.
 */
package com.peltevo.shugg.watermark.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.app.MyApplication;
import com.peltevo.shugg.R;
import com.peltevo.shugg.watermark.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * A photo taken for a work record is used: it goes up to the app's own server
 * (/api/imgUpload), whose URL for it goes back to the record screen (a RefreshEvent), and the
 * server then serves the photo there.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFinishActivityTest {
    /**
     * The last RefreshEvent posted; it stays null if none came, and the checks then fail on it.
     */
    private RefreshEvent told;

    @Subscribe
    public void onEvent(RefreshEvent event) {
        told = event;
    }

    @After
    public void signOut() {
        // Unregistering keeps this test object from catching events posted in later tests.
        EventBus.getDefault().unregister(this);
        MyApplication.getContext().cleanLogin();
    }

    @Test
    public void aUsedPhotoIsUploadedAndItsUrlHandedBack() throws Exception {
        AppServer.signIn("openid-finish", "王工");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered before the screen is built, so an event posted while it uploads is not
        // missed.
        EventBus.getDefault().register(this);
        CameraFinishActivity finish = Robolectric.buildActivity(CameraFinishActivity.class, new Intent()
                .putExtra("photoPath", photo.getPath()).putExtra("pageComeFlag", "dian")).setup().get();

        finish.findViewById(R.id.tv_use).performClick();
        // The screen finishing is taken as the point by which the upload has ended and the event
        // is posted.
        AppServer.until(finish::isFinishing);

        assertEquals("dian", told.getWorkCameraEvent().getPageComeFlag());
        String url = told.getWorkCameraEvent().getPhotoPath();
        // The URL is the failure message, so a wrong host shows in the report.
        assertTrue(url, url.startsWith("http://localhost:"));
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
    }
}

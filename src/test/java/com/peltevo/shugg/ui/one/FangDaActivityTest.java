/*
 * Clicks FangDaActivity's zoom buttons and reads the zoom back from the CameraSurfaceView's
 * mCamera parameters. Phone.backCamera() is called before the activity is set up; two add clicks
 * reach 20, further adds stop at 30, and two less clicks then show 20.
 */
package com.peltevo.shugg.ui.one;

import static org.junit.Assert.assertEquals;

import com.peltevo.shugg.R;
import com.peltevo.shugg.custom.CameraSurfaceView;
import com.peltevo.shugg.ui.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FangDaActivityTest {

    @Test
    public void zoomStepsByTenUpToTheCamerasMaximum() {
        Phone.backCamera();
        FangDaActivity activity = Robolectric.setupActivity(FangDaActivity.class);
        CameraSurfaceView camera = activity.findViewById(R.id.camera);

        activity.findViewById(R.id.fangda_add).performClick();
        activity.findViewById(R.id.fangda_add).performClick();
        assertEquals(20, camera.mCamera.getParameters().getZoom());
        activity.findViewById(R.id.fangda_add).performClick();
        activity.findViewById(R.id.fangda_add).performClick();
        assertEquals(30, camera.mCamera.getParameters().getZoom()); // 40 is past the camera's 30
        activity.findViewById(R.id.fangda_less).performClick();
        activity.findViewById(R.id.fangda_less).performClick();
        assertEquals(20, camera.mCamera.getParameters().getZoom());
    }
}

/*
 * Tests the work watermark's editor. The setup starts the local servers, gives the AMap privacy
 * consent and both location permissions, and lays a Watermark_Work (a bean of type
 * WaterMarkName_1_1) in a bare FragmentActivity. It then waits until the watermark's lat/long line
 * shows the fix at 32.06, 118.79. Each test opens the editor through openEditor, edits one row
 * through that row's dialog and confirms. It then checks the watermark's own text views, and for
 * the title also the JSON that SPUtils keeps under the type key.
 */
package com.peltevo.shugg.watermark.eidt.project;

import static com.peltevo.shugg.ui.CompassActivityTest.locateUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.util.SPUtils;
import com.peltevo.shugg.watermark.bean.WaterMarkWorkBean_all;
import com.peltevo.shugg.watermark.constants.MyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A tap on a watermark opens its editor; what is saved there is kept for the template and
 * drawn on the watermark at once. The watermark shows its lines once the phone has a location fix
 * (the AMap SDK's, after the privacy consent), as on the camera screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWorkActivityTest {
    /**
     * The application whose preferences hold the saved template; the location consent and
     * permissions are set on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity camera;
    private Watermark_Work watermark;

    @Before
    public void aWatermarkWithAFix() {
        Servers.startAll();
        // Consent and permissions come before the watermark is built, so its location request can
        // get the fix that the tests' formats depend on.
        AMapLocationClient.updatePrivacyAgree(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        camera = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaterMarkWorkBean_all bean = new WaterMarkWorkBean_all();
        bean.setType(MyConstants.WaterMarkName_1_1);
        watermark = new Watermark_Work(camera, bean);
        camera.setContentView(watermark);
        // Worked numbers for the later formats: 0.06° is 3.6′, which shows as 3′ and 36″; 0.79° is
        // 47.4′, which shows as 47′ and 24″.
        locateUntil(app, 32.06, 118.79, 25, 60, () -> text(R.id.ww_tv_latlong).startsWith("经纬度：32."));
    }

    @Test
    public void aNewTitleIsKeptForTheTemplateAndDrawn() {
        // The title before any edit; after saving "验收" the watermark is expected to read "验收前".
        assertEquals("施工前", text(R.id.ww_tv_theme));
        EditWorkActivity editor = openEditor();

        // A row reacts to a click on its inner ews_ll_click view, not on the row itself.
        editor.findViewById(R.id.aew_ebi_theme).findViewById(R.id.ews_ll_click).performClick();
        Dialog theme = ShadowDialog.getLatestDialog();
        ((EditText) theme.findViewById(R.id.det_et_content)).setText("验收");
        theme.findViewById(R.id.det_btn_confirm).performClick();
        // The editor's confirm both finishes it and saves the bean; the three checks below rely on
        // it.
        editor.findViewById(R.id.aew_btn_confirm).performClick();

        assertTrue(editor.isFinishing());
        assertEquals("验收前", text(R.id.ww_tv_theme));
        // The value is kept as Gson JSON of WaterMarkWorkBean_all under the watermark type as its
        // key.
        String kept = (String) SPUtils.get(app, MyConstants.WaterMarkName_1_1, "");
        assertEquals("验收", new Gson().fromJson(kept, WaterMarkWorkBean_all.class).getTheme().getContent());
    }

    @Test
    public void theLatitudeLongitudeFormatChosenIsTheWatermarks() {
        EditWorkActivity editor = openEditor();
        // The default format is decimal degrees with six places, with N and E after the numbers.
        assertTrue(text(editor, R.id.aew_ebi_latlong).matches("32\\.\\d{6}°N,118\\.\\d{6}°E"));

        editor.findViewById(R.id.aew_ebi_latlong).findViewById(R.id.ews_ll_click).performClick();
        // dlt_tv_B picks degrees, minutes and seconds; the seconds may vary with the fix, so the
        // pattern allows any whole part.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlt_tv_B).performClick();
        assertTrue(text(editor, R.id.aew_ebi_latlong).matches("32°3′\\d+\\.\\d\\d″N,118°47′\\d+\\.\\d\\d″E"));
        editor.findViewById(R.id.aew_btn_confirm).performClick();

        // On the watermark the chosen format comes after the "经纬度：" label.
        assertTrue(text(R.id.ww_tv_latlong).matches("经纬度：32°3′\\d+\\.\\d\\d″N,118°47′\\d+\\.\\d\\d″E"));
    }

    /**
     * The watermark's click starts the editor from the camera screen; building it from that very
     * intent passes the extras through.
     */
    private EditWorkActivity openEditor() {
        watermark.performClick();
        Intent opened = shadowOf(camera).getNextStartedActivity();
        assertEquals(EditWorkActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(EditWorkActivity.class, opened).setup().get();
    }

    private String text(int id) {
        return ((TextView) watermark.findViewById(id)).getText().toString();
    }

    /** The content line of an edit row. */
    private static String text(EditWorkActivity editor, int row) {
        // An edit row shows its current value in its cs_tv_right view.
        return ((TextView) editor.findViewById(row).findViewById(R.id.cs_tv_right)).getText().toString();
    }
}

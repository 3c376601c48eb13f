/*
 * Each test builds the work camera page in MGroupActivity and taps a template through open(),
 * which answers the permission prompts and feeds a location through locateUntil. It then either
 * shoots through shoot() and checks the saved bitmap, or opens a watermark editor through edit()
 * and reads the watermark's text lines. The watermark is the first child of am_mix, and inPicture
 * maps a view's on-screen box into picture pixels so that drawn, blue and differ sample the right
 * area. Every open() replaces the camera field, and all helpers act on that latest camera. The
 * @Before step starts the servers, selects the back camera and accepts the location client's
 * privacy terms before any page is built.
 */
package com.peltevo.shugg.watermark;

import static com.peltevo.shugg.ui.CompassActivityTest.locateUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.peltevo.shugg.AppServer;
import com.peltevo.shugg.R;
import com.peltevo.shugg.servers.Servers;
import com.peltevo.shugg.ui.Phone;
import com.peltevo.shugg.ui.fragment.WorkCameraFragment;
import com.peltevo.shugg.watermark.base.Watermark_Base;
import com.peltevo.shugg.watermark.eidt.calendar.EditCalendarActivity;
import com.peltevo.shugg.watermark.eidt.kaoqin.EditKaoqinActivity;
import com.peltevo.shugg.watermark.eidt.latlong.EditLatLongActivity;
import com.peltevo.shugg.watermark.eidt.project.EditWorkActivity;
import com.peltevo.shugg.watermark.eidt.time.EditTimeActivity;
import com.peltevo.shugg.watermark.eidt.work.Edit_A_WorkActivity;
import com.peltevo.shugg.watermark.utils.FileUtils;
import com.peltevo.shugg.weather.base.MGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The work camera page opens the camera with a
 * template; a shot is the camera's picture with the watermark drawn over it, saved by the photo
 * screen into the album folder. The camera here gives a plain grey picture (the GL camera
 * stand-in), so whatever is not grey in a saved picture was drawn by the app: the watermark's
 * plate (blue for the construction ones, dark grey for the others) and its white lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraByOpenGlActivityTest {
    /**
     * Channel level of the plain camera picture; drawn() counts a pixel as unpainted when its red
     * and blue are within 8 of it.
     */
    private static final int GREY = 0x80;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by each open(); watermark(), text(), edit() and shoot() all read it.
     */
    private CameraByOpenGlActivity camera;

    @Before
    public void phone() {
        Servers.startAll();
        Phone.backCamera();
        AMapLocationClient.updatePrivacyAgree(app, true);
    }

    @Test
    public void twoTemplatesAreEachDrawnIntoTheirPictures() {
        open(R.id.work_camera_1, true);
        assertEquals("施工前", text(R.id.ww_tv_theme));
        Bitmap before = shoot("施工前");
        assertTrue(drawn(before, watermark()));
        // The construction template draws a blue plate.
        assertTrue(blue(before, watermark()));

        camera.findViewById(R.id.aco_iv_watermark).performClick();
        // Half a second of looper time lets the template chooser dialog show.
        idle(500);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // find searches the dialog's views for the label; the click goes to the label's parent,
        // the row that holds it.
        View clockIn = find(chooser.getWindow().getDecorView(), "上班打卡");
        ((View) clockIn.getParent()).performClick();
        idle(0);
        // Waits until the clock-in watermark has filled its time line.
        locateUntil(app, 32.06, 118.79, 25, 60, () -> !text(R.id.waw_tv_time).isEmpty());
        assertEquals("上班打卡", text(R.id.waw_tv_theme));
        Bitmap clock = shoot("上班打卡");
        assertTrue(drawn(clock, watermark()));
        // The clock-in template's plate is not blue.
        assertTrue(!blue(clock, watermark()));
    }

    @Test
    public void aNewTitleIsDrawnInTheNextShot() {
        open(R.id.work_camera_1, true);
        Bitmap first = shoot("施工前");

        retitle("验收");
        // The edited title shows with the template's suffix added: 验收 becomes 验收前.
        assertEquals("验收前", text(R.id.ww_tv_theme));
        // The picture is still saved under the template's folder 施工前, not under the new title.
        Bitmap next = shoot("施工前");

        assertTrue(differ(first, next, R.id.ww_tv_theme));
        // Only the title line's pixels change between the two shots; the remark line stays the
        // same.
        assertTrue(!differ(first, next, R.id.ww_tv_remark));
    }

    @Test
    public void aTitleEditedBeforeAnyLocationIsDrawn() {
        open(R.id.work_camera_1, false);
        retitle("验收");
        assertEquals("验收前", text(R.id.ww_tv_theme));
        // Without a location the title edit still applies, and the address line keeps only its
        // label.
        assertEquals("地址：", text(R.id.ww_tv_location));
    }

    @Test
    public void withoutALocationTheWatermarkKeepsItsPlainLinesAndTheShotIsSaved() {
        open(R.id.work_camera_2, false);
        assertEquals("施工", text(R.id.ww_tv_theme));
        assertEquals("经纬度：", text(R.id.ww_tv_latlong));
        assertEquals("", text(R.id.ww_tv_data_time));
        Bitmap shot = shoot("施工中");
        // The saved shot has the window's width, so inPicture's scale is 1 for this picture.
        assertEquals(camera.findViewById(R.id.aco_rl_view).getWidth(), shot.getWidth());
    }

    @Test
    public void theSquareFrameGivesASquarePictureAndTheFlashLights() {
        open(R.id.work_camera_13, true);
        camera.findViewById(R.id.aco_iv_one).performClick();
        camera.findViewById(R.id.aco_iv_kaca).performClick();
        // The flash mode is read straight from the camera device's parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_ON,
                org.wysaid.camera.CameraInstance.getInstance().getCameraDevice().getParameters().getFlashMode());
        idle(100);
        Bitmap shot = shoot("时间");
        // The square frame gives a picture whose width equals its height.
        assertEquals(shot.getWidth(), shot.getHeight());
    }

    @Test
    public void theLatitudeLongitudeWatermarkShowsThePhonesIdAndOpensItsEditor() {
        // Writes the secure ANDROID_ID; with the phone-state request refused below, the IMEI line
        // shows this id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        open(R.id.work_camera_14, true);
        // a location fills the watermark, whose id line asks for the phone's state (refused: the id stays)
        locateUntil(app, 32.06, 118.79, 25, 60, () -> Manifest.permission.READ_PHONE_STATE.equals(
                shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]));
        Phone.answerPermission(camera, false);
        assertEquals("IMEI：a1b2c3d4e5f60718", text(R.id.wp_tv_project_IMEI));

        watermark().performClick();
        // The editor is built from the intent the watermark click started, and its IMEI row shows
        // the same id.
        EditLatLongActivity editor = Robolectric.buildActivity(EditLatLongActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        assertEquals("a1b2c3d4e5f60718", ((TextView) editor.findViewById(R.id.ael_ebi_imei).findViewById(R.id.cs_tv_right)).getText().toString());
    }

    @Test
    public void theClockInWatermarksDrawTheCompanyAndCoordinatesTheirEditorSets() {
        // Both clock-in tiles run in turn; each open() replaces the camera, so the checks read the
        // new watermark.
        for (int tile : new int[]{R.id.work_camera_7, R.id.work_camera_8}) {
            open(tile, true);
            // Waits until the coordinates line shows the latitude passed to locateUntil.
            locateUntil(app, 32.06, 118.79, 25, 60, () -> text(R.id.waw_tv_latlong).startsWith("经纬度：32."));
            edit(Edit_A_WorkActivity.class, R.id.aezw_ebi_company, "城南建设", R.id.aezw_btn_confirm);
            assertEquals("公司名称：城南建设", text(R.id.waw_tv_company_name));
        }
    }

    @Test
    public void theDateTimeWatermarkDrawsTheRemarkItsEditorSets() {
        open(R.id.work_camera_11, false);
        edit(EditKaoqinActivity.class, R.id.aek_ebi_remark, "早班", R.id.ael_btn_confirm);
        assertEquals("备注：早班", text(R.id.wek_tv_remark));
    }

    @Test
    public void theTimeAndCalendarWatermarksDrawTheWorkContentTheirEditorsSet() {
        open(R.id.work_camera_13, false);
        edit(EditTimeActivity.class, R.id.aez_ebi_content, "浇筑", R.id.aez_btn_confirm);
        assertEquals("工作内容：浇筑", text(R.id.wz_tv_content));
        open(R.id.work_camera_12, false);
        edit(EditCalendarActivity.class, R.id.aez_ebi_content, "绑扎", R.id.aez_btn_confirm);
        assertEquals("工作内容：绑扎", text(R.id.wz_tv_content));
    }

    // ---------------------------------------------------------------- the person's steps

    /** Taps a template of the work camera page and lets the camera and the watermark have what they ask for. */
    private void open(int tile, boolean located) {
        // Builds a new page on every call, so several open() calls in one test each start from a
        // fresh page.
        MGroupActivity page = Robolectric.buildActivity(MGroupActivity.class, new Intent(app, MGroupActivity.class)
                .putExtra(MGroupActivity.FRAGMENT_CLASS, WorkCameraFragment.class)).setup().get();
        page.findViewById(tile).performClick();
        idle(0);
        // asked once: a second camera within two days opens with what was given
        if (shadowOf(page).getLastRequestedPermission() != null) {
            // Grants the page's own request so the tile can start the camera.
            Phone.answerPermission(page, true);
        }
        camera = Robolectric.buildActivity(CameraByOpenGlActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        idle(0);
        // The camera's request is granted when a location is wanted and refused otherwise.
        if (shadowOf(camera).getLastRequestedPermission() != null) {
            Phone.answerPermission(camera, located);
        }
        if (located) {
            // Waits until the coordinates line shows the latitude fed in, or until the watermark
            // has no such line.
            locateUntil(app, 32.06, 118.79, 25, 60, () -> watermark().findViewById(R.id.ww_tv_latlong) == null
                    || text(R.id.ww_tv_latlong).startsWith("经纬度：32."));
        } else {
            // The condition is never true, so no watermark state ends this wait.
            locateUntil(app, 32.06, 118.79, 25, 3, () -> false);
        }
        // Half a second of looper time lets the watermark redraw with what it was given.
        idle(500);
    }

    /** Taps the watermark, gives its editor a new title and confirms. */
    private void retitle(String title) {
        edit(EditWorkActivity.class, R.id.aew_ebi_theme, title, R.id.aew_btn_confirm);
    }

    /** Taps the watermark, types a line of its editor and confirms. */
    private void edit(Class<? extends Activity> editorClass, int line, String content, int confirm) {
        watermark().performClick();
        Activity editor = Robolectric.buildActivity(editorClass, shadowOf(camera).getNextStartedActivity()).setup().get();
        // Each editor line is a row whose ews_ll_click opens a one-field text dialog.
        editor.findViewById(line).findViewById(R.id.ews_ll_click).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.det_et_content)).setText(content);
        // The dialog is confirmed before the editor, so the line holds the typed text when the
        // editor's own confirm writes it back to the watermark.
        dialog.findViewById(R.id.det_btn_confirm).performClick();
        editor.findViewById(confirm).performClick();
    }

    /** Shoots, and opens the photo screen as the camera does; the picture saved in the album folder. */
    private Bitmap shoot(String template) {
        camera.findViewById(R.id.aco_iv_take_picture).performClick();
        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] save = new Intent[1];
        AppServer.until(() -> {
            // Drains started intents and keeps the first one for PicSaveActivity; other intents
            // are dropped, and the loop stops once one is kept.
            for (Intent i = shadowOf(camera).getNextStartedActivity(); i != null && save[0] == null; i = shadowOf(camera).getNextStartedActivity()) {
                save[0] = i.getComponent() != null && i.getComponent().getClassName().equals(PicSaveActivity.class.getName()) ? i : null;
            }
            return save[0] != null;
        });
        // Setting up PicSaveActivity with that intent is what saves the picture into the album
        // folder.
        Robolectric.buildActivity(PicSaveActivity.class, save[0]).setup();
        // The folder is the DCIM path plus /work/ and the template name; if it does not exist
        // listFiles returns null, and album[0] below throws.
        File[] album = new File(FileUtils.getDCIMPath() + "/work/" + template).listFiles();
        File newest = album[0];
        for (File f : album) {
            // Keeps the newest file by modification time; on a tie the later file in the listing
            // wins because of >=.
            newest = f.lastModified() >= newest.lastModified() ? f : newest;
        }
        return BitmapFactory.decodeFile(newest.getPath());
    }

    private Watermark_Base watermark() {
        // The watermark view is the first child of am_mix, cast to Watermark_Base.
        return (Watermark_Base) ((android.view.ViewGroup) camera.findViewById(R.id.am_mix)).getChildAt(0);
    }

    /** Where the view lies in the picture: the watermark's window is drawn over the picture at its width, on its foot. */
    private Rect inPicture(Bitmap picture, View view) {
        View window = camera.findViewById(R.id.aco_rl_view);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        // s scales window pixels to picture pixels, and the window's box sits on the picture's
        // foot: a 1080×600 window in a 2160×2400 picture gives s = 2 and top = 1200.
        float s = (float) picture.getWidth() / window.getWidth();
        float top = picture.getHeight() - window.getHeight() * s;
        // With those numbers, a view at offset (100, 50) and 200×40 in size maps to the rectangle
        // (200, 1300)–(600, 1380).
        Rect r = new Rect(Math.round((at[0] - origin[0]) * s), Math.round(top + (at[1] - origin[1]) * s),
                Math.round((at[0] - origin[0] + view.getWidth()) * s), Math.round(top + (at[1] - origin[1] + view.getHeight()) * s));
        // Clips the box to the picture; if there is no overlap at all, intersect returns false and
        // leaves the box unchanged.
        r.intersect(0, 0, picture.getWidth(), picture.getHeight());
        return r;
    }

    /** White lines on the watermark's place, and the plain camera picture above it. */
    private boolean drawn(Bitmap picture, View watermark) {
        Rect r = inPicture(picture, watermark);
        int white = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int c = picture.getPixel(x, y);
                // A pixel counts as white when all three channels are above 220.
                white += Color.red(c) > 220 && Color.green(c) > 220 && Color.blue(c) > 220 ? 1 : 0;
            }
        }
        // Samples the picture's horizontal centre 20 rows above the box, clamped to row 0; green
        // is not checked.
        int c = picture.getPixel(picture.getWidth() / 2, Math.max(0, r.top - 20));
        boolean plainAbove = Math.abs(Color.red(c) - GREY) < 8 && Math.abs(Color.blue(c) - GREY) < 8;
        // More than 50 white pixels and an unpainted sample above are both needed.
        return white > 50 && plainAbove;
    }

    /** Whether the plate under the watermark's lines is blue. */
    private boolean blue(Bitmap picture, View watermark) {
        Rect r = inPicture(picture, watermark);
        // Samples 3 pixels inside the box's bottom-right corner; for example (30, 90, 200) gives
        // 170 and passes, while grey (128, 128, 128) gives 0.
        int c = picture.getPixel(r.right - 3, r.bottom - 3);
        return Color.blue(c) - Color.red(c) > 40;
    }

    /** Whether the line of the watermark looks different in the two pictures. */
    private boolean differ(Bitmap a, Bitmap b, int line) {
        // The box comes from picture a and is used for both pictures, so they are expected to have
        // the same size.
        Rect r = inPicture(a, watermark().findViewById(line));
        long sum = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                sum += Math.abs(Color.green(a.getPixel(x, y)) - Color.green(b.getPixel(x, y)));
            }
        }
        // Mean absolute green difference per pixel, using integer division: 5000 over a 1000-pixel
        // box gives 5 and passes, while 4999 gives 4 and fails; max(1, …) keeps an empty box from
        // dividing by zero.
        return sum / Math.max(1, r.width() * r.height()) > 4;
    }

    private String text(int id) {
        // Reads a line of the current camera's watermark.
        return ((TextView) watermark().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs the tasks due by then; idle(0) runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}

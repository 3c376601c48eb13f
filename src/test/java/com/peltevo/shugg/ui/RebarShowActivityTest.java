/*
 * Saves one count record with LitePal and follows it through the list screen, the records screen,
 * the detail screen, and the detail screen's edit and delete actions. The record's picture comes
 * from CountPictures.threeDarkObjects, and its three boxes are stored as JSON written by Gson. The
 * two list screens are kept as controllers. After the delete, pausing and resuming them makes them
 * reload and show their empty views.
 */
package com.peltevo.shugg.ui;

import static com.peltevo.shugg.ui.CountPictures.threeDarkObjects;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarSaveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RebarShowActivityTest {

    /**
     * Casts the found view to TextView, so an id that belongs to another kind of view throws
     * ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSavedCountIsShownEditedAndDeleted() throws Exception {
        RebarSaveBean saved = new RebarSaveBean();
        saved.setImgPath(threeDarkObjects().getPath());
        // Box corners are in picture pixels. The first box, (50,70)-(110,130), is the top-left
        // object that the thumbnail check below looks for.
        saved.setData(new Gson().toJson(Arrays.asList(new RebarSaveBean.DataLocationBean(50, 70, 110, 130),
                new RebarSaveBean.DataLocationBean(265, 85, 335, 155), new RebarSaveBean.DataLocationBean(140, 340, 220, 420))));
        saved.setNum(3);
        saved.setNumTime(1_700_000_000_000L);
        saved.setInOrOut("1");
        saved.setCompany("Site A");
        // save() returns false when LitePal could not store the row. Every later screen reads the
        // record from the database, so the test stops here if that happens.
        assertTrue(saved.save());

        // tab 5's 计数记录: the list's picture shows the whole photo (its first object, top left, too)
        ActivityController<RebarAllShowActivity> all = Robolectric.buildActivity(RebarAllShowActivity.class).setup();
        View photo = all.get().findViewById(R.id.item_rebar_show);
        // The view is measured and laid out by hand at 60 by 60, so draw has a size to fill the 60
        // by 60 bitmap.
        photo.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        photo.layout(0, 0, 60, 60);
        Bitmap drawn = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        // Pixel (15,12) lies in the top-left corner of the thumbnail. A red channel below 0x80,
        // half of 255, counts as dark. The pixel's hex value is the failure message.
        assertTrue(Integer.toHexString(drawn.getPixel(15, 12)), Color.red(drawn.getPixel(15, 12)) < 0x80);

        // the records, as NumberActivity's "jilu" opens them
        ActivityController<CheckedNumberActivity> records = Robolectric.buildActivity(CheckedNumberActivity.class).setup();
        assertEquals("3根", text(records.get(), R.id.item_rebar_num));
        records.get().findViewById(R.id.item_rebar).performClick();
        // This intent is kept and reused below to open a second detail screen after the first one
        // has finished.
        Intent show = shadowOf(records.get()).getNextStartedActivity();
        RebarShowActivity shown = Robolectric.buildActivity(RebarShowActivity.class, show).setup().get();
        assertEquals("3", text(shown, R.id.show_size));
        assertEquals("Site A", text(shown, R.id.show_company));
        assertEquals("入库", text(shown, R.id.show_in_or_out));

        shown.findViewById(R.id.show_edit).performClick();
        Intent edit = shadowOf(shown).getNextStartedActivity();
        CheckRebarActivity editing = Robolectric.buildActivity(CheckRebarActivity.class, edit).setup().get();
        assertEquals("3", text(editing, R.id.rebar_size));
        // Opening the editor finishes the detail screen.
        assertTrue(shown.isFinishing());

        shown = Robolectric.buildActivity(RebarShowActivity.class, show).setup().get();
        shown.findViewById(R.id.show_del).performClick();
        // Deleting needs the confirm button in the dialog that the delete click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_ok).performClick();
        assertTrue(shown.isFinishing());
        assertEquals(0, LitePal.findAll(RebarSaveBean.class).size());
        // Pause then resume makes each list screen query again. With no record left, its empty
        // view shows.
        records.pause().resume();
        assertEquals(View.VISIBLE, records.get().findViewById(R.id.rebar_null).getVisibility());
        all.pause().resume();
        assertEquals(View.VISIBLE, all.get().findViewById(R.id.rebar_null).getVisibility());
    }
}

/*
 * Tests the rebar count screen CheckRebarActivity with pictures from CountPictures. It covers the
 * count shown for a picture, two counts whose network work is held back and then released
 * together, cover-pen strokes, the failure path for a file that is not a picture, and saving a
 * corrected count to LitePal so that it appears in NumberActivity. counted opens the screen the
 * way the camera screen does, with the picture path in the img_path extra. It then waits until the
 * latest dialog has closed, which is when the server has answered. Native graphics mode makes
 * bitmaps and Path bounds real, so pixels and stroke sizes can be measured.
 */
package com.peltevo.shugg.ui;

import static com.peltevo.shugg.ui.CountPictures.fiveBrightObjects;
import static com.peltevo.shugg.ui.CountPictures.threeDarkObjects;
import static com.peltevo.shugg.ui.CountPictures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltevo.shugg.R;
import com.peltevo.shugg.bean.RebarSaveBean;
import com.peltevo.shugg.custom.DragRectView;
import com.peltevo.shugg.ui.fragment.NumberActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckRebarActivityTest {

    /** The screen as the camera screen opens it, once the server has answered. */
    private static CheckRebarActivity counted(File picture) throws InterruptedException {
        Intent intent = new Intent().putExtra("img_path", picture.getPath());
        CheckRebarActivity activity = Robolectric.buildActivity(CheckRebarActivity.class, intent).setup().get();
        // The dialog shown while the count is pending is the latest one, and the count is read
        // only after it closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static String count(CheckRebarActivity activity) {
        return ((TextView) activity.findViewById(R.id.rebar_size)).getText().toString();
    }

    @Test
    public void fiveBrightObjectsOnADarkGroundCountFive() throws Exception {
        assertEquals("5", count(counted(fiveBrightObjects())));
    }

    @Test
    public void twoCountsStartedBeforeEitherIsSentEachCountTheirOwnPicture() throws Exception {
        // The TestScheduler runs nothing until triggerActions is called, so both screens queue
        // their io work before either one runs.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> network);
        CheckRebarActivity three;
        CheckRebarActivity fiveCounted;
        try {
            three = Robolectric.buildActivity(CheckRebarActivity.class,
                    new Intent().putExtra("img_path", threeDarkObjects().getPath())).setup().get();
            fiveCounted = Robolectric.buildActivity(CheckRebarActivity.class,
                    new Intent().putExtra("img_path", fiveBrightObjects().getPath())).setup().get();
            // This runs the queued work of both screens at once; reset in finally gives later
            // tests the real io scheduler back.
            network.triggerActions();
        } finally {
            RxJavaPlugins.reset();
        }
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Each screen must show the count for its own picture, 3 and 5, not the count of the
        // picture opened second.
        assertEquals("3", count(three));
        assertEquals("5", count(fiveCounted));
    }

    @Test
    public void aSlowCoverStrokeIsDrawnAlongItsWay() throws Exception {
        CheckRebarActivity activity = counted(threeDarkObjects());
        activity.findViewById(R.id.rebar_cover_pen).performClick();
        DragRectView view = activity.findViewById(R.id.drag_rect);
        long t = SystemClock.uptimeMillis();
        // The stroke goes down at (60,60), moves one pixel at a time and lifts at (150,60).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        // a pixel at a time, 90 pixels to the right
        for (int i = 1; i <= 90; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 60 + i, 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 91, MotionEvent.ACTION_UP, 150, 60, 0));
        RectF drawn = new RectF();
        view.getPathList().get(0).path.computeBounds(drawn, true);
        // The moves add up to 90 pixels, so a bounds width above 80 shows that the path followed
        // the small steps instead of dropping them.
        assertTrue(drawn.width() > 80);
    }

    @Test
    public void anUnreadablePictureShowsTheFailureTextAndItsRecordOpensAgain() throws Exception {
        // A text file with a .png name placed beside the test pictures looks like a picture by its
        // name but cannot be decoded.
        File notAPicture = new File(threeDarkObjects().getParentFile(), "notes.png");
        try (FileWriter w = new FileWriter(notAPicture)) {
            w.write("no picture here");
        }
        CheckRebarActivity activity = counted(notAPicture);
        assertEquals("识别失败！", ShadowToast.getTextOfLatestToast());
        // A failed count shows the toast 识别失败！ and leaves the count at 0.
        assertEquals("0", count(activity));

        activity.findViewById(R.id.rebar_save).performClick();
        waitUntil(activity::isFinishing);
        // The saved record is reopened through the bean extra and must show the same 0.
        Intent edit = new Intent().putExtra("bean", LitePal.findAll(RebarSaveBean.class).get(0));
        assertEquals("0", count(Robolectric.buildActivity(CheckRebarActivity.class, edit).setup().get()));

        // a second failed count, numbered by hand, opens as itself
        CheckRebarActivity second = counted(notAPicture);
        second.findViewById(R.id.rebar_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((TextView) remark.findViewById(R.id.dialog_rebar_number)).setText("7");
        remark.findViewById(R.id.dialog_rebar_save).performClick();
        second.findViewById(R.id.rebar_save).performClick();
        waitUntil(second::isFinishing);
        // get(1) takes findAll to return records in the order they were saved: the first failed
        // count at 0, this one at 1.
        edit = new Intent().putExtra("bean", LitePal.findAll(RebarSaveBean.class).get(1));
        assertEquals("7", count(Robolectric.buildActivity(CheckRebarActivity.class, edit).setup().get()));
    }

    @Test
    public void theCountCorrectedWithARemarkAndACoverStrokeIsSavedAndListed() throws Exception {
        CheckRebarActivity activity = counted(threeDarkObjects());
        assertEquals("3", count(activity));

        // the cover pen: one stroke, undone and redone
        activity.findViewById(R.id.rebar_cover_pen).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rebar_cover_linear).getVisibility());
        DragRectView view = activity.findViewById(R.id.drag_rect);
        long t = SystemClock.uptimeMillis();
        // A down followed by two moves draws an L from (60,60) to (160,60) and down to (160,140).
        float[][] stroke = {{60, 60}, {160, 60}, {160, 140}};
        for (int i = 0; i < stroke.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, stroke[i][0], stroke[i][1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 160, 140, 0));
        // Here the redo button empties the path list and the undo button brings the stroke back,
        // as the sizes 0 and then 1 show.
        activity.findViewById(R.id.rebar_cover_redo).performClick();
        assertEquals(0, view.getPathList().size());
        activity.findViewById(R.id.rebar_cover_undo).performClick();
        assertEquals(1, view.getPathList().size());
        RectF drawn = new RectF();
        // The drawn bounds are kept so they can be compared with the stroke stored in the saved
        // record.
        view.getPathList().get(0).path.computeBounds(drawn, true);

        activity.findViewById(R.id.rebar_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((TextView) remark.findViewById(R.id.dialog_rebar_number)).setText("4");
        // This choice is stored as the in-or-out value and is read back as "1" below.
        remark.findViewById(R.id.dialog_rebar_in_txt).performClick();
        ((TextView) remark.findViewById(R.id.dialog_rebar_company)).setText("Site A");
        ((TextView) remark.findViewById(R.id.dialog_rebar_remark)).setText("one hidden");
        remark.findViewById(R.id.dialog_rebar_save).performClick();
        activity.findViewById(R.id.rebar_save).performClick();
        waitUntil(activity::isFinishing);

        List<RebarSaveBean> saved = LitePal.findAll(RebarSaveBean.class);
        assertEquals(1, saved.size());
        RebarSaveBean bean = saved.get(0);
        // getNum keeps the count found in the picture, 3, while getInputNum keeps the number typed
        // in the remark, 4.
        assertEquals(3, bean.getNum());
        assertEquals("4", bean.getInputNum());
        assertEquals("1", bean.getInOrOut());
        assertEquals("Site A", bean.getCompany());
        assertEquals("one hidden", bean.getRemark());
        // Strokes are stored as JSON DrawPath entries, and each pathData text turns back into a
        // Path through stringToPath.
        List<RebarSaveBean.DrawPath> paths = new Gson().fromJson(bean.getDrawPathList(),
                new TypeToken<List<RebarSaveBean.DrawPath>>() { }.getType());
        RectF kept = new RectF();
        Path path = RebarSaveBean.stringToPath(paths.get(0).pathData);
        path.computeBounds(kept, true);
        // The left, bottom and right edges of the restored path must lie within one pixel of the
        // drawn stroke; the top is not compared.
        assertEquals(drawn.left, kept.left, 1);
        assertEquals(drawn.bottom, kept.bottom, 1);
        assertEquals(drawn.right, kept.right, 1);

        // The list screen reads the saved record, so its empty view is hidden and the item shows
        // the typed 4 with the 根 unit, not the counted 3.
        NumberActivity number = Robolectric.buildActivity(NumberActivity.class).setup().get();
        assertEquals(View.GONE, number.findViewById(R.id.rebar_null).getVisibility());
        assertEquals("4根", ((TextView) number.findViewById(R.id.item_rebar_num)).getText().toString());
    }
}
